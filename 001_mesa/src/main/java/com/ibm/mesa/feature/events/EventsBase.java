package com.ibm.mesa.feature.events;

import static com.ibm.mesa.literals.*;
import static java.net.HttpURLConnection.*;

import com.ibm.mesa.db.MesaDB;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.utils.CsvWriter;
import com.ibm.mesa.utils.EventUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;

/**
 * Base class to provide default GET methods for retrieving events in REST and non-REST formats. Class contains nested Event class.
 *
 */
public abstract class EventsBase extends MesaServlet {
    private static final long serialVersionUID = 1L;

    /**
     * _rangeRequest is reset on every request; the start, end and count values keep whatever was
     * last assigned. The REST GETs and getData hold this servlet's lock while they use them, so
     * concurrent requests do not overwrite each other's values.
     */
    boolean _rangeRequest;
    int _rangeStart;
    int _rangeEnd;
    int _rangeCount;
    int _totalCount;

    private String JDBC_CONNECTION;
    private String GET_QUERY;
    private String COUNT_QUERY;

    // Temporary directory to store export file
    public static final String LMI_TEMP_DIR = "/tmp/";

    protected static final String UUID_RE_GET   = "^/?$";
    protected static final Tuple2<String, String> PATH_UUID_GET   = Tuple("uuid", UUID_RE_GET);
    /**
     * Matches two path segments, e.g. "/System/Error" captures an event type and a severity.
     */
    protected static final String                 UUID_RE_GETFILTERED = "^/(.+)/(.+)/?{1}$";
    protected static final Tuple2<String, String> PATH_UUID_GETFILTERED  = Tuple("uuid", UUID_RE_GETFILTERED);


    private Map<Class, String[]>  TO_JSON_FIELDS;

    public EventsBase(String JDBC_CONNECTION, String GET_OVERRIDE, String COUNT_OVERRIDE, Map<Class, String[]>  TO_JSON_FIELDS_OVERRIDE) {
        this.JDBC_CONNECTION = JDBC_CONNECTION;
        this.GET_QUERY = GET_OVERRIDE;
        this.COUNT_QUERY = COUNT_OVERRIDE;
        this.TO_JSON_FIELDS  = TO_JSON_FIELDS_OVERRIDE;

        // REST GET pattern
        setPaths(Array(PATH_BASE, PATH_UUID_GET, PATH_UUID_GETFILTERED));   

        // if supported REST methods for the GET method
        String[] options = getOptions();
        String[] restOptions = getRestOptions();
        // Each list is joined with commas; an empty array leaves null and registers nothing for
        // that format.
        String optionsStr = null;
        String restOptionsStr = null;
        for (String option : options) {
            if (optionsStr == null) {
                optionsStr = option;
            }
            else {
                optionsStr = optionsStr + "," + option;
            }
        }
        for (String rest_option : restOptions) {
            if (restOptionsStr == null) {
                restOptionsStr = rest_option;
            }
            else {
                restOptionsStr = restOptionsStr + "," + rest_option;
            }
        }
        if (optionsStr != null) {
            setOptions("html", PATH_BASE, optionsStr);
            setOptions("html", PATH_UUID, optionsStr);
        }
        if (restOptionsStr != null) {
            setOptions("json", PATH_BASE, restOptionsStr);
            setOptions("json", PATH_UUID, restOptionsStr);
        }
    }

    /**
     * @return the JDBC Connection used
     */
    protected Connection getConnection() throws SQLException {
        return MesaDB.getConnection(JDBC_CONNECTION );
    }


    @Override
    protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
        ServletOutputStream outputstream = null;
        InputStream inputstream = null;
        File exportFile = null;
        try {
            String pathInfo  = null;
            String operation = null;
            // Retrieve event data
            // Get path information 
            String path = request.getPathInfo();
            // "/a/b" gives pathInfo "a" and operation "b"; any other segment count falls back to
            // the unfiltered data.
            if (path != null && !path.trim().isEmpty()  ) {
                // remove the starting slash if exists
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                String[] params = path.split("/");
                if (params.length == 2) {
                    pathInfo  = params[0];
                    operation = params[1];
                }
            }
            ArrayList<Event> events = new ArrayList<>();
            // Fetch Data : If pathInfo and operation is set - return filtered data else return data
            if (pathInfo != null && !pathInfo.trim().isEmpty() && operation != null && !operation.trim().isEmpty()) {
                events = getFilteredData(request, pathInfo, operation);
            } else {
                events = getData(request);
            }
            // Write data to "csv" file
            String exportFileName = "Export.csv";
            // A random name keeps concurrent exports from writing to the same file.
            String tmpFileName = LMI_TEMP_DIR + UUID.randomUUID();
            ArrayList<Map<String, String>> eventsMapped = convertEventsToMap(events);
            CsvWriter csvWriter = new CsvWriter(tmpFileName);
            csvWriter.write(eventsMapped);
            csvWriter.close();
            // Provide content and send response
            int exportBufferSize = 4096;
            exportFile = new File(tmpFileName);
            inputstream = new FileInputStream(exportFile);
            outputstream = response.getOutputStream();
            response.setContentType("application/octet-stream; charset=UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=\"" + exportFileName + "\"");
            byte[] buffer = new byte[exportBufferSize];
            int bytes_read = 0;
            // Write file chunk by chunk to download
            while ((bytes_read = inputstream.read(buffer)) != -1 ) {
                outputstream.write(buffer, 0, bytes_read);
            }
        } finally {
            //close resources
            if (outputstream != null) {
                // Runs on failure as well, so the temp file is removed even when the query, the
                // CSV write or the copy throws.
                outputstream.flush();
                outputstream.close();
            }
            if(inputstream != null) {
                inputstream.close();
            }
            // Delete export file
            if (exportFile != null) {
                exportFile.delete();
            }
        }
    }

    @Override
    protected synchronized void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
        ArrayList<Event> events = getData(request);
        writeResponse(response, events);
    }
    /**
     * Default implementation to get and generate relevant response
     * @return Returns List of objects of type Event
     */
    protected synchronized ArrayList<Event> getData(MesaRequest request) throws SQLException{
        ArrayList<Event> eventList = new ArrayList<>();
        Connection connection = null;
        PreparedStatement getStatement = null;
        PreparedStatement countStatement = null;
        ResultSet getResultSet = null;
        ResultSet countResultSet = null;
        try {
            connection = getConnection();
            extractRangeParams(request);
            StringBuilder query = new StringBuilder(GET_QUERY);
            // The Range end is inclusive: "events=0-24" gives LIMIT 25 OFFSET 0. Both values are
            // parsed ints, so only digits reach the SQL text.
            if (_rangeRequest) {
                query.append(" LIMIT ");
                query.append(_rangeCount);
                query.append(" OFFSET ");
                query.append(_rangeStart);
            }
            getStatement = connection.prepareStatement(query.toString());
            getResultSet = getStatement.executeQuery();
            eventList = mapEvents(getResultSet);

            if (_rangeRequest) {
                // With a range, the total comes from COUNT_QUERY; otherwise it is the number of
                // rows fetched.
                countStatement = connection.prepareStatement(COUNT_QUERY);
                countResultSet = countStatement.executeQuery();
                countResultSet.next();
                _totalCount = countResultSet.getInt(1);
            } else {
                _totalCount = eventList.size();
            }
        } finally {
            if (getResultSet != null) {
                getResultSet.close();
            }
            if (getStatement != null) {
                getStatement.close();
            }
            if (countResultSet != null) {
                countResultSet.close();
            }
            if (countStatement != null) {
                countStatement.close();
            }            
            if (connection != null) {
                connection.close();
            }
        }
        return eventList;
    }


    @Override   
    protected synchronized void doRestGet(MesaRequest request, MesaResponse response, String match, String[] args) throws Exception {
        // Two captured path segments select the filtered query; anything else returns all events.
        if (args != null && args.length == 2) {  //GetFiltered
            doRestGetFiltered(request, response, args[0], args[1]);
        } else {
            doRestGet(request, response);
        }
    }

    /**
     * Default implementation of Filtered Get Data. Writes the filtered list of objects of type Event
     * to the REST response.
     *
     * @param eventType 
     * @param eventSeverity 
     */
    protected void doRestGetFiltered(MesaRequest request, MesaResponse response, String eventType, String eventSeverity) throws Exception {
        if (eventType != null && !eventType.trim().isEmpty() && eventSeverity != null && !eventSeverity.trim().isEmpty()) {
            //get filtered data
            ArrayList<Event> events = getFilteredData(request, eventType, eventSeverity);
            // The filtered total is the size of the returned list, not a database count.
            _totalCount = events.size();
            writeResponse(response, events);
        } else {
            doRestGet(request, response);
        }
    }

    /**
     * 
     * @param response : Encapsulates REST response 
     * @param eventList : Contains list of objects of type Event
     * @throws IOException
     */
    protected void writeResponse(MesaResponse response, ArrayList<Event> eventList) throws IOException{
        response.setContentType("application/json");
        // For example "items 0-24/130"; start and end echo the parsed Range values.
        response.setHeader("Content-Range", "items " + _rangeStart + "-" + _rangeEnd + "/" + _totalCount );
        response.setStatus(HTTP_OK);
        response.getWriter().write(Json.toJson(eventList, TO_JSON_FIELDS));
    }

    /**
     * "events=0-25" gives start 0, end 25, count 26. A header without "=" or "-" leaves
     * _rangeRequest false.
     */
    void extractRangeParams(MesaRequest request) {
        _rangeRequest = false;
        String range = request.getHeader("Range");
        if (range == null) {
            return;
        }

        // Range: events=0-25
        String [] split1 = range.split("=");
        if (split1 == null || split1.length <= 1) {
            return;
        }

        String [] split2 = split1[1].split("-");
        if (split2 == null || split2.length <= 1) {
            return;
        }

        _rangeRequest = true;
        // A non-numeric bound throws NumberFormatException.
        _rangeStart   = Integer.valueOf(split2[0]);
        _rangeEnd     = Integer.valueOf(split2[1]);
        _rangeCount   = _rangeEnd - _rangeStart + 1;


    }

    /**
     * Methods returned here are joined into the comma lists registered for the html and json
     * formats.
     */
    protected abstract String[] getOptions();
    protected abstract String[] getRestOptions();

    /**
     *  @return list of objects of type Event
     * @param rs Result of preparedStatement executed (GET)
     */    
    protected abstract ArrayList<Event> mapEvents(ResultSet rs) throws SQLException;

    /**
     * 
     * @param request
     * @param eventType 
     * @param severity 
     * @return list of objects of type Event 
     */
    protected abstract ArrayList<Event> getFilteredData(MesaRequest request, String eventType, String severity) throws SQLException;

    /**
     * Zone plus daylight-saving offset in milliseconds, for the current time in the default time
     * zone.
     */
    int getUtcOffset() {
        Calendar calendar = Calendar.getInstance(I18n.getLocale());
        return calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }

    /**
     *  
     * @param eventtime
     * @return [from date, to date]) for event time jsTimeFilter (may either a single date or a range separated by a "-"
     */
    int[] parseTimeFilter(String eventtime){
        int endDate = 0;
        int startDate = 0;
        int dash = eventtime.indexOf("-");
        if (dash > -1) {
            // handle the single-ended cases ("-" or "x-" or "-x") first, ...
            if (dash == eventtime.length()-1) {
                // "x-" all events from date "x" through current date
                startDate = startDate + (int)( (Long.valueOf(eventtime.substring(0, dash)) / 1000L) + 24 * 3600 );
                endDate = 0; 

            } else if (dash == 0){
                // "-x": all events through date "x"
                endDate = endDate + (int) ((Long.valueOf(eventtime.substring(1, eventtime.length())) / 1000L) - 1 );
                startDate = 0;
            } else {
                // "xxx-yyy": events in date range "xxx" through "yyyy"
                String[] dates = eventtime.split("-", 2);
                startDate = startDate + (int)((Long.valueOf(dates[0]) / 1000L));
                endDate = endDate + (int)( (Long.valueOf(dates[1]) / 1000L) + 24 * 3600 - 1 );
            }
        } else {
            // "xxx": events for date "xxx"
            startDate = startDate + (int)((Long.valueOf(eventtime) / 1000L));
            endDate = endDate + (int)((Long.valueOf(eventtime) / 1000L) + 24 * 3600 - 1 );

        }
        return new int[] {startDate,endDate};
    }

    /**
     * Fixes regex filter string for searching by prepending ^ and appending $ characters, removing
     * * wildcards. If * wildcard is found at the beginning or end of search term, then turns into
     * a .* regex phrase
     * @param filter 
     * @return Adjusted regex string
     */
    String regexFix(String filter) {
        // A null filter is returned unchanged.
        if (filter != null) {
            boolean periodFront = false;
            boolean periodBack = false;
            // Only a leading or trailing "*" is a wildcard; "*abc*" becomes "^.*\Qabc\E.*$", and
            // an inner "*" stays literal.
            if (!filter.isEmpty() && filter.charAt(0) == '*') {
                periodFront = true;
                filter = filter.substring(1);                
            }

            if (!filter.isEmpty() && filter.charAt(filter.length()-1) == '*') {
                periodBack = true;
                filter = filter.substring(0, filter.length()-1);
            }

            // handle any literals in the string
            filter = Pattern.quote( filter );

            // turn the filter term into a regex (for searching in the java code)
            filter = "^" + ((periodFront) ? ".*" : "" ) +filter+((periodBack) ? ".*" : "" ) + "$";
        }
        return filter;
    }

    /**
     * Turns * wildcard by filter text to the SQL wildcard symbol "%" (for searching in SQL queries)
     * @param filter
     * @return Filter text converted for searching using "LIKE" in SQL
     */
    String sqlFix(String filter){
        // The pattern matches a literal "*", so "ab*" becomes "ab%". An existing "%" or "_" passes
        // through and still acts as an SQL wildcard. A null filter throws.
        return filter.replaceAll("\\*", "%");
    }

    /**
     * Gets text description of event as it would be shown in the events page
     * @param eventId 
     * @param arg
     * @param locale
     * @return Text associated with event, formatted with events log table key-values
     */
    String getEventText(String eventId, String arg, Locale locale){
        String eventText = EventUtils.getEventText(eventId, arg, locale);

        // remove the event id from the text so that contains searches do not match on it
        return eventText.replaceAll(eventId, "").trim();
    }

    /**
     * Has no members; subclasses create, list and convert events through this type in mapEvents,
     * getFilteredData and convertEventsToMap.
     */
    protected class Event {

    }

    protected abstract ArrayList<Map<String, String>> convertEventsToMap(ArrayList<Event> events);

}
