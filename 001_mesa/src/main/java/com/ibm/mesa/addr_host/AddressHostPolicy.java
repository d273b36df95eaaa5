/*
 * Declares the validation rules for host-address policy documents. The constructor hands the
 * policy class to MesaPolicy, then registers named field validators for each host address object.
 * It also registers a list-level check that keeps object names unique across the policy.
 */
package com.ibm.mesa.addr_host;

import static com.ibm.mesa.literals.*;

import com.ibm.mesa.jaxb.addr_host.HostAddressObjectType;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.IpAddressValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.PresenceValidator;
import com.ibm.mesa.validators.ReValidator;
import com.ibm.mesa.validators.SimpleConditionalValidator;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UniquenessValidator;
import com.ibm.mesa.validators.ValuesRangeValidator;

public class AddressHostPolicy extends MesaPolicy<com.ibm.mesa.jaxb.addr_host.PolicyType> {

	public static String DOC_TYPE = "addr_host";
	
/**
 * Serves as the condition for the vlanId and adapters validators below, so those optional fields
 * are checked only when present.
 */
Predicate isnt_null = new Predicate() {
        public boolean evaluate(Object x) { return(x != null); }
    };


	public AddressHostPolicy() {
		super(com.ibm.mesa.jaxb.addr_host.PolicyType.class);
		// The adapters pattern needs one or more dot-joined pairs of 1 to 5 digits, separated by
		// commas. For example, "1.2,10.3" matches, but "1.2," and "1" do not. A vlanId is
		// range-checked against 0 and 4095.
		setValidators(HostAddressObjectType.class, Array(
                  Tuple("uuid", new UUIDValidator()),
                  Tuple("vlanId", new SimpleConditionalValidator(isnt_null, new ValuesRangeValidator(0,4095))),
                  Tuple("adapters", new SimpleConditionalValidator(isnt_null, new ReValidator("\\d{1,5}\\.\\d{1,5}(,\\d{1,5}\\.\\d{1,5})*", "errors.messages.invalid"))),
                  Tuple("name", new NameValidator()),
                  Tuple("comment", new CommentValidator()),
                  Tuple("objType",new PresenceValidator()),
                  Tuple("value", new IpAddressValidator())));
                
		// Applies to the whole hostAddressObjects list and reports a repeated name under
		// errors.messages.duplicate.
		setValidators(com.ibm.mesa.jaxb.addr_host.PolicyType.class, Array(
                  Tuple("hostAddressObjects", new UniquenessValidator("name").setMsgKey("errors.messages.duplicate"))));
	}
	
}
