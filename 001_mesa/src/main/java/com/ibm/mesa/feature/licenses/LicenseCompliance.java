/*
 * Per-feature compliance flags, each true unless its marker file exists; display starts false.
 */
package com.ibm.mesa.feature.licenses;

public class LicenseCompliance
{
    public boolean appid   = true;
    public boolean iprep   = true;
    public boolean sslinspect   = true;
    public boolean flexperf     = true;
    public boolean display      = false;
}
