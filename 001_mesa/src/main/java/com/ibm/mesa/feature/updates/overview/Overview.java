/*
 * Builds the update overview page and one JSON object with three parts. system holds product
 * settings from /etc/settings.sys plus firmware and ipm module details read through mesa_config.
 * available holds pending updates from AvailableUpdates, keyed by type. dca holds DCA settings
 * from /etc/dca.conf merged with per-database download status. doRestGet fills these parts in that
 * order and stops at the first exception. Per-database status codes are translated through
 * DCA_STATUS and I18n, and raw true/false settings become yes/no labels before output.
 */
package com.ibm.mesa.feature.updates.overview;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.Page;
import com.ibm.mesa.feature.available_updates.AvailableUpdates;
import com.ibm.mesa.feature.available_updates.UpdateModel;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.servlet.http.HttpServletResponse;

public class Overview extends MesaServlet {
    private static final long serialVersionUID = 1L;
    private static final String DCACONF_FILE = "/etc/dca.conf";
    private static final String UPDATE_STATE_FILE = "update-state.yaml";
    /**
     * Indexed by the numeric status code minus one: code 1 is stopped, 3 is downloading and 7 is
     * unlicensed. Code 0, codes above 7 and non-numeric text throw at lookup.
     */
    private static final String[] DCA_STATUS = {
            "stopped", "waiting", "downloading", "download_pending", "ready", "error", "unlicensed"
    };
    protected static final String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";
    protected static final Tuple2<String, String> PATH_UUID_ALL = literals.Tuple("uuid", UUID_RE_ALL);

    public Overview() {
        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

        // The constructor registers GET directly and does not call getOptions or getRestOptions;
        // both null checks below always pass.
        String gpath = "GET";
        String rsrestOptions = "GET";

        if (gpath != null) {
            setOptions("html", PATH_BASE, gpath);
            setOptions("html", PATH_UUID, gpath);
        }
        if (rsrestOptions != null) {
            setOptions("json", PATH_BASE, rsrestOptions);
            setOptions("json", PATH_UUID, rsrestOptions);
        }
    }

    protected String[] getOptions() {
        return new String[] {
                "GET"
        };
    }

    protected String[] getRestOptions() {
        return new String[] {
                "GET"
        };
    }

    @Override
    protected void doGet(MesaRequest req, MesaResponse res) throws IOException {
        // There is no try here, so an exception from page processing propagates out of doGet
        // rather than becoming a JSON error body.
        Page p = new Page(this, req);
        p.process(res.getWriter());
    }

    @Override
    protected void doRestGet(MesaRequest req, MesaResponse res) throws IOException {
        Gson g = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        Map<String, Object> overviewInfo = new HashMap<String, Object>();

        // A failure stops filling at that step; the keys already filled are still written below,
        // with status 500.
        res.setStatus(HttpServletResponse.SC_OK);
        try {
            overviewInfo.put("system", getSettingsSys());
            overviewInfo.put("available", getAvailableUpdates(req));
            overviewInfo.put("dca", getDcaUpdates());
        } catch (Exception e) {
            getLogger().logException(e);
            res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }

        res.setContentType("application/json");
        String out = g.toJson(overviewInfo);
        res.getWriter().write(out);
    }

    /**
     * Keyed by update type, so when two updates share a type only the last one iterated is kept. An
     * unscheduled update has a null scheduled_date.
     */
    private Map<String, Map<String, String>> getAvailableUpdates(MesaRequest req) throws Exception {
        Map<String, Map<String, String>> allAvailableUpdates = new HashMap<String, Map<String, String>>();

        AvailableUpdates availableUpdates = new AvailableUpdates();
        List<UpdateModel> all = availableUpdates.allUpdates(req);

        // Every field except schedule_date goes through toString. A null name, type, state,
        // release_date, version or expired_install throws NullPointerException and fails the whole
        // available step.
        for (UpdateModel u : all) {
            Map<String, String> oneModel = new HashMap<String, String>();

            oneModel.put("name", u.name.toString());
            oneModel.put("type", u.type.toString());
            oneModel.put("state", u.state.toString());
            oneModel.put("scheduled_date", u.schedule_date);
            oneModel.put("release_date", u.release_date.toString());
            oneModel.put("version", u.version.toString());
            oneModel.put("expired_install", u.expired_install.toString());

            allAvailableUpdates.put(u.type.toString(), oneModel);
        }
        return allAvailableUpdates;
    }

    private Map<String, Object> getDcaUpdates() throws IOException {
        HashMap<String, Object> dcaUpdates = new HashMap<String, Object>();

        // Top-level keys come from dca.conf with the dca. prefix stripped, such as update.auto and
        // ipr.update.auto; the three per-database maps are added beside them.
        dcaUpdates.putAll(readDcaConf());

        dcaUpdates.put("url_category", new HashMap<String, String>());
        dcaUpdates.put("web_application", new HashMap<String, String>());
        dcaUpdates.put("ip_rep", new HashMap<String, String>());

        for (String type : new String[] {
                "url_category", "web_application", "ip_rep"
        }) {
            Object enabled;
            HashMap<String, String> individualDcas = (HashMap) dcaUpdates.get(type);
            individualDcas.putAll(getDcaInfo(type));

            // IP reputation follows ipr.update.auto and the other two databases follow
            // update.auto. Only the exact string "true" counts, so a missing setting or
            // readDcaConf's translated unknown fallback both give the disabled label.
            if (type.equals("ip_rep")) {
                enabled = dcaUpdates.get("ipr.update.auto");
            } else {
                enabled = dcaUpdates.get("update.auto");
            }

            if (enabled != null && enabled.equals("true")) {
                String db_status = individualDcas.get("status");

                if (db_status != null && !db_status.isEmpty()) {
                    String percent = individualDcas.get("percent");
                    // The status code indexes DCA_STATUS. Status "3" with percent "42" gives the
                    // translated downloading label followed by " 42%"; any other status gets just
                    // its label.
                    String status = DCA_STATUS[Integer.parseInt(individualDcas.get("status")) - 1];
                    if (status != null && status.equals("downloading") && percent != null && !percent.isEmpty()) {
                        individualDcas.put("status", I18n.t("update_strings.dca_status." + status) + " " + percent
                                + "%");
                    } else {
                        individualDcas.put("status", I18n.t("update_strings.dca_status." + status));
                    }
                } else {
                    individualDcas.put("status", I18n.t("update_strings.dca_status.unknown"));
                }
            } else {
                individualDcas.put("status", I18n.t("update_strings.dca_status.disabled"));
            }

            String database_date = individualDcas.get("date");
            if (database_date != null && !database_date.isEmpty()) {
                // The date is in epoch seconds. "0" means never; any other value is multiplied by
                // 1000 for Date and formatted in the JVM default zone, with the raw seconds kept
                // in date_epoch. Non-numeric text throws NumberFormatException.
                if (database_date.equals("0")) {
                    individualDcas.put("date", I18n.t("update_strings.dca_status.never"));
                } else {
                    Date d = new Date(Long.parseLong(database_date) * 1000L);
                    SimpleDateFormat currentDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz");
                    individualDcas.put("date", currentDf.format(d));
                    individualDcas.put("date_epoch", database_date);
                }
            }
        }

        // Only the top-level dca.conf settings are Strings; the per-database HashMaps are skipped.
        // true and false become yes/no labels, and every other string, including the unknown
        // fallback, becomes the unknown status label. put only replaces values of existing keys,
        // which is not a structural change, so iterating keySet does not throw
        // ConcurrentModificationException.
        for (String key : dcaUpdates.keySet()) {
            if (dcaUpdates.get(key) instanceof String) {
                if (dcaUpdates.get(key).equals("true")) {
                    dcaUpdates.put(key, I18n.t("yes_label"));
                } else if (dcaUpdates.get(key).equals("false")) {
                    dcaUpdates.put(key, I18n.t("no_label"));
                } else {
                    dcaUpdates.put(key, I18n.t("update_strings.dca_status.unknown"));
                }
            }
        }
        return dcaUpdates;
    }

    private HashMap<String, String> readDcaConf() throws IOException {
        HashMap<String, String> defaultConfs = new HashMap<String, String>();
        String prefix = "dca.";
        BufferedReader dcaReader = null;

        try {
            File f = new File(DCACONF_FILE);
            dcaReader = new BufferedReader(new FileReader(f));
            String line = dcaReader.readLine();

            while (line != null) {
                // Keeps only lines starting with dca. and splits on every "=". So
                // "dca.update.auto=true" gives key update.auto with value true, and "dca.a=b=c"
                // keeps only b.
                if (line.startsWith(prefix)) {
                    String[] pair = line.split("=");
                    defaultConfs.put(pair[0].substring(prefix.length()), pair[1]);
                }
                line = dcaReader.readLine();
            }
            dcaReader.close();

        } catch (Exception e) {
            if (dcaReader != null) {
                dcaReader.close();
            }
            defaultConfs.put("update.auto", I18n.t("unknown"));
            defaultConfs.put("weblearn", I18n.t("unknown"));
            defaultConfs.put("ipr.update.auto", I18n.t("unknown"));
            defaultConfs.put("ipr.feedback", I18n.t("unknown"));
        }

        return defaultConfs;
    }

    private HashMap<String, String> getDcaInfo(String type) throws IOException {
        HashMap<String, String> dcaUpdate = new HashMap<String, String>();
        Integer db;

        // Maps the type to the database index passed to mesa_config; an unknown type falls back to
        // database 0, like url_category.
        switch (type) {
        case "url_category":
            db = 0;
            break;
        case "web_application":
            db = 1;
            break;
        case "ip_rep":
            db = 2;
            break;
        default:
            db = 0;
            break;
        }

        MesaSystem.MesaSystemReturn msr = MesaSystem.mesaConfig("dca_update", "status", db.toString());
        String[] ml = msr.output.split("\n");

        // Each output line is expected as dca.db.<db>.<key>=<value>, so "dca.db.2.status=3"
        // becomes status mapped to "3". A line without "=", including the single empty line from
        // empty output, throws ArrayIndexOutOfBoundsException.
        for (String s : ml) {
            String[] pair = s.split("=", 2);
            s = pair[0].replaceFirst("dca.db." + db + ".", "").trim();
            dcaUpdate.put(s, pair[1].trim());
        }

        return dcaUpdate;
    }

    private Map<String, Object> getSettingsSys() throws IOException {
        Map<String, Object> mSystemSettings = new HashMap<String, Object>();
        Map<String, String> readFileInfo = parseSystemSettingsConfigFile();

        mSystemSettings.put("product_version", readFileInfo.get("sys.product.version"));
        mSystemSettings.put("product_description", readFileInfo.get("sys.product.description"));
        // The allowed types arrive as an array split on commas, so "a,b" becomes ["a","b"]; if
        // sys.update.type.allowed is missing, split is called on null and throws
        // NullPointerException.
        mSystemSettings.put("update_allowed_types", (readFileInfo.get("sys.update.type.allowed")).split(","));
        mSystemSettings.put("build_label", readFileInfo.get("sys.build.label"));

        Map<String, Map<String, String>> productModules = parseProductModules();
        // Both firmware and ipm must be in productModules with an install_date. A module dropped
        // by parseProductModules makes getDateTimezone throw NullPointerException.
        getDateTimezone("firmware", productModules);
        getDateTimezone("ipm", productModules);

        mSystemSettings.put("product_modules", productModules);

        return mSystemSettings;
    }

    private void getDateTimezone(String s, Map<String, Map<String, String>> mods) {
        SimpleDateFormat currentDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String install_date = mods.get(s).get("install_date");
        // "N/A" is left unchanged. Otherwise the shown date gets the default zone's short name
        // appended, and the original text, not the suffixed one, is parsed into epoch seconds in
        // install_date_epoch. A parse failure keeps only the suffixed date.
        if (!install_date.equals("N/A")) {
            String zone = install_date + " " + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            mods.get(s).put("install_date", zone);
            try {
                Date d = currentDf.parse(install_date);
                Long epoch = d.getTime() / 1000;
                mods.get(s).put("install_date_epoch", epoch.toString());
            } catch (ParseException e) {
            // silently move on
            }
        }
    }

    private Map<String, String> parseSystemSettingsConfigFile() throws IOException {
        Map<String, String> mSystemSettings = new HashMap<String, String>();

        File f = new File("/etc/settings.sys");
        BufferedReader settings = new BufferedReader(new FileReader(f));
        String line = settings.readLine();

        while (line != null) {
            // Skips blank lines and lines starting with #. Only lines that split into exactly two
            // parts are kept, so "k = v" gives k mapped to v after trimming, while "k=a=b" and
            // "k=" are ignored. A missing file throws FileNotFoundException, which stops doRestGet
            // before any key is filled.
            if (!line.isEmpty() && !(line.charAt(0) == '#')) {
                String[] pair = line.split("=");
                if (pair.length == 2) {
                    mSystemSettings.put(pair[0].trim(), pair[1].trim());
                }
            }
            line = settings.readLine();
        }

        settings.close();

        return mSystemSettings;
    }

    private Map<String, Map<String, String>> parseProductModules() {
        Map<String, Map<String, String>> mProductModules = new HashMap<String, Map<String, String>>();
        String[] updam = {
                "firmware", "ipm"
        };
        String[] fields = {
                "name", "version", "install_date"
        };

        for (String s : updam) {
            Map<String, String> updamInfo = new HashMap<String, String>();
            for (String field : fields) {
                // Runs mesa_config lum.properties get update-state.yaml <module> <field>, once for
                // each field.
                MesaSystem.MesaSystemReturn msr = MesaSystem.mesaConfig("lum.properties", "get", UPDATE_STATE_FILE,
                        s, field);

                // A failed name lookup leaves the module out entirely; a failed version or
                // install_date lookup only leaves that field out. The same map is put again after
                // every field, so later fields still land in the stored entry.
                if (field.equals("name") && msr.rc != 0) {
                    break;
                } else if (msr.rc == 0) {
                    updamInfo.put(field, msr.output.trim());
                }
                if (!updamInfo.isEmpty()) {
                    mProductModules.put(s, updamInfo);
                }
            }
        }

        return mProductModules;
    }
}
