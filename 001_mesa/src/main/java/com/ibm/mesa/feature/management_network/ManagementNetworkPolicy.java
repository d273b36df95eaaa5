package com.ibm.mesa.feature.management_network;

import static com.ibm.mesa.literals.Array;
import static com.ibm.mesa.literals.Tuple;

import com.ibm.mesa.jaxb.management_network.ConfigType;
import com.ibm.mesa.jaxb.management_network.DNSType;
import com.ibm.mesa.jaxb.management_network.MgmtInterfaceType;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.ConditionalValidator;
import com.ibm.mesa.validators.HostnameValidator;
import com.ibm.mesa.validators.Invalidator;
import com.ibm.mesa.validators.IpAddressValidator;
import com.ibm.mesa.validators.Ipv4AddressValidator;
import com.ibm.mesa.validators.Ipv4NetmaskValidator;
import com.ibm.mesa.validators.Ipv6AddressValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.PresenceValidator;
import com.ibm.mesa.validators.ReValidator;
import com.ibm.mesa.validators.SimpleConditionalValidator;
import com.ibm.mesa.validators.UnaryValidator;

/**
 * Validation rules for the management network document, registered per JAXB type. A "_item" entry
 * hands the whole object to its predicate, and the Invalidator then reports the error against the
 * named field.
 */
public class ManagementNetworkPolicy extends MesaPolicy<com.ibm.mesa.jaxb.management_network.PolicyType> {
	public static String DOC_TYPE = "management_network";

	/**
	 * Wraps validators of optional fields so they run only when a value is set. An empty string is
	 * not null, so it is still validated.
	 */
	Predicate isnt_null = new Predicate() {
		public boolean evaluate(Object str) {
			return str != null;
		}
	};

	// Is the current default interface disabled?
	Predicate defaultInterfaceIsDisabled = new Predicate() {
		// Also true when no interface has the default port, so a default pointing at an unknown
		// port is rejected the same way. With several matching ports, one explicitly disabled
		// match is enough.
		public boolean evaluate(Object root) {
			com.ibm.mesa.jaxb.management_network.PolicyType pt = (com.ibm.mesa.jaxb.management_network.PolicyType) root;
			String def_iface = pt.getConfig().getDefaultInterface();
			boolean result = true;
			for (MgmtInterfaceType iface : pt.getMgmtInterfaces()) {
				if (iface.getPort() != null && iface.getPort().equals(def_iface)) {
					result = false;
					// Holds isEnabled(). Only an explicit false counts as disabled; a missing flag
					// does not.
					Boolean enabled = iface.isEnabled();
					if (enabled != null && !enabled)
						return true;
				}
			}
			return result;
		}
	};

	// Is the current default interface equal to the kill interface?
	Predicate defaultInterfaceIsAutoKillInterface = new Predicate() {
		public boolean evaluate(Object root) {
			// Registered on ConfigType, so this receives the config element, not the policy root.
			// A missing killInterface never conflicts.
			ConfigType conf = (ConfigType) root;
			if (conf.getKillInterface() != null && conf.getDefaultInterface().compareTo(conf.getKillInterface()) == 0)
				return true;
			return false;
		}
	};

	// Are both auto and dns set in a dns element?
	Predicate badBothAutoAndDNSChoice = new Predicate() {
		public boolean evaluate(Object item) {
			DNSType dns = (DNSType) item;
			if (dns.isAutoAssigned() != null && dns.getServers() != null)
				return true;
			return false;
		}
	};

	// Neither auto or dns set in a dns element?
	Predicate badNoAutoOrDNSChoice = new Predicate() {
		public boolean evaluate(Object item) {
			DNSType dns = (DNSType) item;
			if (dns.isAutoAssigned() == null && dns.getServers() == null)
				return true;
			return false;
		}
	};

	// Both dhcp and staticAddr set
	Predicate badBothDHCPAndStaticChoice = new Predicate() {
		public boolean evaluate(Object item) {
			MgmtInterfaceType iface = (MgmtInterfaceType) item;
			if (iface.getIP4() != null && iface.getIP4().isDHCP() != null && iface.getIP4().getStaticAddr() != null)
				return true;
			return false;
		}
	};

	// Both auto and staticAddr set
	Predicate badBothAutoAndStaticChoice = new Predicate() {
		public boolean evaluate(Object item) {
			MgmtInterfaceType iface = (MgmtInterfaceType) item;
			if (iface.getIP6() != null && iface.getIP6().isAuto() != null && iface.getIP6().getStaticAddr() != null)
				return true;
			return false;
		}
	};

	/**
	 * Half duplex is offered only at 10 and 100. 1000 and 10000 are full duplex only.
	 */
	private static final String SPEED_DUPLEX_RE = "Auto|10H|10F|100H|100F|1000F|10000F";

	public ManagementNetworkPolicy() {
		super(com.ibm.mesa.jaxb.management_network.PolicyType.class);

		// validators
		setValidators(com.ibm.mesa.jaxb.management_network.PolicyType.class, Array(Tuple("_item", (UnaryValidator)
		// Setting the default interface to a disabled interface is invalid
				new ConditionalValidator(defaultInterfaceIsDisabled, Tuple("config", (UnaryValidator) new Invalidator("management_interface_strings.cannot_disable_default_iface"))))));

		// For defaultInterface, "M.7" and "M.42" pass while "M.0" and "M.05" fail; killInterface
		// also takes "M.0". The MAC pattern lists only upper-case hex and allows ":" or "-" after
		// each pair, e.g. "00:1A-2B:3C:4D:5E".
		setValidators(ConfigType.class, Array(
		// hostname should be a valid hostname
				Tuple("hostName", (UnaryValidator) new HostnameValidator()),
				// defaultInterface should be M.1 through M.99
				Tuple("defaultInterface", (UnaryValidator) new ReValidator("M\\.[1-9]\\d?", "errors.messages.invalid")),
				// killInterface should be M.0 through M.99
				Tuple("killInterface", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new ReValidator("M\\.\\d\\d?", "errors.messages.invalid"))),
				// killDestinationMAC should be a valid mac address
				Tuple("killDestinationMAC", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new ReValidator("([0-9A-F]{2}[:-]){5}([0-9A-F]{2})", "errors.messages.invalid"))),
				// killInterface should not be the same as defaultInterface
				Tuple("_item", (UnaryValidator) new ConditionalValidator(defaultInterfaceIsAutoKillInterface, Tuple("killInterface", (UnaryValidator) new Invalidator(
						"management_interface_strings.cannot_set_default_iface_as_kill"))))));

		// Together these two checks require exactly one of autoAssigned and servers. Both messages
		// are reported on autoAssigned.
		setValidators(DNSType.class, Array(Tuple("_item", (UnaryValidator) new ConditionalValidator(badBothAutoAndDNSChoice, Tuple("autoAssigned", (UnaryValidator) new Invalidator(
				"management_interface_strings.validation.dns_choice")))),
		// Issue error if neither autoAssigned nor servers is set
				Tuple("_item", (UnaryValidator) new ConditionalValidator(badNoAutoOrDNSChoice, Tuple("autoAssigned", (UnaryValidator) new Invalidator(
						"management_interface_strings.validation.no_dns_choice"))))));

		// primaryDNS is required. The other two are checked only when set.
		setValidators(DNSType.Servers.class, Array(
		// validate that each dns is ip address. not all are required
				Tuple("primaryDNS", (UnaryValidator) new IpAddressValidator()), Tuple("secondaryDNS", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new IpAddressValidator())),
				Tuple("tertiaryDNS", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new IpAddressValidator()))));

		// Port uses the defaultInterface pattern, so no interface can be M.0. Only setting both
		// address choices is rejected; setting neither passes these checks.
		setValidators(MgmtInterfaceType.class, Array(
				// Must enable or disable the interface
				Tuple("enabled", (UnaryValidator) new PresenceValidator()),
				// An interface must have a port defined
				Tuple("port", (UnaryValidator) new ReValidator("M\\.[1-9]\\d?", "errors.messages.invalid")),
				// An interface must have a speedDuplex
				Tuple("speedDuplex", (UnaryValidator) new ReValidator(SPEED_DUPLEX_RE, "errors.messages.inclusion")),
				// IP4 should not have both DHCP and StaticAddr defined
				Tuple("_item", (UnaryValidator) new ConditionalValidator(badBothDHCPAndStaticChoice, Tuple("ip4", (UnaryValidator) new Invalidator(
						"management_interface_strings.validation.dhcp_choice")))),
				// IP6 should not have both auto and StaticAddr defined
				Tuple("_item", (UnaryValidator) new ConditionalValidator(badBothAutoAndStaticChoice, Tuple("ip6", (UnaryValidator) new Invalidator(
						"management_interface_strings.validation.auto_choice"))))));

		setValidators(MgmtInterfaceType.IP4.StaticAddr.class, Array(
		// validate that each address is an ipv4 address. none are required
				Tuple("ipAddr", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new Ipv4AddressValidator())), Tuple("subnetMask", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new Ipv4NetmaskValidator())),
				Tuple("gatewayIpAddr", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new Ipv4AddressValidator()))));

		setValidators(MgmtInterfaceType.IP6.StaticAddr.class, Array(
		// validate that each address is an ipv6 address. none are required
				Tuple("ipAddr", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new Ipv6AddressValidator())),
				Tuple("gatewayIpAddr", (UnaryValidator) new SimpleConditionalValidator(isnt_null, new Ipv6AddressValidator()))));
	}
}
