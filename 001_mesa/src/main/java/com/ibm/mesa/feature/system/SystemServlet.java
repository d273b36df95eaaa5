/*
 * Serves read-only JSON reports of appliance state: versions, uptimes, interfaces, routes and
 * destination and source NAT rules. Each handler runs a system command through MesaSystem, parses
 * the text output line by line with the Interface, Route, Dnat and Snat parsers, and writes a JSON
 * map with status 200. A command with a non-zero return code still yields 200, with empty values
 * or lists. Paths are registered only when the deployment model is "Appliance", so no paths are
 * set otherwise.
 */
package com.ibm.mesa.feature.system;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.MesaTuningMap;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.types.Tuple2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemServlet extends MesaServlet {

    /**
     * Each tuple pairs the name that doRestGet switches on with an anchored regex for the exact
     * path.
     */
    protected static final Tuple2<String, String> PATH_VERSIONS = literals.Tuple (   "versions",   "^/versions$");
    protected static final Tuple2<String, String> PATH_UPTIMES  = literals.Tuple (   "uptimes",    "^/uptimes$" );
    protected static final Tuple2<String, String> PATH_IFACES   = literals.Tuple (   "ifaces",     "^/ifaces$" );
    protected static final Tuple2<String, String> PATH_ROUTES   = literals.Tuple (   "routes",     "^/routes$" );
    protected static final Tuple2<String, String> PATH_DNATS    = literals.Tuple (   "dnats",      "^/dnats$" );
    protected static final Tuple2<String, String> PATH_SNATS    = literals.Tuple (   "snats",      "^/snats$" );

    /**
     * The table name must start with a letter, digit or underscore and may go on with those plus
     * dots and hyphens. "main" and "100" pass; "-x" and "a b" fail.
     */
    private static final String ROUTE_TABLE_RE = "^[A-Za-z0-9_][A-Za-z0-9_.-]*$";

    public SystemServlet() {
        if (MesaProperties.DeploymentModel.equals("Appliance")) {
            setPaths (literals.Array (new Tuple2[] {PATH_VERSIONS, PATH_UPTIMES, PATH_IFACES, PATH_ROUTES, PATH_DNATS, PATH_SNATS}));
            setOptions ("json", PATH_VERSIONS,      "GET");
            setOptions ("json", PATH_UPTIMES,       "GET");
            setOptions ("json", PATH_IFACES,        "GET");
            setOptions ("json", PATH_ROUTES,        "GET");
            setOptions ("json", PATH_DNATS,         "GET");
            setOptions ("json", PATH_SNATS,         "GET");
        }
    }

    /**
     * Dispatches on the registered path name; unknown names and the match array go to the
     * superclass unchanged.
     */
    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response, String path, String[] match) throws Exception {
        switch (path) {
            case "versions" : {
                doGetVersions(request, response);
            }
            break;
            case "uptimes" : {
                doGetUptimes(request, response);
            }
            break;
            case "ifaces" : {
                doGetIfaces(request, response);
            }
            break;
            case "routes" : {
                doGetRoutes(request, response);
            }
            break;
            case "dnats" : {
                doGetDnats(request, response);
            }
            break;
            case "snats" : {
                doGetSnats(request, response);
            }
            break;
            default : {
                super.doRestGet(request, response, path, match);
            }
            break;
        }
    }

    /**
     * Product fields come from the "system_settings" tuning map. Each DCA category is filled from
     * the status command's output: a line containing ".curr.version" and exactly one "=" gives the
     * trimmed text after it. For example "url.curr.version = 1.2" gives "1.2". A later matching
     * line overwrites an earlier one, and a category stays "" when the command fails or nothing
     * matches.
     */
    protected void doGetVersions (MesaRequest request, MesaResponse response) throws Exception {
        Map<String, Object> versions = new HashMap<> ();
        Document document = getDocument("system_settings", request);
        MesaTuningMap tuningMap = new MesaTuningMap (document.docContents);

        versions.put ("product_name", tuningMap.get ("sys.product.name"));
        versions.put ("product_description", tuningMap.get ("sys.product.description"));
        versions.put ("firmware_version", tuningMap.get ("sys.product.version"));
        versions.put ("hardware_version", tuningMap.get ("sys.license.model"));

        Map<String, Object> dca_versions = new HashMap<> ();
        // The array index, not the name, is passed to the command, so the order of these
        // categories decides which status each name gets.
        final String [] categories = new String [] { "url_category", "web_application", "ip_rep" };
        for (int i = 0; i < categories.length; ++i) {
            String category = categories [i];
            dca_versions.put (category, "");
            MesaSystem.MesaSystemReturn result = MesaSystem.mesaConfig ("dca_update", "status", Integer.toString (i));
            if (result.rc == 0) {
                String output = result.output;
                String [] lines = output.split ("\n");
                for (String line : lines) {
                    if (line.matches (".*\\.curr\\.version.*")) {
                        String[] bits = line.split ("=");
                        if (bits.length == 2) {
                            String  version = bits [1].trim();
                            dca_versions.put (category, version);
                        }
                    }
                }
            }
        }
        versions.put ("dca_versions", dca_versions);

        response.setStatus (200);
        response.getWriter().write (Json.toJson(versions));
    }

    /**
     * Each uptime starts as "" and becomes an Integer only when the command succeeds and its
     * trimmed output parses. The JSON therefore holds either a number or an empty string.
     */
    protected void doGetUptimes (MesaRequest request, MesaResponse response) throws Exception {
        Map<String, Object> uptimes = new HashMap<>();

        uptimes.put ("system_uptime", "");
        MesaSystem.MesaSystemReturn result = MesaSystem.exec ("mesa_uptime", "system");
        if (result.rc == 0) {
            try {
                uptimes.put("system_uptime", Integer.parseInt (result.output.trim ()));
            } catch (NumberFormatException ignore) { }
        }

        uptimes.put ("ui_web_server_uptime", "");
        // This call passes a PID file path where the first call passed "system".
        result = MesaSystem.exec ("mesa_uptime", "/opt/ibm/HTTPServer/logs/httpd.pid");
        if (result.rc == 0) {
            try {
                uptimes.put("ui_web_server_uptime", Integer.parseInt (result.output.trim ()));
            } catch (NumberFormatException ignore) { }
        }

        response.setStatus (200);
        response.getWriter().write (Json.toJson(uptimes));
    }

    /**
     * Builds one Interface per device from the address dump, keyed by device name. MAC addresses
     * are read once beforehand and attached by device name. On a non-zero return code the list is
     * an empty array.
     */
    protected void doGetIfaces (MesaRequest request, MesaResponse response) throws Exception {
        Map<String, Object> ifaces = new HashMap<>();
        Map<String, Object> interfacesMap = new HashMap<>();
        HashMap<String, String> macAddresses = getMacAddresses ();
        MesaSystem.MesaSystemReturn result = MesaSystem.mesaConfig ("dump_ip_addresses", "-n");
        if (result.rc == 0) {
            String[] lines = result.output.split("\n");
            for (String line : lines) {
                Interface interfac = Interface.FromRecord(line);
                if (interfac != null) {
                    // The first record for a device becomes the stored entry, so its label wins;
                    // later records only add their addresses to it.
                    if (interfacesMap.get(interfac.device) == null) {
                        interfacesMap.put(interfac.device, (Object) interfac);
                    } else {
                        ((Interface) interfacesMap.get(interfac.device)).addAddresses(interfac);
                    }
                    // The MAC reaches the stored entry while the device's first line is processed,
                    // because that record is the object placed in the map.
                    if (interfac.device != null && macAddresses.get(interfac.device) != null) {
                        interfac.macAddress = macAddresses.get(interfac.device);
                    }
                }
            }
            List<Interface> interfaces = new ArrayList<> ();
            for (Map.Entry<String, Object> entry : interfacesMap.entrySet()) {
                interfaces.add ((Interface)entry.getValue());
            }
            // Sorts by label string, so "eth0" comes before "eth1" but "eth10" comes before
            // "eth2".
            Collections.sort (interfaces, new Comparator <Interface> () {
                @Override
                public int compare (Interface o1, Interface o2) {
                    return o1.label.compareTo(o2.label);
                }
            });
            ifaces.put("interfaces", interfaces);
        } else {
            ifaces.put("interfaces", new Interface[0]);
        }

        response.setStatus (200);
        response.getWriter().write (Json.toJson(ifaces));
    }

    /**
     * Uses the "table" query parameter, or "main" when it is absent. A name failing ROUTE_TABLE_RE
     * runs no command and returns an empty list with status 200. IPv4 routes are listed before
     * IPv6 routes because inet is queried first.
     */
    protected void doGetRoutes (MesaRequest request, MesaResponse response) throws Exception {
        Map<String, Object> routes = new HashMap<>();
        List <Route> routeList = new ArrayList<> ();
        Document document = getDocument("system_settings", request);
        MesaTuningMap tuningMap = new MesaTuningMap (document.docContents);

        String tableName = "main";
        if (request.getQueryStringParameter ("table") != null) {
            tableName = request.getQueryStringParameter ("table");
        }

        if (tableName.matches (ROUTE_TABLE_RE)) {
            MesaSystem.MesaSystemReturn result;
            result = MesaSystem.mesaConfig ("show_routes", "inet", tableName);
            if (result.rc == 0) {
                String[] lines = result.output.split("\n");
                // Starts at 1 to skip the first output line; a line with fewer than five fields
                // adds a null entry.
                for (int i = 1; i < lines.length; ++i) {
                    routeList.add (Route.FromRecord (lines[i], tuningMap));
                }
            }

            result = MesaSystem.mesaConfig ("show_routes", "inet6", tableName);
            if (result.rc == 0) {
                String[] lines = result.output.split("\n");
                for (int i = 1; i < lines.length; ++i) {
                    routeList.add (Route.FromRecord (lines[i], tuningMap));
                }
            }
        }
        routes.put ("routes", routeList);

        response.setStatus (200);
        response.getWriter().write (Json.toJson(routes));
    }

    /**
     * Lists destination NAT rules from "show_dnat", skipping the first output line; short lines
     * add null entries.
     */
    protected void doGetDnats (MesaRequest request, MesaResponse response) throws Exception {
        Map<String, Object> dnats = new HashMap<>();
        List <Dnat> dnatList = new ArrayList<> ();
        Document document = getDocument("system_settings", request);
        MesaTuningMap tuningMap = new MesaTuningMap (document.docContents);

        MesaSystem.MesaSystemReturn result = MesaSystem.mesaConfig ("show_dnat");
        if (result.rc == 0) {
            String[] lines = result.output.split("\n");
            for (int i = 1; i < lines.length; ++i) {
                dnatList.add (Dnat.FromRecord (lines[i], tuningMap));
            }
        }
        dnats.put ("dnats", dnatList);

        response.setStatus (200);
        response.getWriter().write (Json.toJson(dnats));
    }

    /**
     * Same flow as doGetDnats, using "show_snat" and the eight-field Snat parser.
     */
    protected void doGetSnats (MesaRequest request, MesaResponse response) throws Exception {
        Map<String, Object> snats = new HashMap<>();
        List <Snat> snatList = new ArrayList<> ();
        Document document = getDocument("system_settings", request);
        MesaTuningMap tuningMap = new MesaTuningMap (document.docContents);

        MesaSystem.MesaSystemReturn result = MesaSystem.mesaConfig ("show_snat");
        if (result.rc == 0) {
            String[] lines = result.output.split("\n");
            for (int i = 1; i < lines.length; ++i) {
                snatList.add (Snat.FromRecord (lines[i], tuningMap));
            }
        }
        snats.put ("snats", snatList);

        response.setStatus (200);
        response.getWriter().write (Json.toJson(snats));
    }


    /**
     * Maps device name to MAC from the "iplink" output, starting after its first line. A line
     * whose second colon-separated part starts with "eth" is taken as a device header, and the
     * next line is consumed as its link line. For example "2: eth0: <...>" followed by "link/ether
     * X brd Y" maps eth0 to X.
     */
    protected HashMap<String, String> getMacAddresses () {
        HashMap <String, String> macs = new HashMap<> ();

        MesaSystem.MesaSystemReturn result = MesaSystem.exec ("iplink");
        if (result.rc == 0) {
            String[] lines = result.output.split("\n");
            for (int i = 1; i < lines.length; ++i) {
                String[] bits = lines[i].split(":");
                if (bits.length > 1 && bits[1].trim().startsWith("eth")) {
                    if (i + 1 < lines.length) {
                        // The link line is consumed even when it does not start with "link/ether",
                        // so it is never examined as a header.
                        String line = lines[++i];
                        if (line.trim().startsWith("link/ether")) {
                            String[] linkBits = line.trim().split(" ");
                            if (linkBits.length > 1) {
                                macs.put(bits[1].trim(), linkBits[1]);
                            }
                        }
                    }
                }
            }
        }

        return macs;
    }
}
