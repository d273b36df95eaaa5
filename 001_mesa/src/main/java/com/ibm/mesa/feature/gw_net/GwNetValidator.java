package com.ibm.mesa.feature.gw_net;

import com.ibm.mesa.jaxb.gw_net.v1_1.InterfaceObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.InterfaceType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv4AddressObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv6AddressObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.PolicyType;
import com.ibm.mesa.jaxb.gw_net.v1_1.StaticRouteObjectType;
import com.ibm.mesa.literals;
import com.ibm.mesa.util.InetUtils;
import com.ibm.mesa.validators.UnaryValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks a whole PolicyType across its interfaces and routes. The helpers share the fields below,
 * and each call resets them first, so two calls running at once on one instance would mix their
 * state.
 */
public class GwNetValidator extends UnaryValidator {
	
	@Override
	public boolean isValid(Object value, String errorCode, List<String> errList) {
		
		// Every check runs even after one fails, so all errors are collected; the result is the
		// AND of all checks.
		boolean valid = true;
		PolicyType policy = (PolicyType) value;
		// Reset the per-validation state kept in the fields
		m_ifaceSubnetsChecked = new ArrayList<InterfaceObjectType>();
		m_haveDefaultRoute = false;
		m_ifaceByUuid = new HashMap<String, InterfaceObjectType>();
		m_ifaceByLabel = new HashMap<String, InterfaceObjectType>();
		m_countMgmtAddrs = 0;
		
		// Setup the index of interfaces
		for (InterfaceObjectType iface : policy.getInterfaces()) {
			// A repeated UUID replaces the earlier entry, so the size check below counts distinct
			// UUIDs.
			m_ifaceByUuid.put(iface.getUUID(), iface);
			// Use 'null' for interfaces without labels; vlans get their id appended
			String label = iface.getLabel() == null ? "null" : iface.getLabel();
			if(iface.getType().equals(InterfaceType.VLAN)){
				label = label+":"+iface.getVlanId();
			}
			// On a repeated key the last interface wins; validateIfaceVlans relies on this to find
			// duplicate vlans.
			m_ifaceByLabel.put(label, iface);
		}
		// Exceeding 32 adds one error, but the per-interface checks below still run.
		if (m_ifaceByUuid.size() > 32) {
			valid = false;
			addError(errList, m_fieldPrefix + "interfaces",
					"gw_net.invalid_too_many_interfaces");
		}
		
		// let's traverse the interfaces first
		for (InterfaceObjectType iface : policy.getInterfaces()) {
			// The indexes must be complete before this loop, because the vlan and bonding checks
			// look up interfaces that may come later in the list.
			boolean curValid = true;
			// check interface subnets
			curValid = validateSubnets(iface,errList) && valid;
			// check vlan id
			curValid = validateIfaceVlans(iface, errList) && curValid;
			
			// check if vlan enabled, when their parent iface not enabled
			curValid = validateIfaceVlanEnable(iface,errList) && curValid;
			// check if the number of interfaces with management addresses is
			// valid
			curValid = validateMgmtAddrs(iface, errList) && curValid;
			// check if we set default route already
			curValid = validateDefaultRoute(iface,errList) && curValid;
			// Check bonding info
			curValid = validateBonding(iface, errList) && curValid;
			
			valid = curValid && valid;
		}
		
		// traverse the routes
		for (StaticRouteObjectType route : policy.getStaticRoutes()) {
			valid = validateRoute(route, errList) && valid;	
		}

		return valid;
	}

	
	/**
	 * Each IPv4 subnet of this interface is compared with those of every interface checked before
	 * it. An overlap is reported on the later interface, once per overlapping pair. Subnets of the
	 * same interface are not compared with each other here.
	 */
	private boolean validateSubnets(InterfaceObjectType iface, List<String> errList) {
		boolean valid = true;
		// Interfaces without IPv4 are never added to m_ifaceSubnetsChecked, so getIpv4() is
		// non-null for every entry the loop below reads.
		if(iface.getIpv4() == null ) return valid;
		// the processing here is a little tricky. 
		// if an interface has N subnets, we need to check them all for overlap
		// but we also need to see if any of those N overlap with any subnet
		// of any interface I (index) we have already checked. 
		// So, we loop through all the subnets of every interface 
		// and check each of them against every subnet from the current interface
		// being evaluated.
		for (InterfaceObjectType iface_index : m_ifaceSubnetsChecked) {
			for (Ipv4AddressObjectType subnet_index : iface_index.getIpv4().getAddresses()) {
				for (Ipv4AddressObjectType subnet : iface.getIpv4().getAddresses()) {
					if (InetUtils.subnetsOverlap(subnet.getAddress(), subnet.getMaskOrPrefix(), 
							subnet_index.getAddress(), subnet_index.getMaskOrPrefix())) {
						// Identify the faulty value by its address and mask
						String netstr = subnet.getAddress() + "/" + subnet.getMaskOrPrefix();
						String iface_label = iface.getLabel();
						if(iface.getType().equals(InterfaceType.VLAN)){
							iface_label = iface_label+":"+iface.getVlanId();
						}
						valid = false;
						addError(errList, m_fieldPrefix + "ipv4Network",
								"gw_net.invalid_subnet_overlap",
								literals.Map(literals.Tuple("address", netstr), literals.Tuple("iface_label", iface_label)));
					}
				}
			}
		}
		// The interface is added only after the comparison, so it is never compared with itself.
		m_ifaceSubnetsChecked.add(iface);		
		return valid;
	}
	
	/*
	 * check that this vlan within the interface is unique 
	 */
	private boolean validateIfaceVlans(InterfaceObjectType iface, List<String> errList){
		// The index keeps the last interface under each "label:vlanId" key. Every earlier vlan
		// with the same label and id is reported, and the last one passes.
		boolean valid = true;
		// vlans are indexed by "label:vlanId"; a different interface under that key is a duplicate
		if(iface.getType().equals(InterfaceType.VLAN)){
			// Concatenation turns a null label into "null", the same key the index uses, so this
			// lookup always finds an entry.
			String iface_label = iface.getLabel()+":"+iface.getVlanId();
			if(!m_ifaceByLabel.get(iface_label).getUUID().equals(iface.getUUID())){
				valid = false;
				addError(errList, m_fieldPrefix + "vlanId",
						"gw_net.invalid_iface_vlan_duplicate");
			}
		}
		return valid;
	}
	
	/*
	 * check that if this vlan iface is enable, the interface that is connect is enable 
	 */
	private boolean validateIfaceVlanEnable(InterfaceObjectType iface, List<String> errList){
		boolean valid = true;
		// The parent is whatever interface is indexed under the vlan's bare label. If there is no
		// such entry, the vlan passes.
		if(iface.getType().equals(InterfaceType.VLAN)){
			if(iface.isEnabled()){
				String iface_label = iface.getLabel();
				if(m_ifaceByLabel.containsKey(iface_label) && !m_ifaceByLabel.get(iface_label).isEnabled()){
					iface_label = iface.getLabel();
					if(iface.getType().equals(InterfaceType.VLAN)){
						iface_label = iface_label+":"+iface.getVlanId();
					}
					valid = false;
					addError(errList, m_fieldPrefix + "enabled",
							"gw_net.invalid_iface_enabled_due_disabled_iface",
							literals.Map(literals.Tuple("iface_label", iface_label),
									literals.Tuple("iface2_label", iface.getLabel())));
				}
			}
		}
		return valid;
	}
	
	// Count of management addresses over all enabled interfaces.
	// The maximum is 16.
	int m_countMgmtAddrs = 0;
	/**
	 * The total runs across all interfaces in one isValid call. Only interfaces that have both
	 * IPv4 and IPv6 DHCP objects are counted. With DHCP enabled, the DHCP allowManagement flag
	 * counts as one address; otherwise each address with allowManagement counts. Example: 10 IPv4
	 * plus 7 IPv6 management addresses give 17, over the limit of 16.
	 */
	private boolean validateMgmtAddrs(InterfaceObjectType iface, List<String> errList){
		boolean valid = true;
		boolean too_many=false;
		int maxMgmtAddrs = 16;
		if (iface.getIpv4() != null && iface.getIpv4().getDHCP() != null
				&& iface.getIpv6() != null && iface.getIpv6().getDHCP()!=null){
			// Only enabled interfaces are counted
			if (iface.isEnabled()){
				if (iface.getIpv4().getDHCP().isEnabled()){
					// If ipv4.DHCP.enabled==true, then ipv4.DHCP.allowManagement counts as an address
					if (iface.getIpv4().getDHCP().isAllowManagement()){
						// too_many is set only on the step from 16 to 17, so the error is added
						// once for the whole policy, by the interface that crosses the limit.
						++m_countMgmtAddrs;
						// If we just hit 17 addresses, set the flag
						if(m_countMgmtAddrs==maxMgmtAddrs+1)
							too_many=true;
					}
				} else {
					// If DHCP disabled, then look at each address specifically
					for(Ipv4AddressObjectType addr : iface.getIpv4().getAddresses()){
						if(addr.isAllowManagement()){
							++m_countMgmtAddrs;
							// If we just hit 17 addresses, set the flag
							if(m_countMgmtAddrs==maxMgmtAddrs+1)
								too_many=true;
						}
					}
				}
				// Do the same for ipv6
				if (iface.getIpv6().getDHCP().isEnabled()){
					if (iface.getIpv6().getDHCP().isAllowManagement()){
						++m_countMgmtAddrs;
						// If we just hit 17 addresses, set the flag
						if(m_countMgmtAddrs==maxMgmtAddrs+1)
							too_many=true;
					}
				} else {
					for(Ipv6AddressObjectType addr : iface.getIpv6().getAddresses()){
						if(addr.isAllowManagement()){
							++m_countMgmtAddrs;
							// If we just hit 17 addresses, set the flag
							if(m_countMgmtAddrs==maxMgmtAddrs+1)
								too_many=true;
						}
					}
				}
			}
			// Over the maximum is invalid; the error is reported only once
			if(m_countMgmtAddrs>maxMgmtAddrs){
				// Any later interface that reaches this point, enabled or not, also returns false
				// but adds no further error.
				valid=false;
			}
			if(too_many){
				addError(errList, m_fieldPrefix + "address",
						"gw_net.invalid_too_many_mgmt_addrs");
			}
		}
		return valid;
	}
	
	// Only one interface may provide the default route via IPv4 DHCP
	boolean m_haveDefaultRoute;
	/**
	 * The first interface whose IPv4 DHCP provides the default route claims it; each later one is
	 * reported.
	 */
	private boolean validateDefaultRoute(InterfaceObjectType iface, List<String> errList){
		boolean valid = true;
		if(iface.getIpv4() != null && iface.getIpv4().getDHCP() != null
				&& iface.getIpv4().getDHCP().isProvidesDefaultRoute() != null){
			// The null check above comes first because this line unboxes the flag.
			if(iface.getIpv4().getDHCP().isProvidesDefaultRoute()){
				if(m_haveDefaultRoute){
					valid = false;
					addError(errList, m_fieldPrefix + "providesDefaultRoute",
							"gw_net.invalid_duplicate_default_route");
				} else {
					m_haveDefaultRoute = true;
				}
			}
		}
		return valid;
	}

	// Process a static route.  There are no restrictions on routes by themselves;
	// the only check is that the interface they reference exists and is enabled.
	private boolean validateRoute(StaticRouteObjectType route, List<String> errList){
		boolean valid = true;
		// A null enabled flag means nothing is checked; the next condition unboxes it. Disabled
		// routes and routes without an interface UUID also pass.
		if(route.isEnabled() == null) return valid;
		// Only when route enabled we check is interface enabled or not
		if( route.isEnabled() 
			&& route.getInterfaceUUID() != null
			&& route.getInterfaceUUID().length()!=0){
			// get interface which is related with this route
			InterfaceObjectType i = m_ifaceByUuid.get(route.getInterfaceUUID());
			// A UUID that matches no interface is an error, whatever the rest of the route holds.
			if( i == null){
				valid = false;
				addError(errList, m_fieldPrefix + "route",
						"gw_net.invalid_route_no_iface");
			} else {
				// we check also that iface is enabled
				if(!i.isEnabled()){
					String iface_label = i.getLabel();
					if(i.getType().equals(InterfaceType.VLAN)){
						iface_label = iface_label +":"+i.getVlanId();
					}
					String route_str = route.getAddress();
					if(route.getMaskOrPrefix() != null && route.getMaskOrPrefix().length() > 0){
						route_str = route_str+"/"+route.getMaskOrPrefix();
					}
					valid = false;
					addError(errList, m_fieldPrefix+"route",
							"gw_net.invalid_route_disabled_iface",
							literals.Map(literals.Tuple("route",route_str),
									literals.Tuple("iface_label",iface_label)));
				}
			}
		}
		return valid;
	}
	
	// For an interface, figure the effective bonding mode and check
	// various restrictions.
	private boolean validateBonding(InterfaceObjectType iface, List<String> errList) {
		// Stops at the first failed rule, so an interface gets at most one bonding error. A mode
		// of null, "" or "none" means no bonding. "slave" needs a master, and any other value
		// makes the interface a master.
		String mode = iface.getBondingMode();
		// Only non-vlan interfaces may have a bonding mode.  So if it has one and
		// it has a type of vlan, throw an error.
		if (mode != null && !mode.equals("") && !mode.equals("none") &&
				iface.getType().equals(InterfaceType.VLAN)) {
			addError(errList, m_fieldPrefix + "interfaces",
					"gw_net.vlan_has_bonding_mode",
					literals.Map(literals.Tuple("iface_label", iface.getLabel())));
			return false;
		}
		// A slave must have no addresses and no enabled DHCP in either address family.
		if (mode != null && mode.equals("slave")) {
			// If it has a mode of slave and it has dhcp or addresses, then
			// it has the wrong mode
			if( ( iface.getIpv4() != null && 
						( (iface.getIpv4().getDHCP() != null && iface.getIpv4().getDHCP().isEnabled() ) ||
						!iface.getIpv4().getAddresses().isEmpty()) ) ||
					( iface.getIpv6() != null && 
						( (iface.getIpv6().getDHCP() != null && iface.getIpv6().getDHCP().isEnabled() ) ||
						 !iface.getIpv6().getAddresses().isEmpty() ) ) ) {
				addError(errList, m_fieldPrefix + "interfaces",
						"gw_net.slave_has_dhcp_or_address",
						literals.Map(literals.Tuple("iface_label", iface.getLabel())));
				return false;
			}
			// If slave and bonded_to empty, error
			String bonded_to = iface.getBondedTo();
			// A null value becomes "" so the lookup and the error message always get a string.
			if (bonded_to == null) {
				bonded_to = "";
			}
			// In the list of interfaces, check for iface with UUID=bonded_to.
			// If not found, error.
			InterfaceObjectType bonded_to_iface = m_ifaceByUuid.get(bonded_to);
			if (bonded_to_iface == null) {
				addError(errList, m_fieldPrefix + "interfaces",
						"gw_net.bonded_to_not_valid",
						literals.Map(literals.Tuple("iface_label", iface.getLabel()),
								literals.Tuple("iface_uuid", bonded_to)));
				return false;
			}
			// If the master doesn't have a mode that makes it primary, error.
			String primary_mode = bonded_to_iface.getBondingMode();
			if (primary_mode == null || 
					primary_mode.equals("") ||
					primary_mode.equals("none") || 
					primary_mode.equals("slave")) {
				addError(errList, m_fieldPrefix + "interfaces",
						"gw_net.bonded_not_primary",
						literals.Map(literals.Tuple("iface_label", iface.getLabel()),
								literals.Tuple("iface2_label",bonded_to_iface.getLabel())));
				return false;
			}
		}
		// If this interface has mode=none, make sure no other interface thinks
		// this interface is a master.
		if(mode == null || mode.equals("") || 
				mode.equals("none") || 
				mode.equals("slave") ) {
			// For every non-master, slaves included, no slave's bondedTo may name it. The scan
			// covers all interfaces, not only earlier ones.
			for (Map.Entry<String, InterfaceObjectType> entry : m_ifaceByUuid.entrySet()) {
		        InterfaceObjectType v = entry.getValue();
		        String known_iface_mode = v.getBondingMode();
		        if(known_iface_mode != null && 
		        		known_iface_mode.equals("slave") && 
		        		v.getBondedTo() != null &&
		        		v.getBondedTo().equals(iface.getUUID())){
					addError(errList, m_fieldPrefix + "interfaces",
							"gw_net.wrong_mode_has_slaves",
							literals.Map(literals.Tuple("iface_label", iface.getLabel()),
							literals.Tuple("iface2_label", v.getLabel())));
					return false;		        	
		        }
		    }
		}
		return true;
	}
	
	/**
	 * Prefix for the field path of each reported error.
	 */
	private final String m_fieldPrefix = "com.ibm.mesa.jaxb.gw_net.";
	private List<InterfaceObjectType> m_ifaceSubnetsChecked;
	Map<String, InterfaceObjectType> m_ifaceByUuid;
	Map<String, InterfaceObjectType> m_ifaceByLabel;
}
