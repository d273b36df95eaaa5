/*
 * Builds the validation policy for the log database document. The root's logdbObjects list gets a
 * LengthValidator(1, 1). Each object gets UUID, name and comment checks, a 0 to 100 range on each
 * of three allocations, and the sum check from AllocationValidator.
 */
package com.ibm.mesa.feature.logdb_object;

import com.ibm.mesa.jaxb.logdb_object.LogdbObjectType;
import com.ibm.mesa.jaxb.logdb_object.PolicyType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.LengthValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.RangeValidator;
import com.ibm.mesa.validators.UUIDValidator;

public class LogdbPolicy extends MesaPolicy<PolicyType> {

	/**
	 * LogdbServlet passes this document type to its superclass, together with this policy class.
	 */
	public static String DOC_TYPE = "logdb";

	public LogdbPolicy() {
		super(PolicyType.class);
		setValidators(PolicyType.class, literals.Array(literals.Tuple("logdbObjects", new LengthValidator(1, 1))));
		// AllocationValidator casts what it receives to LogdbObjectType, so the "_item" entry must
		// hand it the whole object rather than a single field value.
		setValidators(LogdbObjectType.class, literals.Array(literals.Tuple("uuid", new UUIDValidator()), literals.Tuple("name", new NameValidator()), literals.Tuple("comment", new CommentValidator()),
		literals.Tuple("aclEventsAllocation", new RangeValidator(0L, 100L)), literals.Tuple("ipsEventsAllocation", new RangeValidator(0L, 100L)), literals.Tuple("sysEventsAllocation", new RangeValidator(0L, 100L)),
				literals.Tuple("_item", new AllocationValidator())));
	}

}
