/*
 * Attributes of one license, filled one key at a time from config output; text fields default to
 * empty and numbers to zero.
 */
package com.ibm.mesa.feature.licenses;

public class LicenseModel
{
    public String  name             = "";
    public String  company      = "";
    public String  user         = "";
    public String  email        = "";
    public boolean valid        = false;
    public String  expires      = "";
    public Long    quantity     = 0L;
    public String  serial_number= "";
    public String  ocn          = "";
    public Long    max_level    = 0L;
    public Long    current_level= 0L;

}
