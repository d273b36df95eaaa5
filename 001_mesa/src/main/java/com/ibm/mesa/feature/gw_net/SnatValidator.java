/*
 * Checks one source-NAT rule, appending an error key to errList for each broken rule and returning
 * false if any is found. The source address decides the address family, which governs the checks
 * on the translated source and mask; the port/protocol and masquerade rules are checked afterwards
 * on their own, so one call can report several errors.
 */
package com.ibm.mesa.feature.gw_net;

import com.ibm.mesa.jaxb.gw_net.v1_1.ProtocolType;
import com.ibm.mesa.jaxb.gw_net.v1_1.SnatObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.SnatType;
import com.ibm.mesa.validators.NetworkChecks;
import com.ibm.mesa.validators.UnaryValidator;

import java.util.List;

public class SnatValidator extends UnaryValidator {

	@Override
	public boolean isValid(Object value, String errorCode, List<String> errList) {
		
		SnatObjectType snat = (SnatObjectType) value;
		boolean valid = true;
		String path_prefix = "com.ibm.mesa.jaxb.gw_net.SnatObjectType.";
		
		String address_type = "";
		if( NetworkChecks.isIpv4(snat.getSource()) )
		{ 
			address_type = "ipv4";
		} else if( NetworkChecks.isIpv6(snat.getSource()) ) {
			address_type = "ipv6";
		} else {
			addError(errList, path_prefix + "source", "gw_net.invalid_nat_address");
			valid = false; 
		}
		
		// validate xlatedSource and maskOrPrefix by address_type 
		switch(address_type){
			// A null or empty xlatedSource or mask is accepted; a mask passes either as a dotted
			// IPv4 address or as a network prefix.
			case "ipv4":
				// xlatedSource
				if( snat.getXlatedSource() != null &&
						!snat.getXlatedSource().isEmpty() &&
						!NetworkChecks.isIpv4(snat.getXlatedSource())
						){
					valid = false;
					addError(errList, path_prefix + "xlatedSource", "must_be_valid_ipv4_address");						
				}
				// ipv4 mask
				if( snat.getMaskOrPrefix() != null && 
						!snat.getMaskOrPrefix().isEmpty() &&
						!NetworkChecks.isIpv4(snat.getMaskOrPrefix()) &&
						!NetworkChecks.isIpv4NetworkPrefix(snat.getMaskOrPrefix())
						){
					valid = false;
					addError(errList, path_prefix + "maskOrPrefix", "gw_net.invalid_nat_ipv4_maskOrPrefix");
				}
				break;
				
			// Falls through to default, so an IPv6 source is always rejected, reported under
			// xlatedSource.
			case "ipv6":
				// only ipv4 sources are accepted
			default:
				valid = false;
				addError(errList, path_prefix + "xlatedSource", "must_be_valid_ipv4_address");	
				break;
		}
		
		// check port and protocol
		// if snat port or xlatedPort is set, snat protocol must be TCP or UDP
		if((snat.getPort() != null || snat.getXlatedPort() != null) &&
				(snat.getProtocol() == null ||
				 (!snat.getProtocol().equals(ProtocolType.TCP) && !snat.getProtocol().equals(ProtocolType.UDP)) ))
		{
			// For example, a port with protocol ANY or with no protocol fails here.
			valid = false;
			addError(errList, path_prefix + "port", "gw_net.invalid_nat_port_protocol");
		}
		
		// if type is MASQUERADE, the protocol should be ANY, xlatedSource should be empty
		if( snat.getType().equals(SnatType.MASQUERADE) ){
			// A null protocol is allowed for masquerade; only an explicit non-ANY value fails.
			if(snat.getProtocol() != null){
				if( !snat.getProtocol().equals(ProtocolType.ANY) ){
					valid = false;
					addError(errList, path_prefix + "protocol", "gw_net.invalid_masq_no_protocol");
				}
			}
			if(snat.getXlatedSource() != null && !snat.getXlatedSource().isEmpty()){
				valid = false;
				addError(errList, path_prefix + "xlatedSource", "gw_net.invalid_masq_no_to_source");
			}
		}
		// for any other type xlatedSource must be present
		else if( snat.getXlatedSource() == null){
			// Only null is rejected, so an empty xlatedSource passes this check; the error is
			// filed under the port field.
			valid = false;
			addError(errList, path_prefix + "port", "errors.messages.blank");
		}
		
		return valid;
	}
	
}
