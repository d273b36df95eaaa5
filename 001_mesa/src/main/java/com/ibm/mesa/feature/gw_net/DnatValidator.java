/*
 * Validates a whole destination NAT object. The destination must be an IPv4 or IPv6 address, and
 * for IPv4 the translated destination and mask or prefix are checked when non-empty. A port or
 * translated port requires TCP or UDP. Each failure appends a message key to errors and makes the
 * result false without stopping later checks.
 */
package com.ibm.mesa.feature.gw_net;

import com.ibm.mesa.jaxb.gw_net.v1_1.DnatObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.ProtocolType;
import com.ibm.mesa.validators.NetworkChecks;
import com.ibm.mesa.validators.UnaryValidator;

import java.util.List;

public class DnatValidator extends UnaryValidator
{

	@Override
	public boolean isValid(Object value, String fieldName, List<String> errors)
	{
		boolean isValid = true;

		DnatObjectType dnat = (DnatObjectType) value;
		String i18n_root = "com.ibm.mesa.jaxb.gw_net.DnatObjectType.";
		String ipver = "";

		if (NetworkChecks.isIpv4(dnat.getDestination()))
		{
			ipver = "ipv4";
		}
		else if (NetworkChecks.isIpv6(dnat.getDestination()))
		{
			ipver = "ipv6";
		}
		else
		{
			isValid = false;
			addError(errors, i18n_root + "destination", "gw_net.invalid_nat_address");
		}

		// ipver stays empty when the destination matched neither family, so the default branch
		// adds a second error for that case.
		switch (ipver)
		{
		case "ipv4":
			if (dnat.getXlatedDestination() != null && !dnat.getXlatedDestination().isEmpty())
			{
				if (!NetworkChecks.isIpv4(dnat.getXlatedDestination()))
				{
					isValid = false;
					addError(errors, i18n_root + "xlatedDestination", "must_be_valid_ipv4_address");
				}
			}

			if (dnat.getMaskOrPrefix() != null && !dnat.getMaskOrPrefix().isEmpty())
			{
				if (!NetworkChecks.isIpv4(dnat.getMaskOrPrefix()) && !NetworkChecks.isIpv4NetworkPrefix(dnat.getMaskOrPrefix()))
				{
					isValid = false;
					addError(errors, i18n_root + "maskOrPrefix", "gw_net.invalid_nat_ipv4_maskOrPrefix");
				}
			}
			break;
		case "ipv6":
			// TODO: ipv6 validation
		default:
			isValid = false;
			addError(errors, i18n_root + "xlatedDestination", "must_be_valid_ipv4_address");
			break;
		}

		// The protocol check runs if either port is non-null; a null protocol also fails it.
		if (dnat.getPort() != null || dnat.getXlatedPort() != null)
		{
			if (dnat.getProtocol() == null || (!dnat.getProtocol().equals(ProtocolType.TCP) && !dnat.getProtocol().equals(ProtocolType.UDP)))
			{
				isValid = false;
				addError(errors, i18n_root + "port", "gw_net.invalid_nat_port_protocol");
			}
		}

		return isValid;
	}
}
