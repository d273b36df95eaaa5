/*
 * Session kept in the session database: load reads the row for a session id and builds an object
 * only if it is within the configured inactivity timeout, and the instance can then refresh its
 * timestamp or delete its row. Each operation opens its own connection and closes it after the
 * statement. Timestamps are epoch seconds, and SQL errors are logged rather than thrown, so
 * callers see null from load or a silent no-op.
 */
package com.ibm.mesa.servlet;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.db.MesaDB;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class MesaDBSession implements MesaSession {

    // Deletes an existing user session.
    @Override
    public void delete() {
        try {
            Connection c = MesaDBSession.getConnection();
            PreparedStatement sessionDeletion = c.prepareStatement(SESSION_DELETION_SQL);
            sessionDeletion.setString(1, m_sessionId);
            sessionDeletion.execute();
            sessionDeletion.close();
            c.close();
        } catch (SQLException e) {
            s_logger.logError("Could not delete session");
            s_logger.logException(e);
        }
    }

    // Gets the cross-site forgery key associated with this session.
    @Override
    public String getCSRFKey() {
        return m_csrfKey;
    }

    // Gets the identity associated with this session.
    @Override
    public MesaIdentity getIdentity() {
        // Builds a new MesaIdentity on each call from the user name read at load time.
        return new MesaIdentity(m_identity);
    }

    // Updates the timestamp at which this session was last active.
    @Override
    public void updateActivityTimestamp() {
        try {
            Connection c = MesaDBSession.getConnection();
            long currentTime = System.currentTimeMillis() / 1000L;
            PreparedStatement timestampUpdate = c.prepareStatement(SESSION_UPDATE_SQL);
            timestampUpdate.setLong(1, currentTime);
            timestampUpdate.setString(2, m_sessionId);
            timestampUpdate.execute();
            timestampUpdate.close();
            c.close();
        } catch (SQLException e) {
            s_logger.logError("Could not update activity timestamp for session");
            s_logger.logException(e);
        }
    }

    // Updates the timestamp at which this session was last active.
    @Override
    public void updateActivityTimestamp(long currentTime) {
        try {
            Connection c = MesaDBSession.getConnection();
            // currentTime is stored as given; it must be epoch seconds for the inactivity
            // arithmetic in load to hold.
            PreparedStatement timestampUpdate = c.prepareStatement(SESSION_UPDATE_SQL);
            timestampUpdate.setLong(1, currentTime);
            timestampUpdate.setString(2, m_sessionId);
            timestampUpdate.execute();
            timestampUpdate.close();
            c.close();
        } catch (SQLException e) {
            s_logger.logError("Could not update activity timestamp for session");
            s_logger.logException(e);
        }
    }

    // Constructs a session with the given properties. Such objects should only be
    // created by the load method.
    private MesaDBSession(String sessionId, String identity, String csrfKey) {
        m_sessionId = sessionId;
        m_identity = identity;
        m_csrfKey = csrfKey;
    }

    // Loads the session with the specified session id. Should a session with that
    // id not exist, null is returned.
    public static MesaSession load(String sessionId) {
        MesaDBSession session = null;
        
        try {
            Connection c = MesaDBSession.getConnection();
            long inactivityTimeout = getInactivityTimeout(c);

            PreparedStatement sessionFetch = c.prepareStatement(SESSION_RETRIEVAL_SQL);
            sessionFetch.setString(1, sessionId);
            ResultSet rs = sessionFetch.executeQuery();
            if (rs.next()) {
                String id = rs.getString(2);
                String csrfKey = rs.getString(3);
                Long timestamp = rs.getLong(4);

                // Seconds since last activity. Example: with the default 1800 and a timestamp 1000
                // seconds old the session loads; at 2000 seconds it has expired and null is
                // returned.
                long inactivity = (System.currentTimeMillis() / 1000L) - timestamp;
                // A timestamp in the future gives a negative value; it is only logged, and since
                // it is below any timeout the session still loads.
                if (inactivity < 0) {
                    s_logger.logWarn("Session detected with last activity time in the future");
                }
                // A configured timeout of 0 turns expiry off.
                if (inactivityTimeout == 0 || inactivity <= inactivityTimeout) {
                    session =  new MesaDBSession(sessionId, id, csrfKey);
                    // A second row with the same id makes the result null rather than picking one
                    // of them.
                    if (rs.next()) {
                        s_logger.logError("Multiple sessions found with the same session id");
                        session = null;
                    }
                } else {
                    s_logger.logDebug("Session expired due to activity timeout.");
                }
            }
            sessionFetch.close();
            c.close();
        } catch (SQLException e) {
            s_logger.logError("Could not load session");
            s_logger.logException(e);
        }
        return session;
    }
    
    private static Connection getConnection() throws SQLException {
        return MesaDB.getConnection(MesaProperties.SessionDBConnectionString);
    }

    /**
     * Reads the timeout in seconds from the config table on the caller's connection, closing only
     * its own statement. A missing row, an unparsable value or an SQL error all leave
     * DEFAULT_TIMEOUT in place.
     */
    private static long getInactivityTimeout(Connection c) {
        long timeout = DEFAULT_TIMEOUT;
        try {
            PreparedStatement timeoutFetch = c.prepareStatement(CONFIG_RETRIEVAL_SQL);
            timeoutFetch.setString(1, SESSION_INACTIVITY_CONFIG_NAME);
            ResultSet rs = timeoutFetch.executeQuery();
            if (rs.next()) {
                String value = rs.getString(1);
                try {
                    timeout = Long.parseLong(value);
                } catch (NumberFormatException e) {
                    s_logger.logError("Invalid session inactivity timeout: " + value);
                }
            } else {
                s_logger.logWarn("Missing inactivity timeout configuration, using default value: " + timeout);
            }
            timeoutFetch.close();
        } catch(SQLException e) {
            s_logger.logError("Could not retrieve session inactivity timeout.");
            s_logger.logException(e);
        }
        return timeout;
    }
    
    private String m_sessionId;
    private String m_identity;
    private String m_csrfKey;
    /**
     * Column order matters: load reads user_name, csrf_key and activity_timestamp by positions 2,
     * 3 and 4.
     */
    private static String SESSION_RETRIEVAL_SQL = "SELECT session_id, user_name, csrf_key, activity_timestamp FROM sessions WHERE session_id = ?";
    private static String SESSION_UPDATE_SQL = "UPDATE sessions SET activity_timestamp = ? WHERE session_id = ?";
    private static String SESSION_DELETION_SQL = "DELETE FROM sessions WHERE session_id = ?";
    private static String CONFIG_RETRIEVAL_SQL = "SELECT value FROM config WHERE name = ?";
    private static String SESSION_INACTIVITY_CONFIG_NAME = "inactivity_timeout";
    /**
     * In seconds, matching the stored epoch-second timestamps; used whenever the configured value
     * is missing or invalid.
     */
    public static long DEFAULT_TIMEOUT = 30*60; // 30 minute timeout
    private static MesaLog s_logger = new MesaLog(MesaDBSession.class.getName());
}
