/*
 * Holds one pending policy change as public fields for JSON output, formatting the given time once
 * at construction as "yyyy/MM/dd HH:mm:ss" in the default time zone.
 */
package com.ibm.mesa.pending_changes;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PendingChange {
  public String policyName;
  public String displayKey;
  public String dateString;
  public String owner;
  public String ui_page;

  public PendingChange(String policy, String disp, Date date, String owner, String uipage) {
    policyName= policy;
    displayKey = disp;
    dateString = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
    this.owner = owner;
    ui_page = uipage;
  }
}
