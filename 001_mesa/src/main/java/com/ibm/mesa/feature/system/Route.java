/*
 * Holds one routing-table entry parsed from a whitespace-separated line, with the interface label
 * resolved through the tuning map.
 */
package com.ibm.mesa.feature.system;

import com.ibm.mesa.MesaTuningMap;

public class Route {
    String address;
    String maskOrPrefix;
    String gateway;
    String metric;
    String ifaceDevice;
    String ifaceLabel;
    String table;

    /**
     * Fields are destination[/prefix], gateway, metric, device[.sub] and table; fewer than five
     * fields return null. The part before the first dot is looked up as
     * "sys.net.if.label.<device>", and any sub-number is appended after a colon. For example
     * "eth1.2" with that key mapped to "A" gives label "A:2".
     */
    static Route FromRecord(String record, MesaTuningMap tuningMap) {
        Route route = null;
        String []fields = record.split ("\\s+");
        if (fields.length >= 5) {
            route = new Route ();
            String [] bits = fields [0].split ("/");
            route.address = bits [0];
            if (bits.length > 1) {
                route.maskOrPrefix = bits [1];
            } else {
                route.maskOrPrefix = "";
            }
            route.gateway = fields [1];
            route.metric = fields [2];
            bits = fields [3].split ("\\.");
            route.ifaceDevice = bits[0];
            route.ifaceLabel = tuningMap.get ("sys.net.if.label." + route.ifaceDevice);
            if (bits.length > 1) {
                route.ifaceLabel += ":" + bits [1];
            }
            route.table = fields[4];
        }
        return route;
    }
}
