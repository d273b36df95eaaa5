/*
 * Holds one source-NAT rule parsed from a whitespace-separated text line, where "any" becomes null
 * for the interfaces, protocol and ports.
 */
package com.ibm.mesa.feature.system;

import com.ibm.mesa.MesaTuningMap;

public class Snat {
    Integer priority;
    String type;
    String source;
    String maskOrPrefix;
    String inputIfaceLabel;
    String outputIfaceLabel;
    String protocol;
    Integer port;
    String xlatedSource;
    Integer xlatedPort;

    static Snat FromRecord (String record, MesaTuningMap tuningMap) {
        Snat snat = null;
        String []fields = record.split ("\\s+");
        if (fields.length >= 8) {
            snat = new Snat ();
            snat.priority = Integer.parseInt (fields[0]);
            String [] bits = fields [1].split ("/");
            snat.source = bits [0];
            if (bits.length > 1) {
                snat.maskOrPrefix = bits [1];
            } else {
                snat.maskOrPrefix = "";
            }
            snat.inputIfaceLabel = fields[2].equals ("any") ? null : fields[2];
            snat.outputIfaceLabel = fields[3].equals ("any") ? null : fields[3];
            snat.protocol = fields[4].equals ("any") ? null : fields[4];
            snat.port = fields[5].equals ("any") ? null : Integer.parseInt(fields[5]);
            snat.xlatedSource = fields[6];
            snat.xlatedPort = fields[7].equals ("any") ? null : Integer.parseInt(fields[7]);
        }
        return snat;
    }

}
