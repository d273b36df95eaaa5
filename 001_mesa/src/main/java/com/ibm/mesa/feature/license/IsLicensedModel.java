/*
 * One component's license state. The Gson names map stored keys to fields, and the defaults read
 * as unlicensed and expired.
 */
package com.ibm.mesa.feature.license;

import com.google.gson.annotations.SerializedName;

public class IsLicensedModel
{
    public String name                  = null;
    @SerializedName("is_licensed")
    public Boolean licensed             = false;
    @SerializedName("exp_date")
    public String license_maint_date   = "";
    @SerializedName("is_expired")
    public Boolean license_maint_exp    = true;
}
