/*
 * Registers field validators for address range objects and a name uniqueness check for the object
 * list, both handed to the MesaPolicy base bound to the range PolicyType.
 */
package com.ibm.mesa.addr_range;

import static com.ibm.mesa.literals.Array;
import static com.ibm.mesa.literals.Tuple;

import com.ibm.mesa.jaxb.addr_range.PolicyType;
import com.ibm.mesa.jaxb.addr_range.RangeAddressObjectType;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.NetRangeValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.PresenceValidator;
import com.ibm.mesa.validators.ReValidator;
import com.ibm.mesa.validators.SimpleConditionalValidator;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UniquenessValidator;
import com.ibm.mesa.validators.ValuesRangeValidator;

public class AddressRangePolicy extends MesaPolicy<PolicyType>
{
	/**
	 * The DOC_TYPE this class uses
	 */
	@SuppressWarnings("hiding")
	public static String DOC_TYPE = "addr_range";

	/**
	 * Predicate that is true for any non-null object; the optional vlanId and adapters checks are
	 * each paired with it through SimpleConditionalValidator.
	 */
	Predicate isnt_null = new Predicate()
	{
		@Override
		public boolean evaluate(Object pObj)
		{
			return pObj != null;
		}
	};

	public AddressRangePolicy()
	{
		super(PolicyType.class);

		// Validators are keyed by JAXB class and field name; vlanId is bounded to 0 through 4095,
		// and the adapters pattern describes comma-separated dot pairs of one to five digits, so
		// "1.2,10.20" fits while "1.2," and "123456.1" do not.
		setValidators(
		    RangeAddressObjectType.class,
		    Array(Tuple("uuid", new UUIDValidator()), Tuple("vlanId", new SimpleConditionalValidator(isnt_null, new ValuesRangeValidator(0, 4095))),
		        Tuple("adapters", new SimpleConditionalValidator(isnt_null, new ReValidator("\\d{1,5}\\.\\d{1,5}(,\\d{1,5}\\.\\d{1,5})*",
		            "errors.messages.invalid"))), Tuple("name", new NameValidator()), Tuple("comment", new CommentValidator()),
           Tuple("objType", new PresenceValidator()), Tuple("value", new NetRangeValidator())));

		// top level validators
		setValidators(PolicyType.class, Array(Tuple("rangeAddressObjects", new UniquenessValidator("name").setMsgKey("errors.messages.duplicate"))));
	}
}
