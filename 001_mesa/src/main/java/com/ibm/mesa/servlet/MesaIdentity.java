/*
 * Wraps a user name; sessions build one from their stored identity.
 */
package com.ibm.mesa.servlet;

public class MesaIdentity {
    public MesaIdentity(String user) {
        m_user = user;
    }
    public String getUser() {
        return m_user;
    }
    private String m_user;
}
