/*
 * Manages time settings: NTP configuration kept in the "time" policy, plus the live time zone and
 * clock, which are read and changed through the external mesa_config command. The JSON GET returns
 * the stored config with the current zone and local time filled in, the I18nTimezone path returns
 * every known zone sorted for display, and epochsecs returns the current Unix time. The PUT checks
 * the requested zone and applies it, with a new date and time if one is given, to the system. It
 * then updates the NTP settings and saves the policy only when the NTP flag or server list
 * changed. In the "SiteProtector" deployment model the zone is left blank instead.
 */
package com.ibm.mesa.feature.time_settings;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.Page;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jaxb.time_settings.ConfigType;
import com.ibm.mesa.jaxb.time_settings.NtpConfigType;
import com.ibm.mesa.jaxb.time_settings.NtpServerType;
import com.ibm.mesa.jaxb.time_settings.NtpVersionType;
import com.ibm.mesa.jaxb.time_settings.TimePolicy;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.servlet.MesaSession;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.ValidationException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletResponse;

public class TimeSettingsServlet extends MesaServlet {

    private static final long serialVersionUID = 1L;

    /**
     * Config output carries the NTP settings, zone and date-time, with the nested version and
     * server objects.
     */
    final static Map<Class, String[]> TO_JSON_FIELDS = literals.Map(
            literals.Tuple(ConfigType.class, literals.Array("ntpConfig", "timeZone", "dateTime")),
            literals.Tuple(NtpConfigType.class, literals.Array("ntpServers", "enableNtp", "ntpVersion", "synchIntervalMinutes")),
            literals.Tuple(NtpVersionType.class, literals.Array("value")),
            literals.Tuple(NtpServerType.class, literals.Array("ntpServer"))
    );

    /**
     * Zone list output holds the data list, each entry with its id and name.
     */
    final static Map<Class, String[]> TO_TIMEZONELIST_JSON_FIELDS = literals.Map(
            literals.Tuple(AllTimeZoneType.class, literals.Array("data")),
            literals.Tuple(TimeZoneType.class, literals.Array("id", "name"))
    );

    /**
     * PUT bodies fill only these four properties of UpdateTimeObject.
     */
    final static Map<Class, String[]> JSON_UPDATE_FIELDS = literals.Map(
            literals.Tuple(UpdateTimeObject.class, literals.Array("dateTime", "timeZone", "enableNtp", "ntpServers"))
    );

    /* sort the time zone based on the offset first to display */
    private static final Comparator<TimeZoneType> ORDER_BY_OFFSET_NAME = new Comparator<TimeZoneType>() {
        @Override
        public int compare(TimeZoneType o1, TimeZoneType o2) {
            // Parses translated names shaped as an offset token starting with UTC+ or UTC-, a
            // space, then the zone name, as built by the I18nTimezone handler. Opposite signs put
            // negative before positive. On the negative side the text comparison is reversed, so
            // larger offsets come first: UTC-05:00 against UTC-03:00 compares "05:00" with
            // "03:00", which is positive, and negated it puts UTC-05:00 first.
            boolean isNegative = false;

            String[] tokens1 = o1.getTranslatedName().split("\\s+");
            String[] tokens2 = o2.getTranslatedName().split("\\s+");
            if (tokens1[0].startsWith("UTC-")) {
                isNegative = true;
                if (tokens2[0].startsWith("UTC+"))
                    return -1;
            } else if (tokens1[0].startsWith("UTC+")) {
                if (tokens2[0].startsWith("UTC-"))
                    return 1;
            }

            //01 - Compare the offsets
            String[] offset1 = tokens1[0].split("[+-]");
            String[] offset2 = tokens2[0].split("[+-]");
            // Splitting on + or - leaves the digits after the sign at index 1, e.g. "UTC+05:30"
            // gives "UTC" and "05:30".
            int offsetSort = String.CASE_INSENSITIVE_ORDER.compare(offset1[1], offset2[1]);

            if (offsetSort != 0) {
                return (isNegative)? 0 - offsetSort:offsetSort;
            }

            // 02 - Same offset: compare the names
            return String.CASE_INSENSITIVE_ORDER.compare(tokens1[1], tokens2[1]);
        }
    };


    public TimeSettingsServlet() {
        super(TimeSettingsPolicy.DOC_TYPE, TimeSettingsPolicy.class);

        // Each path pairs a name with a pattern; the name is what the four-argument doRestGet
        // compares against.
        Tuple2<String,String> tzPath = literals.Tuple("I18nTimezone", "^/I18nTimezone");
        Tuple2<String,String> etimePath = literals.Tuple("epochsecs", "^/epochsecs");
        setPaths(literals.Array(PATH_BASE, tzPath, etimePath));
        setOptions("html", PATH_BASE, "GET");
        setOptions("json", PATH_BASE, "GET,PUT");
        setOptions("json", tzPath, "GET");
        setOptions("json", etimePath, "GET");
    }


    //////////////////////////////////////////////////////////////////////
    // HTML GET
    //////////////////////////////////////////////////////////////////////

    @Override
    protected void doGet(MesaRequest req, MesaResponse res) throws Exception {
        Page page = new Page(this, req);
        // The date, time and zone controls are flagged for the page only in the "Appliance"
        // deployment model.
        if (MesaProperties.DeploymentModel.equals("Appliance")) {
            page.put("show_date_time_timezone", true);
        }

        res.setStatus(HttpServletResponse.SC_OK);
        page.process(res.getWriter());
    }


    //////////////////////////////////////////////////////////////////////
    // JSON GET
    //////////////////////////////////////////////////////////////////////

    @Override
    protected void doRestGet(MesaRequest req, MesaResponse res) throws Exception {
        res.setStatus(HttpServletResponse.SC_OK);
        // A missing policy or a missing config section both answer 409 with no body.
        TimeSettingsPolicy policy = (TimeSettingsPolicy) loadServletPolicy(req);

        if (policy == null) {
            getLogger().logError("Have problems to load the time policy");
            res.setStatus(HttpServletResponse.SC_CONFLICT);
            return;
        }

        ConfigType config = policy.getRoot().getConfig();
        if (config == null) {
            getLogger().logError("Have problems to load the content of the time policy");
            res.setStatus(HttpServletResponse.SC_CONFLICT);
            return;
        }

        if (!(MesaProperties.DeploymentModel.equals("SiteProtector"))) {
            // The live zone comes from mesa_config. If Java's zone list does not know it, the
            // policy's zone is tried, then America/New_York, and the fallback chosen is pushed to
            // the system so the next read finds a valid value.
            String eigerTimeZone = getSystemTimeZone();
            // fall back to the policy time zone, then to a default, when the system one is not valid
            if (getTimeZoneList().isValidTimeZoneID(eigerTimeZone) == false) {
                eigerTimeZone = config.getTimeZone();
                if (getTimeZoneList().isValidTimeZoneID(eigerTimeZone) == false) {
                    eigerTimeZone = "America/New_York"; // we choose a default
                    setSystemTimeZone(eigerTimeZone); // set now --- to avoid on the next load
                } else {
                    setSystemTimeZone(eigerTimeZone);
                }
            }
            config.setTimeZone(eigerTimeZone);

            // set the correct datetime for this timezone
            Calendar calendar = Calendar.getInstance();
            Date currentTime = calendar.getTime();
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone(eigerTimeZone));
            config.setDateTime(formatter.format(currentTime));

        } else {
            // The all-zero date-time is the placeholder that the PUT handler also treats as "no
            // date", because it skips values starting with "0000".
            config.setTimeZone("");
            config.setDateTime("0000-00-00 00:00:00");
        }

        Json.toJson(config, TO_JSON_FIELDS);
        res.getWriter().write(Json.toJson(config, TO_JSON_FIELDS));
    }

    @Override
    protected void doRestGet(MesaRequest req, MesaResponse res, String path, String[] args) throws Exception {
        // 200 is set before dispatch, so a path name matching neither branch answers 200 with an
        // empty body.
        res.setStatus(HttpServletResponse.SC_OK);
        if (path.equals("I18nTimezone")) {
            AllTimeZoneType all_time_zone = new AllTimeZoneType();
            String key = "";
            String value = "";

            // 01 - Translate and create the offset for each timezone
            for ( TimeZoneType timezone : getTimeZoneList().getTimeZoneTab()) {
                key = "timezones." + timezone.getTimeZoneName();
                value = I18n.t(key);
                if (value.startsWith("[missing")) {
                    timezone.setTranslatedName(timezone.getUTCOffset() + " " + timezone.getTimeZoneName().replace('_', ' '));
                } else {
                    timezone.setTranslatedName(timezone.getUTCOffset() + " " + I18n.t(key));
                }
                all_time_zone.getTimeZoneList().add(timezone);
            }
            // 02 - order first by offset and second by name
            Collections.sort(all_time_zone.getTimeZoneList(), ORDER_BY_OFFSET_NAME);

            // 03 - generate the json list
            String json = Json.toJson(all_time_zone, TO_TIMEZONELIST_JSON_FIELDS);
            res.getWriter().write(json);
        }
        else if (path.equals("epochsecs")) {
            // retrive time in 'epoch seconds' and send it as response to client
            long etime = System.currentTimeMillis()/(1000);
            String json = "{\"epochsecs\":"+etime+"}";
            res.getWriter().write(json);
        }
    }


    //////////////////////////////////////////////////////////////////////
    // JSON PUT
    //////////////////////////////////////////////////////////////////////

    @Override
    protected void doRestUpdate(MesaRequest req, MesaResponse res) throws Exception{
        TimeSettingsPolicy policy = (TimeSettingsPolicy) loadServletPolicy(req);
        TimePolicy timePolicy = policy.getRoot();
        ConfigType config;
        boolean modified = false;
        if(timePolicy == null) {
        	getLogger().logError("Have problems to load the time policy");
        }

        config = timePolicy.getConfig();
        // A policy without a config section gets an empty one attached, so the update below has
        // somewhere to write.
        if (config == null) {
            getLogger().logDebug("Have problems to load the content of time policy");
            config = new ConfigType();
            timePolicy.setConfig(config);
        }

        UpdateTimeObject objTime = Json.fromJson(req.getBodyAsString(), UpdateTimeObject.class, JSON_UPDATE_FIELDS);

        //Did not get valid json from UI. Return error
        if(objTime == null) {
            res.setStatus(HttpServletResponse.SC_CONFLICT);
            res.getWriter().write(Json.toJson(config, TO_JSON_FIELDS));
            return;
        }

        String timeZoneId = objTime.getTimeZoneID();

        // An empty ID, or one made of two double-quote characters, is only logged here and does
        // not stop processing.
        if((timeZoneId == null) || (timeZoneId.isEmpty()) || (timeZoneId.equals("\"\"")) ) {
            getLogger().logDebug("Time Zone ID is empty:"+timeZoneId);
        }

        if (!(MesaProperties.DeploymentModel.equals("SiteProtector"))) {
            // An unknown zone ID answers 400 with the unchanged config, and nothing is applied.
            if( !(getTimeZoneList().isValidTimeZoneID(timeZoneId)) ) {
                getLogger().logError("Invalid TimeZone ID:"+timeZoneId);
                res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                res.getWriter().write(Json.toJson(config, TO_JSON_FIELDS));
                return;
            }

            //requested timezoneId exisits. Continue processing it
            config.setTimeZone(objTime.getTimeZoneID());
            // The system zone changes at once, while the policy copy of the zone is saved only if
            // an NTP change below sets modified.
            setSystemTimeZone(objTime.getTimeZoneID());
            String dtime = objTime.getDateTime();
            // A null date-time or the all-zero placeholder leaves the clock unchanged.
            if ( (dtime != null) && !(dtime.startsWith("0000"))) {
                doDateUpdate(req, res, objTime, objTime.getTimeZoneID());
                config.setDateTime(objTime.getDateTime());
            }
        }
        else
            config.setTimeZone("");

        NtpConfigType ntpConfig = config.getNtpConfig();
        // The test is true exactly when the requested flag differs from the stored one. Stored
        // false with requested false gives true == false, so there is no change. Stored false with
        // requested true gives true == true, so the flag is updated.
        if ( (!ntpConfig.isEnableNtp()) == objTime.getEnableNTP() ) {
            modified = true;
            ntpConfig.setEnableNtp(objTime.getEnableNTP());
        }

        // Servers are compared and replaced only while NTP is enabled; when it is off, the stored
        // list is kept as is.
        if (ntpConfig.isEnableNtp()) {
            // Servers are matched by position with no trimming, so reordering counts as a change:
            // "a,b" against stored [b, a] differs at index 1, and "a, b" keeps the space in " b".
            String[] ntpServerTab = objTime.getNTPServers().split(",");
            List<NtpServerType> list = ntpConfig.getNtpServers();

            if(list.size() != ntpServerTab.length) {
                modified = true;
            } else {
                for( int i=list.size(); i > 0; i-- ) {
                    NtpServerType ntpServerObj = list.get(i-1);
                    if (!(ntpServerObj.getNtpServer().equals(ntpServerTab[i-1]))) {
                        modified = true;
                        break;
                    }
                }
            }

            // modified may already be true from the flag change alone, which also rebuilds the
            // list from the request in its given order.
            if (modified) {
                // Overwrite with new values
                ntpConfig.getNtpServers().clear();
                for(String server: ntpServerTab) {
                    NtpServerType myNtpServerInstanse = new NtpServerType();
                    myNtpServerInstanse.setNtpServer(server);
                    ntpConfig.getNtpServers().add(myNtpServerInstanse);
                }
            }
        }

        if( modified == true) {
            savePolicy(policy);
        }

        res.setStatus(HttpServletResponse.SC_OK);
        res.getWriter().write(Json.toJson(config, TO_JSON_FIELDS));
    }

    /**
     * Parses the requested date-time in the requested zone and re-formats it as
     * "yyyy.MM.dd-HH:mm:ss" for mesa_config. It moves the shared session's activity timestamp to
     * the new epoch seconds, then sets the clock. If parsing fails, date stays null, the format
     * call throws, and the failure surfaces as a ValidationException carrying "Invalid date/time
     * value".
     */
    private void doDateUpdate(MesaRequest req, MesaResponse res, UpdateTimeObject obj, String tzoneId) throws ValidationException {
        String newDateTime = null;
        List<String> messages = new ArrayList<String>();
        Date date = null;

        // 01 - Setup the formatter to the corresponding timezone
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone(obj.getTimeZoneID()));

        // 02 - Convert the received time to a Date() object
        try {
            date = formatter.parse(obj.getDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 03 - Format the time for the system
        formatter.applyPattern("yyyy.MM.dd-HH:mm:ss");
        try {
            newDateTime = formatter.format(date);
        } catch (Exception e) {
            messages.add("Invalid date/time value");
            throw new ValidationException(messages);
        }

        // Epoch milliseconds divided by 1000 give the whole seconds the session timestamp takes.
        long newSystemSecs = date.getTime()/1000;

        // Tell the shared session about the new system time
        MesaSession session = req.getSharedSession();
        if (session != null) {
            session.updateActivityTimestamp(newSystemSecs);
        }

        setSystemTime(newDateTime);
    }

    /**
     * Runs "mesa_config date <datetime>" and reads only the first output line: a line starting
     * with "Usage:", or an IOException, gives false and an error log.
     */
    private boolean setSystemTime(String datetime) {
        boolean result=false;
        Runtime rt = Runtime.getRuntime();
        String cmd = "/usr/sbin/mesa_config date " + datetime;
        try {
            Process proc = rt.exec(cmd);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            if( ! stdInput.readLine().startsWith("Usage:") ) {
                result=true;
            } else {
                getLogger().logError("Can not change the system time to " + datetime);
            }
        } catch (IOException e) {
            getLogger().logError("Can not change the system time to " + datetime);
        }
        return result;
    }

    /**
     * Runs "mesa_config timezone <id>" without reading its output, then sets the JVM default zone,
     * so later Calendar and formatter calls in this process use the new zone. Java maps an ID it
     * does not know to GMT.
     */
    private boolean setSystemTimeZone(String timezone) {
        boolean result=false;
        Runtime rt = Runtime.getRuntime();
        String cmd = "/usr/sbin/mesa_config timezone " + timezone;
        try {
            Process proc = rt.exec(cmd);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        } catch (IOException e) {
            getLogger().logError("Can not change the system time zone to " + timezone);
        }
        TimeZone.setDefault(TimeZone.getTimeZone(timezone)); // set to java
        return result;
    }

    /**
     * Returns the first line printed by "mesa_config show_timezone" after the process ends. It
     * returns null if the command cannot start or prints nothing.
     */
    private String getSystemTimeZone() {
        // retrive the system timezone from mesa_config
        String timezone = null;
        Runtime rt = Runtime.getRuntime();
        String cmd = "/usr/sbin/mesa_config show_timezone ";
        try {
            Process proc = rt.exec(cmd);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            timezone = stdInput.readLine();
            try {
                proc.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
         } catch (IOException e) {
            getLogger().logError("Can not show the system time zone");
        }
        return timezone;
    }

    private void createDefaultPolicy() {
    }

    /**
     * A single TimeZoneList is built lazily and shared by every servlet instance through this
     * static field.
     */
    static private TimeZoneList tz_list;
    TimeZoneList getTimeZoneList() {
        if (tz_list == null) {
            tz_list = new TimeZoneList();
        }
        return tz_list;
    }
}
