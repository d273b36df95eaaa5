#!/bin/bash
# Installs the appliance stand-in into / (run as root on a throwaway machine) and resets it to a
# configured appliance: copies stubs/appliance/, clears the stand-in's state, pending policy
# changes and data, then creates the databases, the monitoring rrd files and the update records.
# Needs the Debian packages sqlite3 rrdtool net-tools iproute2 tzdata.
set -e
here=$(cd "$(dirname "$0")" && pwd)
S=/var/lib/mesa-standin

rm -rf "$S" /etc/undeployed_policies /etc/policies /etc/lum /etc/fipsmode /var/support \
	/var/www/lmi/datastore/state /var/www/lmi/db /var/iss-db /tmp/fixpacktmpdir /tmp/lum_task_in_progress.lck
cp -r --preserve=mode "$here/appliance/." /
chmod 755 /usr/sbin/mesa_config /usr/sbin/mesa_control /usr/sbin/checkauth /usr/sbin/mesa_log_event \
	/usr/sbin/mesa_uptime /usr/sbin/iplink
mkdir -p "$S/config" /var/www/lmi/datastore/state /var/support /var/www/lmi/tmp /var/spool/updates/logs \
	/etc/lum /tmp/fixpacktmpdir
touch /var/www/lmi/datastore/state/{sla_accepted,configured,ispim-configured}

# The key of the SiteProtector document server stand-in (stubs.sdds.DocumentServer) for localhost; the
# app's JVM trusts it with -Djavax.net.ssl.trustStore=$S/sdds.p12 -Djavax.net.ssl.trustStorePassword=changeit.
keytool -genkeypair -keystore "$S/sdds.p12" -storepass changeit -alias sdds -keyalg RSA -validity 3650 \
	-dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1

# Stand-in state: admin/admin, the machine's time zone, no notifications or licences, and
# content-update databases that were never downloaded (status 7: unlicensed).
/usr/sbin/mesa_config password admin
/usr/sbin/mesa_config timezone "$(cat /etc/timezone 2>/dev/null)" 2>/dev/null || /usr/sbin/mesa_config timezone Etc/UTC
: > "$S/config/notifications"
: > "$S/config/licenses"
for n in 0 1 2; do printf 'status=7\npercent=0\ndate=0\n' > "$S/config/dca.$n"; done

# Update records: the firmware and protection module installed now, nothing available.
now=$(date '+%F %T')
ver=$(sed -n 's/^sys\.product\.version *= *//p' /etc/settings.sys)
for m in firmware:Firmware ipm:Protection\ module; do
	printf '%s:\n  name: %s\n  version: %s\n  install_date: %s\n  licensed: false\n' "${m%%:*}" "${m#*:}" "$ver" "$now"
done > /etc/lum/update-state.yaml
printf 'entry_tag1:\n  name: firmware\n  event_type: Install\n  type: firmware\n  date: %s\n  version: %s\n  success: 1\n' \
	"$now" "$ver" > /etc/lum/firmware-update-history.yaml
: > /etc/lum/update-available.yaml
: > /etc/lum/task-result.yaml

sqlite3 /var/www/lmi/db/production.sqlite3 < /var/www/lmi/db/production.sql
sqlite3 /var/iss-db/sysevents.db < /var/iss-db/sysevents.sql

# Monitoring data (one-minute steps for a day, hourly for a month), with five samples of this
# machine taken now: percent for cpu, mem and disk, byte counters for the network ports.
t=$(date +%s)
rrd() {
	local f=/var/iss-db/$1.rrd type=$2; shift 2
	rrdtool create "$f" --start $((t - 600)) --step 60 $(printf "DS:%s:$type:120:0:U " "$@") \
		RRA:AVERAGE:0.5:1:1440 RRA:AVERAGE:0.5:60:720
}
rrd cpu GAUGE usercpu syscpu idlecpu igicpu ibcpu
rrd mem GAUGE memoryused igimemused ibmemused
rrd disk GAUGE root boot
rrd net COUNTER eth{0..5}inbytes eth{0..5}outbytes
cpu=$(awk '/^cpu / { s = $2 + $4 + $5; printf "%.2f:%.2f:%.2f:U:U", $2 * 100 / s, $4 * 100 / s, $5 * 100 / s }' /proc/stat)
mem=$(awk '/^(MemTotal|MemFree|Buffers|Cached|SwapCached|SReclaimable):/ { v[$1] = $2 }
	END { printf "%.2f:U:U", 100 - (v["MemFree:"] + v["Buffers:"] + v["Cached:"] + v["SwapCached:"] + v["SReclaimable:"]) * 100 / v["MemTotal:"] }' /proc/meminfo)
pct() { df -P "$1" 2>/dev/null | awk -v m="$1" 'NR == 2 && $6 == m { sub(/%/, "", $5); print $5 }'; }
disk=$(pct /):$(pct /boot); disk=${disk%:}; [[ $disk == *:* ]] || disk+=:U
net=$(awk -F'[: ]+' '{ sub(/^ +/, "") } NR > 2 { i[$1] = $2; o[$1] = $10 }
	END { for (k = 0; k < 12; k++) { d = "eth" k % 6; v = k < 6 ? i[d] : o[d]; printf "%s%s", k ? ":" : "", v == "" ? "U" : v } }' /proc/net/dev)
for s in 300 240 180 120 60; do
	rrdtool update /var/iss-db/cpu.rrd $((t - s)):$cpu
	rrdtool update /var/iss-db/mem.rrd $((t - s)):$mem
	rrdtool update /var/iss-db/disk.rrd $((t - s)):$disk
	rrdtool update /var/iss-db/net.rrd $((t - s)):$net
done
echo "Appliance stand-in installed."
