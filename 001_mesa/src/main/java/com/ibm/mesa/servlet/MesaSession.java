/*
 * Session contract: the identity, the CSRF key, activity timestamp updates and deletion.
 */
package com.ibm.mesa.servlet;

public interface MesaSession {
    MesaIdentity getIdentity();
    String getCSRFKey();

    void updateActivityTimestamp();
    void updateActivityTimestamp(long currentTime);
    void delete();
}
