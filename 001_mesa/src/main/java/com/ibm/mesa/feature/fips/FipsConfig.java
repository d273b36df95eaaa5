/*
 * Holds the FIPS mode flag and the TLS 1.0 and TLS 1.1 enablement flags. Both constructors first
 * set defaults from MesaProperties.FipsModeEnabled(): with FIPS on, both TLS versions are off, and
 * otherwise both are on. The policy constructor then overrides these defaults from the tuning
 * parameters keyed lmi.security.tlsv10 and lmi.security.tlsv11, and records each parameter's UUID.
 * The reboot flag starts false and changes only through setReboot.
 */
package com.ibm.mesa.feature.fips;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.jaxb.device_param.PolicyType;
import com.ibm.mesa.jaxb.device_param.TuningParameterType;

/**
 *  POJO for FIPS configuration.
 *
 */
public class FipsConfig {
    protected boolean fipsEnabled;
    protected boolean tlsv10Enabled;
    protected boolean tlsv11Enabled;
    // Note that this is not read from the UI.  It is only used to indicate whether updates require
    // an appliance restart.
    protected boolean reboot;
    /**
     * An empty string means no matching tuning parameter was found, so callers can test the length
     * to decide whether to create one.
     */
    protected String  tlsv10Uuid = "";
    protected String  tlsv11Uuid = "";

    public FipsConfig() {
        reboot = false;

        if (MesaProperties.FipsModeEnabled()) {
            fipsEnabled = true;
            tlsv10Enabled = false;
            tlsv11Enabled = false;
        } else {
            fipsEnabled = false;
            tlsv10Enabled = true;
            tlsv11Enabled = true;
        }

    }

    /**
     * Defaults are applied first, so a missing key, or a value other than exactly "true" or
     * "false" (for example "yes"), leaves the default in place.
     */
    public FipsConfig(PolicyType policy) {
        reboot = false;

        if (MesaProperties.FipsModeEnabled()) {
            fipsEnabled = true;
            tlsv10Enabled = false;
            tlsv11Enabled = false;
        } else {
            fipsEnabled = false;
            tlsv10Enabled = true;
            tlsv11Enabled = true;
        }

        // If a key appears more than once, the last occurrence sets both the UUID and the flag.
        for (TuningParameterType tp : policy.getTuningParameters()) {
            if (tp.getKey().equals("lmi.security.tlsv10")) {
                tlsv10Uuid = tp.getUUID();
                if (tp.getValue().equals("true")) {
                    tlsv10Enabled = true;
                } else if (tp.getValue().equals("false")) {
                    tlsv10Enabled = false;
                }
            } else if (tp.getKey().equals("lmi.security.tlsv11")) {
                tlsv11Uuid = tp.getUUID();
                if (tp.getValue().equals("true")) {
                    tlsv11Enabled = true;
                } else if (tp.getValue().equals("false")) {
                    tlsv11Enabled = false;
                }
            }
        }
    }

    public void setReboot(boolean reboot) {
        this.reboot = reboot;
    }

    public boolean getReboot() {
        return reboot;
    }

    public boolean getFipsEnabled() {
        return fipsEnabled;
    }

    public boolean getTlsv10Enabled() {
        return tlsv10Enabled;
    }

    public String getTlsv10Uuid() {
        return tlsv10Uuid;
    }

    public boolean getTlsv11Enabled() {
        return tlsv11Enabled;
    }

    public String getTlsv11Uuid() {
        return tlsv11Uuid;
    }

}
