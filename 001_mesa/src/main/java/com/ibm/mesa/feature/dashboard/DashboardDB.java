package com.ibm.mesa.feature.dashboard;

import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.common.MissingJsonKeyException;
import com.ibm.mesa.db.MesaDB;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Static access to the dashboards table. Each non-private method opens its own connection and
 * closes it on return.
 */
class DashboardDB {
    private static final String UPDATE_VISIBILITY =
        "UPDATE dashboards SET visibility = ? WHERE name = ?";
    private static final String GET_WIDGETS =
        "SELECT name, visibility, column, row FROM dashboards ORDER BY column, row;";
    private static final String CLEAR_WIDGETS =
        "DELETE FROM dashboards;";
    private static final String ADD_WIDGET =
        "INSERT INTO dashboards (name, column, row, visibility)  VALUES (?, ?, ?, ?); ";
    private static final String JDBC_CONNECTION =
            "jdbc:sqlite:/var/www/lmi/db/production.sqlite3";

    private static Connection getConnection() throws SQLException {
        return MesaDB.getConnection(JDBC_CONNECTION);
    }

    /**
     * Returns the list's toString. With no rows this is "[]", and each element's text comes from
     * MesaJson.toString.
     */
    protected static final String getWidgetJson() throws SQLException {
        MesaJson cur;
        ArrayList<MesaJson> widgets = new ArrayList<MesaJson>();
        Connection conn = getConnection();
        PreparedStatement stmt = conn
                .prepareStatement(GET_WIDGETS);
        ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
            cur = new MesaJson();
            cur.put("name", rs.getString(1));
            cur.put("visibility", rs.getInt(2));
            cur.put("column", rs.getInt(3));
            cur.put("row", rs.getInt(4));
            widgets.add(cur);
        }
        rs.close();
        stmt.close();
        conn.close();
        return widgets.toString();
    }

    /**
     * Update the dashboard positions of multiple dashboard widgets
     *
     * @param list
     *            List of widget positions to be inserted
     * @throws SQLException
     */
    protected static void updatePositions(ArrayList<MesaJson> list)
    throws SQLException, MissingJsonKeyException {
        Connection conn = getConnection();
        // Every row is deleted before the list is inserted. Afterwards the table holds exactly the
        // entries in list, so an empty list leaves it empty.
        clearWidgets(conn);
        for (MesaJson json : list) {
            addWidget(json, conn);
        }
        conn.close();
        return;
    }

    /**
     * Update the dashboard position of a single dashboard widget
     *
     * @param json
     * @throws SQLException
     */
    protected static void updatePosition(MesaJson json) throws SQLException, MissingJsonKeyException {
        Connection conn = getConnection();
        // A single position also clears the table first, so the dashboard then holds only this one
        // widget.
        clearWidgets(conn);
        addWidget(json, conn);
        conn.close();
    }

    /**
     * Clear all widgets from dashboards table
     *
     * @param conn
     *            Connection to dashboards database
     * @throws SQLException
     * @throws MissingJsonKeyException
     */
    private static void clearWidgets(Connection conn) throws SQLException, MissingJsonKeyException {
        PreparedStatement stmt = conn.prepareStatement(CLEAR_WIDGETS);
        stmt.execute();
        stmt.close();
    }

    /**
     * Add a widget to database
     *
     * @param json
     *            Widget name and postion information
     * @param conn
     *            Connection to dashboards database
     * @throws SQLException
     * @throws MissingJsonKeyException
     */
    private static void addWidget(MesaJson json, Connection conn)
    throws SQLException, MissingJsonKeyException {
        // Parameter indexes follow the column order of ADD_WIDGET (name, column, row, visibility),
        // not the order of the JSON keys.
        PreparedStatement stmt = conn.prepareStatement(ADD_WIDGET);
        stmt.setString(1, json.getString("name", true));
        stmt.setLong(2, json.getLong("column", true));
        stmt.setLong(3, json.getLong("row", true));
        stmt.setLong(4, json.getLong("visibility", true));
        stmt.execute();
        stmt.close();
    }

    /**
     * Update a widget's visibility
     *
     * @param json
     *            A widget name and its desired visibility
     * @throws SQLException
     */
    protected static void updateVisibility(MesaJson json)
    throws SQLException, MissingJsonKeyException {
        Connection conn = getConnection();
        PreparedStatement stmt = conn.prepareStatement(UPDATE_VISIBILITY);
        // Parameter 1 is the new visibility and 2 is the name matched in the WHERE clause. A name
        // that matches no row updates nothing and raises no error.
        stmt.setLong(1, json.getLong("visibility", true));
        stmt.setString(2, json.getString("name", true));
        stmt.executeUpdate();
        stmt.close();
        conn.close();
    }

}
