package com.ibm.mesa.feature.gw_net;

import com.ibm.mesa.jaxb.gw_net.v1_1.StaticRouteObjectType;
import com.ibm.mesa.validators.Ipv6PrefixLengthValidator;
import com.ibm.mesa.validators.NetworkChecks;
import com.ibm.mesa.validators.NumericValidator;
import com.ibm.mesa.validators.UnaryValidator;

import java.util.List;

/**
 * Checks one static route on its own. Whether its interface exists and is enabled is checked in
 * GwNetValidator.
 */
public class RouteValidator extends UnaryValidator {


	@Override
	public boolean isValid(Object value, String errorCode, List<String> errList) {
		
		// This funcion will validate the route object
		// except whether the route's interface uuid is valid (enabled)
		
		StaticRouteObjectType route = (StaticRouteObjectType) value;
		boolean valid = true;
		
		// the error information use first step route path as prefix
		String path_prefix = "com.ibm.mesa.jaxb.gw_net.StaticRouteObjectType."; 
		
		// determine the route's address type
		String address_type = "";
		// For "default", the address family follows the gateway, and no gateway means IPv4.
		if(route.getAddress().equals("default")){
			// this route is default route
			// 1. the type should follow gateway address type
			if (route.getGateway() == null || route.getGateway().isEmpty()) { address_type = "ipv4";	
			} else if (NetworkChecks.isIpv4(route.getGateway())) { address_type = "ipv4";
			} else if (NetworkChecks.isIpv6(route.getGateway())) { address_type = "ipv6";				
			} else {
				valid = false;
				addError(errList, path_prefix + "address", "gw_net.invalid_route_address");
			}
		} else {		
			if (NetworkChecks.isIpv4(route.getAddress())) {address_type = "ipv4";
			} else if(NetworkChecks.isIpv6(route.getAddress())){address_type = "ipv6";}
			else {
				valid = false;
				addError(errList, path_prefix + "address", "gw_net.invalid_route_address");
			}
		}
		
		// An invalid address leaves address_type empty, which falls to default, so no
		// family-specific checks run.
		switch(address_type){
			
			// An IPv4 mask may be empty, "0", a dotted mask or a prefix length.
			case "ipv4":
				// validate ipv4 address mask
				if(route.getMaskOrPrefix() != null && !route.getMaskOrPrefix().isEmpty()
						&& !route.getMaskOrPrefix().equals("0")
						&& !NetworkChecks.isIpv4(route.getMaskOrPrefix())
						&& !NetworkChecks.isIpv4NetworkPrefix(route.getMaskOrPrefix())){
					valid = false; 
					addError(errList, path_prefix + "maskOrPrefix", "gw_net.invalid_route_ipv4_maskOrPrefix");
				}
				// validate ipv4 gateway
				if(route.getGateway() != null && !route.getGateway().isEmpty()
						&& !NetworkChecks.isIpv4(route.getGateway())){
					valid = false; 
					addError(errList, path_prefix + "gateway", "must_be_valid_ipv4_address");
				}
				break;
				
			case "ipv6":
				// validate ipv6 mask
				if(route.getMaskOrPrefix() != null && !route.getMaskOrPrefix().isEmpty()){
					// An exception from the prefix check is reported as a generic invalid value
					// instead of propagating.
					try{
						if(!Ipv6PrefixLengthValidator.isValid(route.getMaskOrPrefix())){
							valid = false; addError(errList, path_prefix + "maskOrPrefix", "gw_net.invalid_route_ipv6_maskOrPrefix");
						}
					}catch(Exception e){
						valid = false; addError(errList, path_prefix + "maskOrPrefix", "errors.messages.invalid");
					}
				}
				
				//  validate ipv6 gateway 
				if(route.getGateway() != null && !route.getGateway().isEmpty()
						&& !NetworkChecks.isIpv6(route.getGateway())){
					valid = false; 
					addError(errList, path_prefix + "gateway", "must_be_valid_ipv6_address");
				}
				break;
				
			default:
				// invalid address, already reported above
		}
		
		// validate metric
		if( route.getMetric() != null && 
				!NumericValidator.isValid(route.getMetric(), 0L, 65535L)){
			// Reached when a set metric fails NumericValidator with bounds 0 and 65535; a null
			// metric is allowed.
			valid = false;
			addError(errList, path_prefix + "metric","gw_net.invalid_route_metric");
		}
		return valid;
	}
}
