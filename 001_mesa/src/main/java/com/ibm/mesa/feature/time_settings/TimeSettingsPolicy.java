/*
 * Binds the "time" document type to a policy whose root object is a TimePolicy.
 */
package com.ibm.mesa.feature.time_settings;

import com.ibm.mesa.jaxb.time_settings.TimePolicy;
import com.ibm.mesa.policy.MesaPolicy;

public class TimeSettingsPolicy extends MesaPolicy<TimePolicy> {

    public static String DOC_TYPE = "time";

    public TimeSettingsPolicy() {
        super(TimePolicy.class);
    }

}
