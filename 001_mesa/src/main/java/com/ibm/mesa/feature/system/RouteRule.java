/*
 * Parses one line of a routing-policy rule listing into priority, source and destination prefixes,
 * interface and action. Recognised keywords are read as the tokens are walked, and the first
 * unrecognised token starts the action string.
 */
package com.ibm.mesa.feature.system;

import com.ibm.mesa.MesaTuningMap;

import java.util.Scanner;

public class RouteRule {
    Long priority;
    String fromAddress;
    String fromMaskOrPrefix;
    String toAddress;
    String toMaskOrPrefix;
    String ifaceDevice;
    String ifaceLabel;
    String action;

    static RouteRule FromRecord(String record, MesaTuningMap tuningMap) {
        RouteRule routeRule = null;
        String []fields = record.split ("\\s+");
        if (fields.length >= 1) {
            routeRule = new RouteRule ();
            // Reads the digits before the first colon, so "100:" gives 100; a non-numeric first
            // field throws InputMismatchException.
            Scanner scanner = new Scanner(fields[0]).useDelimiter(":");
            routeRule.priority = scanner.nextLong();
            for (int i = 1; i < fields.length; ++i) {
                switch (fields[i]) {
                    case "from" : {
                        ++i;
                        String[] bits = fields[i].split("/");
                        routeRule.fromAddress = bits[0];
                        if (bits.length > 1) {
                            routeRule.fromMaskOrPrefix = bits[1];
                        } else {
                            routeRule.fromMaskOrPrefix = "";
                        }
                    }
                    break;
                    case "to" : {
                        ++i;
                        String[] bits = fields[i].split("/");
                        routeRule.toAddress = bits[0];
                        if (bits.length > 1) {
                            routeRule.toMaskOrPrefix = bits[1];
                        } else {
                            routeRule.toMaskOrPrefix = "";
                        }
                    }
                    break;
                    // Only the word is dropped, so a negated selector is recorded as if it were
                    // not negated.
                    case "not" : {
                        // Skip over
                    }
                    break;
                    // Discards both the keyword and its value.
                    case "tos" : {
                        // Skip over
                        ++i;
                    }
                    break;
                    case "pref" : {
                        ++i;
                        routeRule.priority = Long.parseLong(fields[i]);
                    }
                    break;
                    // Has no break, so "iif" falls through into the "dev" case and its value is
                    // parsed the same way.
                    case "iif" : {
                        // These are the same as the dev keyword below
                    }
                    case "dev" : {
                        ++i;
                        String dev = fields[i];
                        // The loopback device gets the fixed label "0.0" and leaves ifaceDevice
                        // null.
                        if (dev.equals("lo")) {
                            routeRule.ifaceLabel = "0.0";
                        } else {
                            String[] bits = dev.split("\\.");
                            routeRule.ifaceDevice = bits[0];
                            routeRule.ifaceLabel = tuningMap.get("sys.net.if.label." + routeRule.ifaceDevice);
                            if (bits.length > 1) {
                                routeRule.ifaceLabel += ":" + bits[1];
                            }
                        }
                    }
                    break;
                    case "fwmark" : {
                        // Skip over
                        ++i;
                    }
                    break;
                    // Reached by the first token that is not a known keyword.
                    default : {
                        if (fields[i].equals("lookup")) {
                            // Report the lookup keyword as the table action.
                            routeRule.action = "table";
                        } else {
                            routeRule.action = fields[i];
                        }

                        // Append all remaining fields to the action.
                        for (++i; i < fields.length; ++i) {
                            // Joins each remaining token with a single space, so "lookup 200"
                            // becomes "table 200".
                            routeRule.action += " ";
                            routeRule.action += fields[i];
                        }
                    }
                }
            }
        }
        return routeRule;
    }
}
