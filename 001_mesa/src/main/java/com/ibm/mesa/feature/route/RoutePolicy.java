/*
 * Sets the route document type and ties RouteType fields to validators that check each field's
 * value.
 */
package com.ibm.mesa.feature.route;

import com.ibm.mesa.jaxb.route.PolicyType;
import com.ibm.mesa.jaxb.route.RouteType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.IpAddressValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.RangeValidator;
import com.ibm.mesa.validators.RouteValidator;
import com.ibm.mesa.validators.SimpleConditionalValidator;
import com.ibm.mesa.validators.UUIDValidator;

public class RoutePolicy extends MesaPolicy<PolicyType> {

	/**
	 * The servlet uses this both as the document type it loads and as the objType stamped on new
	 * routes.
	 */
	public static String DOC_TYPE = "route";

	/**
	 * True for any non-null, non-empty string. A string of only spaces counts as not blank.
	 */
	Predicate notBlank = new Predicate() {
		public boolean evaluate(Object object) {
			String s = (String)object;
			return(s != null && !s.equals(""));
		}
	};

	public RoutePolicy() {
		super(PolicyType.class);

		// The gateway is checked as an IP address only when it is not blank, so a missing gateway
		// passes. The metric must lie in 0 to 4294967295, the unsigned 32-bit range.
		setValidators(RouteType.class, literals.Array(new Tuple2[] {
			literals.Tuple("uuid", new UUIDValidator()),
			literals.Tuple("network", new RouteValidator()),
			literals.Tuple("gateway", new SimpleConditionalValidator(notBlank, new IpAddressValidator())),
			literals.Tuple("metric", new RangeValidator(0L, 4294967295L))
		}));
	}
}
