/*
 * Builds the validation rules for a gw_net policy document. Each constructor registers, per
 * generated schema type, a list of field-name and validator pairs with the MesaPolicy base.
 * Optional fields are wrapped with ifNotEmpty, while bare entries such as an IPv4 address and
 * netmask get no such gate. Entries keyed "_item" hold validators that take the whole object, such
 * as DnatValidator, for rules spanning several fields.
 */
package com.ibm.mesa.feature.gw_net;

import com.ibm.mesa.jaxb.gw_net.v1_1.DNSType;
import com.ibm.mesa.jaxb.gw_net.v1_1.DnatObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.GeneralType;
import com.ibm.mesa.jaxb.gw_net.v1_1.InterfaceObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.InterfaceType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv4AddressObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv6AddressObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.SnatObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.StaticRouteObjectType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.ConditionalValidator;
import com.ibm.mesa.validators.IpAddressValidator;
import com.ibm.mesa.validators.Ipv4AddressValidator;
import com.ibm.mesa.validators.Ipv4NetmaskValidator;
import com.ibm.mesa.validators.Ipv6AddressValidator;
import com.ibm.mesa.validators.Ipv6PrefixLengthValidator;
import com.ibm.mesa.validators.LengthValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.NumericValidator;
import com.ibm.mesa.validators.PortValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.ReValidator;
import com.ibm.mesa.validators.SearchDomainsValidator;
import com.ibm.mesa.validators.SimpleConditionalValidator;
import com.ibm.mesa.validators.SystemHostnameValidator;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UnaryValidator;

public class GwNetPolicy extends MesaPolicy<com.ibm.mesa.jaxb.gw_net.v1_1.PolicyType>
{
	public static String DOC_TYPE = "gw_net";

	//TODO: Move this into MesaPolicy class
	Predicate NotEmpty = new Predicate()
	{
		// null is false, a String is true only when it has characters, and any other non-null
		// object, such as a number 0, counts as non-empty.
		@Override
		public boolean evaluate(Object t)
		{
			if (t == null)
				return false;
			else if (t instanceof String)
				return !((String) t).isEmpty();
			else
				return true;
		}
	};

	//TODO: Move this into MesaPolicy class
	protected UnaryValidator ifNotEmpty(UnaryValidator v)
	{
		// Gates v behind the NotEmpty predicate through SimpleConditionalValidator.
		return new SimpleConditionalValidator(NotEmpty, v);
	}

	protected Predicate IsVlan = new Predicate()
	{
		@Override
		public boolean evaluate(Object t)
		{
			// True only for an InterfaceObjectType whose type is VLAN; any other object or null is
			// false.
			if (t == null)
				return false;
			if (t instanceof InterfaceObjectType)
				return ((InterfaceObjectType) t).getType().equals(InterfaceType.VLAN);
			return false;
		}
	};

	public GwNetPolicy(Class<com.ibm.mesa.jaxb.gw_net.v1_1.PolicyType> c)
	{
		super(c);
		// Both constructors end in initialize, so the rule set is the same whichever is used.
		initialize();
	}

	public GwNetPolicy()
	{
		super(com.ibm.mesa.jaxb.gw_net.v1_1.PolicyType.class);
		initialize();
	}

	private void initialize()
	{
		this.setValidators(GeneralType.class, literals.Array(literals.Tuple("hostName", new SystemHostnameValidator())

		));

		// Each DNS field is validated only when set; the server fields take any IP address form.
		this.setValidators(DNSType.class, literals.Array(literals.Tuple("autoFromInterface", ifNotEmpty(new UUIDValidator())), literals.Tuple("primaryServer", ifNotEmpty(new IpAddressValidator())),
				literals.Tuple("secondaryServer", ifNotEmpty(new IpAddressValidator())), literals.Tuple("tertiaryServer", ifNotEmpty(new IpAddressValidator())),
				literals.Tuple("searchDomains", ifNotEmpty(new SearchDomainsValidator()))));

		// vlanId has two entries. The "_item" conditional applies the 0 to 4094 range only to VLAN
		// interfaces, and the plain entry applies the same range to any non-empty vlanId.
		// bondingMode must match one listed mode as the whole string.
		this.setValidators(InterfaceObjectType.class,
				literals.Array(literals.Tuple("name", ifNotEmpty(new LengthValidator(0, 50))), literals.Tuple("comment", new CommentValidator()),
						// vlanId of a VLAN interface must be between 0 and 4094
						literals.Tuple("_item", new ConditionalValidator(IsVlan, literals.Tuple("vlanId", new NumericValidator(0L, 4094L).setMsgKey("gw_net.invalid_vlanId_range")))),
						literals.Tuple("vlanId", ifNotEmpty(new NumericValidator(0L, 4094L).setMsgKey("gw_net.invalid_vlanId_range"))),
						literals.Tuple("label", new NameValidator()), literals.Tuple("bondingMode",
								ifNotEmpty(new ReValidator("^(none|slave|balance-rr|active-backup|balance-xor|broadcast|802.3ad|balance-tlb|balance-alb)$", "errors.messages.inclusion"))),
						literals.Tuple("bondedTo", ifNotEmpty(new UUIDValidator()))
				));

		// Address and netmask have no ifNotEmpty gate, while broadcastAddress is checked only when
		// present.
		this.setValidators(Ipv4AddressObjectType.class, literals.Array(literals.Tuple("address", new Ipv4AddressValidator()), literals.Tuple("maskOrPrefix", new Ipv4NetmaskValidator()),
				literals.Tuple("broadcastAddress", ifNotEmpty(new Ipv4AddressValidator()))));

		this.setValidators(Ipv6AddressObjectType.class, literals.Array(literals.Tuple("address", new Ipv6AddressValidator()), literals.Tuple("prefixLength", new Ipv6PrefixLengthValidator())));

		// RouteValidator takes the whole route object, and interfaceUUID must be a UUID when
		// given.
		this.setValidators(StaticRouteObjectType.class, literals.Array(literals.Tuple("_item", new RouteValidator()), literals.Tuple("interfaceUUID", ifNotEmpty(new UUIDValidator()))));

		// DnatValidator covers cross-field rules such as port needing TCP or UDP, while each port
		// value is also checked alone by PortValidator.
		this.setValidators(DnatObjectType.class, literals.Array(literals.Tuple("_item", new DnatValidator()), literals.Tuple("port", ifNotEmpty(new PortValidator())),
				literals.Tuple("xlatedPort", ifNotEmpty(new PortValidator())), literals.Tuple("inputInterfaceUUID", ifNotEmpty(new UUIDValidator()))));

		// Same layout as DNAT, plus an optional outputInterfaceUUID.
		this.setValidators(SnatObjectType.class, literals.Array(literals.Tuple("_item", new SnatValidator()), literals.Tuple("port", ifNotEmpty(new PortValidator())),
				literals.Tuple("xlatedPort", ifNotEmpty(new PortValidator())), literals.Tuple("inputInterfaceUUID", ifNotEmpty(new UUIDValidator())),
				literals.Tuple("outputInterfaceUUID", ifNotEmpty(new UUIDValidator()))));

		// GwNetValidator receives the whole top-level policy object.
		this.setValidators(com.ibm.mesa.jaxb.gw_net.v1_1.PolicyType.class, literals.Array(literals.Tuple("_item", new GwNetValidator())));

		// TODO: create a "duplicate" policy collection property to use for validating duplicate names.
		// names must be unique among dnat objects, snat objects
		// names for interfaces must be unique
	}

}
