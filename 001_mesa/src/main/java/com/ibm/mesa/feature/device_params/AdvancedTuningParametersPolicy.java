package com.ibm.mesa.feature.device_params;

import com.ibm.mesa.jaxb.device_param.PolicyType;
import com.ibm.mesa.policy.MesaPolicy;

/**
 * Advanced Tuning Parameters object that stores the Advanced Tuning parameters in the MESA repository
 *
 */

public class AdvancedTuningParametersPolicy extends MesaPolicy<PolicyType>{

    /**
     * Document type passed to the servlet's base class and written as objType on every tuning
     * parameter created through the REST API.
     */
    public static String DOC_TYPE = "device_params";

    /**
     * Binds the policy to PolicyType as its root element type.
     */
    public AdvancedTuningParametersPolicy() {
        super(PolicyType.class);
    }
}
