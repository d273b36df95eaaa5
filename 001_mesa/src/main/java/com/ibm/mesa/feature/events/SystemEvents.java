/*
 * Serves the system event list from a SQLite database, passing its fixed queries and JSON field
 * list to EventsBase and offering only GET. Each database row becomes a SysEvent through mapEvents
 * or mapEvent. The description is not a stored column: it is built from the eventid and args
 * columns in the current locale, and every event also gets the current UTC offset.
 * convertEventsToMap then turns each event into a map keyed by translated column headers, with the
 * priority words translated too. getFilteredData opens its own connection. It filters in Java for
 * description, time and all, and in SQL for any other column name, then closes everything it
 * opened in its finally block.
 */
package com.ibm.mesa.feature.events;

import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Simple system events servlet.
 */
public class SystemEvents  extends EventsBase {
	private static final long serialVersionUID = 1L;
	/**
	 * Newest events come first by id; the description, time and all filters reuse this query and
	 * scan the whole table.
	 */
	private static final String GET_DATA = "SELECT * FROM sysevents ORDER BY id DESC ";
	private static final String COUNT_DATA = "SELECT COUNT(*) FROM sysevents ";
	/**
	 * These names match the SysEvent fields, so JSON output carries exactly these six values.
	 */
	static final Map<Class, String[]> SE_TO_JSON_FIELDS = literals.Map(literals.Tuple(SysEvent.class, literals.Array("id", "eventid", "description", "occurred", "priority", "tzOffset"
			)));
	private static final String JDBC_CONNECTION = "jdbc:sqlite:/var/iss-db/sysevents.db";

	public SystemEvents() {
		// The base class receives the connection URL, the list and count queries, and the JSON
		// field map.
		super(SystemEvents.JDBC_CONNECTION, SystemEvents.GET_DATA, SystemEvents.COUNT_DATA, SystemEvents.SE_TO_JSON_FIELDS);
	}

	@Override
	protected String[] getRestOptions() {
		return literals.Array("GET");
	}

	@Override
	protected String[] getOptions() {
		return literals.Array("GET");
	}

	@Override
	protected ArrayList<Event> mapEvents(final ResultSet rs) throws SQLException {
		// Locale and offset are read once before the loop, so every row of one response shares
		// them.
		final Locale locale = I18n.getLocale();
		final int eventTzOffset = getUtcOffset();

		final ArrayList<Event> events = new ArrayList<>();
		while (rs.next()) {
			final SysEvent event = new SysEvent();
			event.id = rs.getInt("id");
			event.occurred = rs.getString("occurred");
			event.eventid = rs.getString("eventid");
			event.priority = rs.getString("priority");
			// The eventid column is read twice, once for the field and once to look up the
			// localized text together with args.
			event.description = getEventText(rs.getString("eventid"), rs.getString("args"), locale);
			event.tzOffset = eventTzOffset;
			events.add(event);
		}

		return events;
	}

	/**
	 * Maps only the row the cursor is on now and never calls next(); getFilteredData advances the
	 * cursor and passes in an offset and locale it looked up once per pass.
	 */
	protected Event mapEvent(final ResultSet rs, final int eventTzOffset, final Locale locale) throws SQLException {
		final SysEvent event = new SysEvent();
		event.id = rs.getInt("id");
		event.occurred = rs.getString("occurred");
		event.eventid = rs.getString("eventid");
		event.priority = rs.getString("priority");
		event.description = getEventText(rs.getString("eventid"), rs.getString("args"), locale);
		event.tzOffset = eventTzOffset;
		return event;
	}

	@Override
	protected ArrayList<Map<String, String>> convertEventsToMap(final ArrayList<Event> data) {
		final ArrayList<Map<String, String>> events = new ArrayList<>();
		// The translated headers become map keys, so the keys follow the user's language, while
		// "id" and "tzOffset" keep fixed names.
		final String th_occurred = I18n.t("events.time_occurred_header");
		final String th_eventid = I18n.t("events.system_event_id_header");
		final String th_priority = I18n.t("events.system_priority_header");
		final String th_description = I18n.t("events.description_header");

		final String t_low = I18n.t("low");
		final String t_medium = I18n.t("medium");
		final String t_high = I18n.t("high");

		for (final Event eventBase : data) {
			final SysEvent event = (SysEvent)eventBase;
			final HashMap<String, String> map = new HashMap<>();
			map.put("id", Integer.toString(event.getId()));
			map.put(th_occurred, event.getOccurred());
			map.put(th_eventid, event.getEventid());

			// Only the exact values "high", "medium" and "low" are translated; any other value,
			// such as "critical", passes through unchanged, and null stays null.
			String priority = event.getPriority();
			if (priority != null) {
				switch (priority) {
					case "high":
						priority = t_high;
						break;
					case "medium":
						priority = t_medium;
						break;
					case "low":
						priority = t_low;
						break;
				}
			}

			map.put(th_priority, priority);
			map.put(th_description, event.getDescription());
			map.put("tzOffset", Integer.toString(event.getTzOffset()));
			events.add(map);
		}

		return events;
	}

	@Override
	protected ArrayList<Event> getFilteredData(final MesaRequest req, final String filterField, final String filterText) throws SQLException {
		ResultSet rs = null;
		Connection dbConnection = null;
		PreparedStatement preparedStatement = null;
		final ArrayList<Event> events = new ArrayList<>();

		try {
			final Locale locale = I18n.getLocale();
			final int eventTzOffset = getUtcOffset();
			dbConnection = getConnection();

			// Field names are compared in lower case, so "Description" and "DESCRIPTION" also take
			// this branch.
			if (filterField.toLowerCase().equals("description")) {
				// Because description is generated internally via I18n, this needs to be filtered specially
				// rather than in SQL. Skipping the sqlFix() call on filterText to allow regex queries.
				final String regexString = regexFix(filterText);
				preparedStatement = dbConnection.prepareStatement(GET_DATA);
				rs = preparedStatement.executeQuery();
				while (rs.next()) {
					final String eventDesc = getEventText(rs.getString("eventid"), rs.getString("args"), locale);
					// String.matches needs the pattern returned by regexFix to match the whole
					// description, not just part of it.
					if (eventDesc.matches(regexString)) {
						events.add(mapEvent(rs, eventTzOffset, locale));
					}
				}
			} else if (filterField.toLowerCase().equals("time")) {
				// The first element is the start bound and the second is the end bound.
				final int[] timeRangeArr = parseTimeFilter(filterText);
				final int startTime = timeRangeArr[0];
				final int endTime = timeRangeArr[1];
				preparedStatement = dbConnection.prepareStatement(GET_DATA);
				rs = preparedStatement.executeQuery();
				while (rs.next()) {
					final int eventTime = Integer.valueOf(rs.getString("occurred"));
					// A bound of 0 or less leaves that side open, and both bounds are inclusive;
					// for example, start 0 and end 1000 keep every event whose occurred value is
					// 1000 or lower.
					if (!((startTime > 0 && startTime > eventTime) || (endTime > 0 && eventTime > endTime))) {
						events.add(mapEvent(rs, eventTzOffset, locale));
					}
				}
			} else if (filterField.toLowerCase().equals("all")) {
				final String regexString = regexFix(filterText);
				preparedStatement = dbConnection.prepareStatement(GET_DATA);
				rs = preparedStatement.executeQuery();
				while (rs.next()) {
					final String eventDesc = getEventText(rs.getString("eventid"), rs.getString("args"), locale);
					final String eventId = rs.getString("eventid");
					final String priority = rs.getString("priority");
					// A row is kept if the pattern matches any one of three values; priority is
					// tested as the raw column value, not the translated word.
					if (eventDesc.matches(regexString) || eventId.matches(regexString) || priority.matches(regexString)) {
						events.add(mapEvent(rs, eventTzOffset, locale));
					}
				}

			} else {
				// The column name is quoted as an identifier so it cannot inject SQL.
				final String sql = "SELECT * FROM sysevents where(\"" + filterField.replace("\"", "\"\"") + "\" LIKE ?) ORDER BY id DESC ";
				preparedStatement = dbConnection.prepareStatement(sql);
				preparedStatement.setString(1, sqlFix(filterText));
				rs = preparedStatement.executeQuery();
				while (rs.next()) {
					events.add(mapEvent(rs, eventTzOffset, locale));
				}
			}
		} finally {
			// Resources close in reverse order of opening; each is checked for null because an
			// exception can occur before it is assigned.
			if (rs != null) {
				rs.close();
			}
			if (preparedStatement != null) {
				preparedStatement.close();
			}
			if (dbConnection != null) {
				dbConnection.close();
			}
		}

		// The list is empty when no row passes the filter.
		return events;
	}


	/**
	 * Holds one row; the outer class sets the fields directly, and convertEventsToMap reads them
	 * through the getters.
	 */
	protected class SysEvent extends Event {
		protected int id;
		protected String occurred;
		protected String eventid;
		protected String priority;
		protected String description;
		/**
		 * The same value for every event built during one call.
		 */
		protected int tzOffset;

		protected SysEvent() {
			super();
		}

		public int getId() {
			return id;
		}

		public String getOccurred() {
			return occurred;
		}

		public String getEventid() {
			return eventid;
		}

		public String getPriority() {
			return priority;
		}

		public String getDescription() {
			return description;
		}

		public int getTzOffset() {
			return tzOffset;
		}
	}

}
