/*
 * Fills a HashMap with name-value pairs that MesaTuning parses from a stream, reading until
 * parseLine returns null at end of input; a name that appears again overwrites its earlier value.
 */
package com.ibm.mesa;

import com.ibm.mesa.types.Tuple2;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class MesaTuningMap  extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public MesaTuningMap(InputStream in) {
        try {
            MesaTuning parser = new MesaTuning(in);
            Tuple2<String,String> mp = parser.parseLine();
            
            while (mp != null) {
                put(mp.o1, mp.o2);
                mp = parser.parseLine();
            }
            
        } catch (IOException ex) {
            MesaLog logger = new MesaLog(MesaTuningMap.class.getName());
            logger.logError("MesaTuningMap could not parse the input stream.");
            logger.logException(ex);
        }
    }
}
