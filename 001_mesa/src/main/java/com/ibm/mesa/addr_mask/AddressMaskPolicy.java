/*
 * Declares the validation rules for mask-address policy documents. The rules match the
 * host-address policy, except that the value field goes through NetMaskValidator instead of an IP
 * address check. The constructor registers per-object field validators and then a name-uniqueness
 * check over the maskAddressObjects list.
 */
package com.ibm.mesa.addr_mask;

import static com.ibm.mesa.literals.*;

import com.ibm.mesa.jaxb.addr_mask.MaskAddressObjectType;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.NetMaskValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.PresenceValidator;
import com.ibm.mesa.validators.ReValidator;
import com.ibm.mesa.validators.SimpleConditionalValidator;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UniquenessValidator;
import com.ibm.mesa.validators.ValuesRangeValidator;

public class AddressMaskPolicy extends MesaPolicy<com.ibm.mesa.jaxb.addr_mask.PolicyType> {

	public static String DOC_TYPE = "addr_mask";
	
/**
 * Gates the vlanId and adapters checks so that absent, null values skip validation.
 */
Predicate isnt_null = new Predicate() {
        public boolean evaluate(Object x) { return(x != null); }
    };


	public AddressMaskPolicy() {
		super(com.ibm.mesa.jaxb.addr_mask.PolicyType.class);
		// An adapters value such as "3.1,4.2" passes the pattern, while a trailing comma or a
		// missing dot fails it. The value field must pass the netmask validator.
		setValidators(MaskAddressObjectType.class, Array(
                  Tuple("uuid", new UUIDValidator()),
                  Tuple("vlanId", new SimpleConditionalValidator(isnt_null, new ValuesRangeValidator(0,4095))),
                  Tuple("adapters", new SimpleConditionalValidator(isnt_null, new ReValidator("\\d{1,5}\\.\\d{1,5}(,\\d{1,5}\\.\\d{1,5})*", "errors.messages.invalid"))),
                  Tuple("name", new NameValidator()),
                  Tuple("comment", new CommentValidator()),
                  Tuple("objType",new PresenceValidator()),
                  Tuple("value", new NetMaskValidator())));
                
		// Rejects the policy when two mask objects share a name, reporting
		// errors.messages.duplicate.
		setValidators(com.ibm.mesa.jaxb.addr_mask.PolicyType.class, Array(
                  Tuple("maskAddressObjects", new UniquenessValidator("name").setMsgKey("errors.messages.duplicate"))));
	}
	
}
