/*
 * Defines the "system_alerts" policy document, whose root is a PolicyType, and registers checks
 * for each EntityRefType entry: the uuid format, an objType matching snmp|email|logdb|rsyslog, and
 * a reference check on the whole item. That check's lookup data and its on/off switch arrive later
 * through the two setters.
 */
package com.ibm.mesa.feature.system_alert;

import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.jaxb.common.mesa.EntityType;
import com.ibm.mesa.jaxb.system_alert.PolicyType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.ConditionalRefValidator;
import com.ibm.mesa.validators.ReValidator;
import com.ibm.mesa.validators.UUIDValidator;

import java.util.Map;

public class SystemAlertPolicy extends MesaPolicy<PolicyType> {

    public static String DOC_TYPE = "system_alerts";

    /**
     * Kept as a field so the setters below can give it reference data and switch it on after
     * construction.
     */
    private ConditionalRefValidator m_refTypeValidator = new ConditionalRefValidator();


    public SystemAlertPolicy() {
        super(PolicyType.class);
        setValidators(EntityRefType.class, literals.Array(
            literals.Tuple("uuid",    new UUIDValidator()),
            literals.Tuple("objType", new ReValidator("snmp|email|logdb|rsyslog", "errors.messages.inclusion")),
            literals.Tuple("_item",   m_refTypeValidator)
        ));
    }


    public void setEntityRefTypeData(Map<String, ? extends EntityType> entityRefTypeData) {
        m_refTypeValidator.setEntityRefTypeData(entityRefTypeData);
    }


    public void setPerformRefTypeValidation(Boolean shouldPerformValidation) {
        m_refTypeValidator.setPerformValidation(shouldPerformValidation);
    }



}
