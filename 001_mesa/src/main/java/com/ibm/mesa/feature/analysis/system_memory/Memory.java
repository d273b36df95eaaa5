/*
 * Serves the system memory monitor endpoint. Each GET runs shell pipelines that read current
 * totals from /proc/meminfo and the -Xmx heap limits from two servers' jvm.options files, then
 * returns the figures as JSON. Browser requests first get a history series that
 * processMonitorStats builds from mem.rrd, and are serialized with JSON_FIELDS. Web-service
 * requests skip the history and use the shorter JSON_FIELDS_WEBSERVICE. A nonzero exit code or an
 * unexpected line count ends the request with status 500 and no body.
 */
package com.ibm.mesa.feature.analysis.system_memory;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.feature.analysis.MonitorServlet;
import com.ibm.mesa.feature.analysis.RRDHelper;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Memory extends MonitorServlet {
    private static final long serialVersionUID = 1L;

    /**
     * Fetches averaged mem.rrd samples starting 24 hours back; it is passed with OUTPUT_COLUMNS to
     * processMonitorStats for the browser history series.
     */
    private static final String RRD_COMMAND[] = {"/usr/bin/rrdtool", "fetch", "/var/iss-db/mem.rrd", "AVERAGE", "-s", "-24h"};

    private static final String STATS_TITLE = "System Memory Stats";
    
    private static final ArrayList<String> OUTPUT_COLUMNS =
                    	new ArrayList<String>(Arrays.asList("memoryused", "igimemused", "ibmemused"));
    
    /**
     * Prints only the SReclaimable value, in kB, from /proc/meminfo. getSystemMemoryDetails parses
     * the whole output as one number, so exactly one line must match.
     */
    final String MEMORY_RECLAIMABLE[] = {"/bin/sh",
                                    "-c", 
                                    "cat /proc/meminfo | grep SReclaimable | awk '{print $2}'"};
    
    /**
     * Holds the live readings as two-decimal strings: total, used and free in MB, and the two max
     * fields as the -Xmx figures with their trailing m removed.
     */
    public class MemoryStatistics extends RRDStatistics {
        public String total;
        
        public String used;
        
        public String free;
        
        public String igimax;
        
        public String ibmax;
        
        public String getTotal() {
            return total;
        }

        public String getUsed() {
            return used;
        }

        public String getFree() {
            return free;
        }
     
        public String getIgimax() {
        	return igimax;
        }
        
        public String getIbmax() {
        	return ibmax;
        }
        
    }
    
    /**
     * Gives, per class, the fields Json.toJson writes for browser responses: the inherited chart
     * fields plus the readings, and x, y, id and set for each RRDEntry point.
     */
    protected final static Map<Class, String[]> JSON_FIELDS =
                        literals.Map(literals.Tuple(MemoryStatistics.class,
                        literals.Array("items",
                                       "label",
                                       "dateMinMaxDiff",
                                       "id",
                                       "ymax",
                                       "total",
                                       "used",
                                       "free",
                            		   "igimax",
                            		   "ibmax"
                                       )),
                        literals.Tuple(RRDHelper.RRDEntry.class,
                        literals.Array("x",
                                       "y",
                                       "id",
                                       "set"))
                                       );
    
    
    /**
     * Web-service responses carry only the five live readings, so RRDEntry needs no entry here.
     */
    protected final static Map<Class, String[]> JSON_FIELDS_WEBSERVICE =
            literals.Map(literals.Tuple(MemoryStatistics.class,
    		literals.Array("total",
                       "used",
                       "free",
			 		   "igimax",
			 		   "ibmax"
            		)));
        
    
    /**
     * Returns total, free and used in kB from the first two MEMORY_STATS lines (MemTotal and
     * MemFree, in /proc/meminfo order), counting reclaimable slab memory as free. For example,
     * total 8000000, MemFree 3000000 and SReclaimable 500000 give free 3500000 and used 4500000.
     * An empty or non-numeric output makes parseDouble throw NumberFormatException.
     */
    public Map<String, Double> getSystemMemoryDetails() {
      Map<String, Double> memoryStats = new HashMap<String, Double>();
      
      MesaSystem.MesaSystemReturn memFree = MesaSystem.exec(MEMORY_STATS);
      MesaSystem.MesaSystemReturn kReclaim = MesaSystem.exec(MEMORY_RECLAIMABLE);
      String[] outputTokens = memFree.output.split("\n");
      double reclaimMemory = Double.parseDouble(kReclaim.output.trim());
      System.out.println("outputTokens[0]: "+outputTokens[0].trim());
      double totalTemp = Double.parseDouble(outputTokens[0].trim());
      double freeTemp = Double.parseDouble(outputTokens[1].trim());
      double free1 = freeTemp + reclaimMemory;
      double used1 = totalTemp - free1;
      
      memoryStats.put("total", totalTemp);
      memoryStats.put("free", free1);
      memoryStats.put("used", used1);
      
      return memoryStats;
    }
    
    
    
    /**
     * Prints six /proc/meminfo values, one per line in file order. The -w flag stops SwapCached
     * from also matching Cached, and doRestGet requires exactly six lines.
     */
    private static final String MEMORY_STATS[] = {"/bin/sh",
                                    "-c", 
                                    "cat /proc/meminfo | grep -w 'MemTotal:\\|MemFree:\\|Buffers:\\|Cached:\\|SwapCached:\\|SReclaimable:' | awk "+
                                    "'{print $2}'"};

    /**
     * Prints the igi server's -Xmx value, dropping lines that contain # and stripping the -Xmx
     * prefix and trailing m, so -Xmx2048m becomes 2048. Two uncommented Xmx lines would print two
     * numbers and make parseFloat throw.
     */
    private static final String IGIMAX_MEMORY_STATS[] = {"/bin/sh",
    						"-c", 
    						"cat /opt/IBM/wlp/usr/servers/igi/jvm.options | grep Xmx"+
    						" | awk '!/#/' | sed 's/-Xmx//;s/m$//'"};
	
    /**
     * Does the same extraction for the broker server's jvm.options.
     */
    private static final String IBMAX_MEMORY_STATS[] = {"/bin/sh",
    						"-c", 
    						"cat /opt/IBM/wlp/usr/servers/broker/jvm.options | grep "+
    						"Xmx | awk '!/#/' | sed 's/-Xmx//;s/m$//'"};


    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response)
            throws Exception {
        MesaLog log = getLogger();
        MemoryStatistics stats = new MemoryStatistics();
        
        // Only browser requests load the history series into stats; the web-service field list
        // leaves those fields out.
        if (!request.isWebServiceRequest()) {
        	processMonitorStats(stats,
					request.getQueryStringParameter("timespan"),
					RRD_COMMAND, 
					OUTPUT_COLUMNS,
					STATS_TITLE, 
					true,
					"en_US.UTF-8");
        }

        MesaSystem.MesaSystemReturn ret = MesaSystem.exec(MEMORY_STATS);

        // A failed meminfo read returns 500 before either heap-limit command runs.
        if (ret.rc != 0) {
            log.logError("Error: Memory Stats rc = " + ret.rc);
            response.setStatus(500);
            return;
        }
        
        MesaSystem.MesaSystemReturn ret2 = MesaSystem.exec(IGIMAX_MEMORY_STATS);
        MesaSystem.MesaSystemReturn ret3 = MesaSystem.exec(IBMAX_MEMORY_STATS);

        if (ret2.rc != 0 || ret3.rc != 0) {
            log.logError("Error: IGI Max Memory Stats rc = " + ret2.rc
            			+" IB Max Memory Stats rc = " + ret3.rc);
            response.setStatus(500);
            return;
        }
        
        // Splitting on runs of newlines discards blank lines and the trailing newline, so a normal
        // read yields exactly six values.
        String[] lines = ret.output.split("\\n+");
        
        if (lines.length != 6) {
            log.logError("Error: Memory Stats token count = " + lines.length);
            response.setStatus(500);
            return;
        }

        // lines[0] is MemTotal; the remaining values all count as free memory
        float total = Float.parseFloat(lines[0]);
        // Sums MemFree, Buffers, Cached, SwapCached and SReclaimable. For example, total 8000000
        // kB with these summing to 5000000 gives used 3000000, formatted below as 7812.50, 2929.69
        // and 4882.81 MB.
        float available = Float.parseFloat(lines[1]) +
                          Float.parseFloat(lines[2]) +
                          Float.parseFloat(lines[3]) +
                          Float.parseFloat(lines[4]) +
                          Float.parseFloat(lines[5]);
        float used = total - available;

        
        // Float.parseFloat trims surrounding whitespace, so the newline that ends the command
        // output does not break parsing.
        float igi = Float.parseFloat(ret2.output);
        float ib = Float.parseFloat(ret3.output);
        
        // Dividing by 1024 turns the kB counts into MB. The heap limits are already whole numbers
        // from jvm.options and are only formatted.
        stats.total = String.format("%.2f", total / 1024);
        stats.used = String.format("%.2f", used / 1024);
        stats.free = String.format("%.2f", available / 1024);
        stats.igimax = String.format("%.2f", igi);
        stats.ibmax = String.format("%.2f", ib);

        response.setStatus(200);
		// The request type picks both the field map and the classes passed to Json.toJson; only
		// the browser form includes RRDEntry for the history points.
		if (request.isWebServiceRequest()) {
			response.getWriter().write(Json.toJson(stats, JSON_FIELDS_WEBSERVICE, MemoryStatistics.class));
		} else {
			response.getWriter().write(Json.toJson(stats, JSON_FIELDS, MemoryStatistics.class, 
					RRDHelper.RRDEntry.class));
		}
    }
}
