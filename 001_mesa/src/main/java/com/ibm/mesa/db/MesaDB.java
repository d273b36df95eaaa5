/*
 * Opens JDBC connections only when the deployment model is "Appliance"; under any other model the
 * attempt is logged and refused with an SQLException. On first use it loads the SQLite driver
 * class by name and records success in a static flag.
 */
package com.ibm.mesa.db;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MesaDB {

    /**
     * Set only after the driver class loads, so a failed load is retried on the next call.
     */
    private static boolean s_loadedSqlite = false;

    private static MesaLog s_logger = new MesaLog(MesaDB.class.getName());

    public static Connection getConnection(String url) throws SQLException {
        if (MesaProperties.DeploymentModel.equals("Appliance")) {
            if (!s_loadedSqlite) {
                try {
                    Class.forName("org.sqlite.JDBC");
                    s_loadedSqlite = true;
                } catch (ClassNotFoundException ex) {
                    s_logger.logError("Could not find sqlite jdbc driver");
                    s_logger.logException(ex);
                }
            }
            return DriverManager.getConnection(url);
        }

        s_logger.logError("Database access attempted from " + MesaProperties.DeploymentModel);
        throw new SQLException("Database access only available on appliance.");
    }
}
