/*
 * Holds one destination-NAT rule parsed from a whitespace-separated text line, where the word
 * "any" becomes null.
 */
package com.ibm.mesa.feature.system;

import com.ibm.mesa.MesaTuningMap;

public class Dnat {
    Integer priority;
    String destination;
    String maskOrPrefix;
    String inputIfaceLabel;
    String protocol;
    Integer port;
    String xlatedDestination;
    Integer xlatedPort;

    static Dnat FromRecord (String record, MesaTuningMap tuningMap) {
        Dnat dnat = null;
        String []fields = record.split ("\\s+");
        if (fields.length >= 7) {
            dnat = new Dnat ();
            dnat.priority = Integer.parseInt (fields[0]);
            String [] bits = fields [1].split ("/");
            dnat.destination = bits [0];
            if (bits.length > 1) {
                dnat.maskOrPrefix = bits [1];
            } else {
                dnat.maskOrPrefix = "";
            }
            dnat.inputIfaceLabel = fields[2].equals ("any") ? null : fields[2];
            dnat.protocol = fields[3].equals ("any") ? null : fields[3];
            dnat.port = fields[4].equals ("any") ? null : Integer.parseInt(fields[4]);
            dnat.xlatedDestination = fields[5];
            dnat.xlatedPort = fields[6].equals ("any") ? null : Integer.parseInt(fields[6]);
        }
        return dnat;
    }

}
