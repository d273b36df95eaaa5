/*
 * Serves the storage monitor endpoint. Each GET runs df through a shell twice, first for the root
 * filesystem and then for /boot, and returns each one's size, used and available figures as JSON.
 * Browser requests also get a history series from disk.rrd through processMonitorStats and use
 * JSON_FIELDS, which nests both partitions beside the chart data. Web-service requests get only
 * the two partitions. A nonzero exit code or a line that does not split into three values ends the
 * request with status 500 and no body.
 */
package com.ibm.mesa.feature.analysis.system_storage;

import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.feature.analysis.MonitorServlet;
import com.ibm.mesa.feature.analysis.RRDHelper;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class Storage extends MonitorServlet {
    private static final long serialVersionUID = 1L;

    /**
     * Fetches averaged disk.rrd samples from the last 24 hours, passed with the root and boot
     * OUTPUT_COLUMNS for the browser history series.
     */
    private static final String RRD_COMMAND[] = {"/usr/bin/rrdtool", "fetch", "/var/iss-db/disk.rrd", "AVERAGE", "-s", "-24h"};

    private static final String STATS_TITLE = "System Storage Stats";
    
    private static final ArrayList<String> OUTPUT_COLUMNS = 
            new ArrayList<String>(Arrays.asList("root", "boot"));

    /**
     * Holds one partition's df figures, each a two-decimal string of the 1K-block count divided by
     * 1000.
     */
    public class DiskPartStatistics extends RRDStatistics {
        public String size;
        
        public String used;
        
        public String avail;
        
        public String getSize() {
            return size;
        }

        public String getUsed() {
            return used;
        }

        public String getAvail() {
            return avail;
        }
    }

    /**
     * Top-level response object; doRestGet gives root and boot separate DiskPartStatistics
     * instances.
     */
    public class DiskStatistics extends RRDStatistics {
        public DiskPartStatistics root;
        
        public DiskPartStatistics boot;

        public DiskPartStatistics getRoot() {
            return root;
        }

        public DiskPartStatistics getBoot() {
            return boot;
        }
    }
    
    /**
     * Json.toJson is given an entry for each class it writes, so the nested DiskPartStatistics has
     * its own field list beside the chart fields and the RRDEntry points.
     */
    protected final static Map<Class, String[]> JSON_FIELDS =
                        literals.Map(literals.Tuple(DiskStatistics.class,
                        literals.Array("items",
                                       "label",
                                       "dateMinMaxDiff",
                                       "id",
                                       "ymax",
                                       "boot",
                                       "root"
                                           )),
                        literals.Tuple(RRDHelper.RRDEntry.class,
                        literals.Array("x",
                                       "y",
                                       "id",
                                       "set")),
                        literals.Tuple(DiskPartStatistics.class,
                                        literals.Array("size",
                                                       "used",
                                                       "avail"
                                                           ))
                                       );
	
    /**
     * The web-service form drops the chart fields and RRDEntry but still lists DiskPartStatistics
     * for the nested partitions.
     */
    protected final static Map<Class, String[]> JSON_FIELDS_WEBSERVICE =
            literals.Map(literals.Tuple(DiskStatistics.class,
            literals.Array("boot",
                    "root"
                    		)),
            literals.Tuple(DiskPartStatistics.class,
            literals.Array("size",
            			   "used",
                           "avail"
		                   )));

    /**
     * Prints size, used and available for the filesystem whose df line mentions /dev and ends in
     * /, which is the one mounted at /. A second matching line would give six tokens and a 500.
     */
    private static final String STORAGE_ROOT_STATS[] = {"/bin/sh",
                                    "-c", 
                                    "/bin/df | grep /dev | grep /$ | awk '{print $2 \" \" $3 \" \" $4}'"};
    
    /**
     * Prints the same three columns for the filesystem mounted at /boot; the $ anchor keeps a
     * mount such as /boot/efi from matching.
     */
    private static final String STORAGE_BOOT_STATS[] = {"/bin/sh",
                                    "-c", 
                                    "/bin/df | grep /boot$ | awk '{print $2 \" \" $3 \" \" $4}'"};
    
    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response)
            throws Exception {
        DiskStatistics stats = new DiskStatistics();
        // Only browser requests load the history series into stats.
        if (!request.isWebServiceRequest()) {
		    processMonitorStats(stats,
		            request.getQueryStringParameter("timespan"),
		            RRD_COMMAND, 
		            OUTPUT_COLUMNS,
		            STATS_TITLE, 
		            true,
		            "en_US.UTF-8");
		}

        MesaSystem.MesaSystemReturn ret = MesaSystem.exec(STORAGE_ROOT_STATS);
        if (ret.rc != 0) {
            response.setStatus(500);
            return;
        }

        // Splitting on whitespace runs drops the trailing newline, so "20480000 10240000
        // 9216000\n" yields exactly three tokens.
        String[] tokens = ret.output.split("\\s+");
        if (tokens.length != 3) {
            response.setStatus(500);
            return;
        }

        DiskPartStatistics diskPart = new DiskPartStatistics();

        float size = Float.parseFloat(tokens[0]);
        float used = Float.parseFloat(tokens[1]);
        float avail = Float.parseFloat(tokens[2]);

        // For example, 20480000 1K blocks becomes "20480.00".
        diskPart.size = String.format("%.2f", size / 1000);
        diskPart.used = String.format("%.2f", used / 1000);
        diskPart.avail = String.format("%.2f", avail / 1000);

        stats.root = diskPart;
        
        // The boot read reuses ret and tokens. stats.root is already set at this point, but a
        // failure here still returns 500 and writes nothing.
        ret = MesaSystem.exec(STORAGE_BOOT_STATS);
        if (ret.rc != 0) {
            response.setStatus(500);
            return;
        }

        tokens = ret.output.split("\\s+");
        if (tokens.length != 3) {
            response.setStatus(500);
            return;
        }

        diskPart = new DiskPartStatistics();

        size = Float.parseFloat(tokens[0]);
        used = Float.parseFloat(tokens[1]);
        avail = Float.parseFloat(tokens[2]);

        diskPart.size = String.format("%.2f", size / 1000);
        diskPart.used = String.format("%.2f", used / 1000);
        diskPart.avail = String.format("%.2f", avail / 1000);

        stats.boot = diskPart;

        // Both forms pass DiskPartStatistics so the nested root and boot objects are written; only
        // the browser form adds RRDEntry for the history points.
        String json = "";

        if (request.isWebServiceRequest()) {
            json = Json.toJson(stats, JSON_FIELDS_WEBSERVICE, DiskStatistics.class, DiskPartStatistics.class);
        } else {
            json = Json.toJson(stats, JSON_FIELDS, DiskStatistics.class, RRDHelper.RRDEntry.class, DiskPartStatistics.class);
        }

        // The status is set only after both reads succeed, and the JSON is then written as the
        // whole body.
        response.setStatus(200);
        response.getWriter().write(json);
    }
}
