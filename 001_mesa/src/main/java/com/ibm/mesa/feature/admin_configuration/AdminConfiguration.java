/*
 * Holds the values of an admin settings form: old, new and confirmation passwords plus a session
 * timeout. Each password has a has check that reports false for null or an empty string, so
 * callers can tell an omitted field from a filled one.
 */
package com.ibm.mesa.feature.admin_configuration;

public class AdminConfiguration {
  private String  oldPassword;
  private String  newPassword;
  private String  confirmPassword;
  /**
   * Boxed Long, so null means no timeout was given; unlike the passwords, it has no has check.
   */
  private Long    sessionTimeout;

  public AdminConfiguration() {
  }

  public void setOldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
  }

  public String getOldPassword() {
    return oldPassword;
  }

  public boolean hasOldPassword() {
    // A string of only spaces has a length above zero, so it counts as present.
    return    oldPassword != null
           && oldPassword.length() > 0;
  }


  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }

  public String getNewPassword() {
    return newPassword;
  }

  public boolean hasNewPassword() {
    return    newPassword != null
           && newPassword.length() > 0;
  }

  public void setConfirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
  }

  public String getConfirmPassword() {
    return confirmPassword;
  }

  public boolean hasConfirmPassword() {
    return    confirmPassword != null
           && confirmPassword.length() > 0;
  }



  public void setSessionTimeout(Long sessionTimeout) {
    this.sessionTimeout = sessionTimeout;
  }

  public Long getSessionTimeout() {
    return sessionTimeout;
  }
}
