/*
 * Serves the management network policy: an HTML page on the base path, the whole policy as JSON
 * for REST GET and PUT, and GET/PUT endpoints for the default interface's IPv4 or IPv6 static
 * gateway. Each handler loads the policy with loadServletPolicy, works on its root PolicyType, and
 * calls savePolicy only once a change has been accepted. The gateway endpoints find their target
 * by matching ConfigType's defaultInterface against each interface's port. JSON_FIELDS decides
 * which properties every Json conversion here sees.
 */
package com.ibm.mesa.feature.management_network;

import static com.ibm.mesa.literals.Array;
import static com.ibm.mesa.literals.Map;
import static com.ibm.mesa.literals.Tuple;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.ibm.mesa.Page;
import com.ibm.mesa.common.MesaHelper;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jaxb.management_network.ConfigType;
import com.ibm.mesa.jaxb.management_network.DNSType;
import com.ibm.mesa.jaxb.management_network.MgmtInterfaceType;
import com.ibm.mesa.jaxb.management_network.PolicyType;
import com.ibm.mesa.jaxb.management_network.SearchDomainType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.NetworkValidator;

import java.util.Map;

public class ManagementNetworkServlet extends MesaServlet {

	/**
	 * Each tuple pairs a name with a path regex; this one matches "/default_gateway/ipv4/v1" with
	 * or without a trailing slash. The path-based handlers below compare fullPath against these
	 * same names.
	 */
	static final Tuple2<String, String> PATH_GATEWAY4 = Tuple("gateway_ipv4", "^/(default_gateway/ipv4/v1[/]?)$");
	static final Tuple2<String, String> PATH_GATEWAY6 = Tuple("gateway_ipv6", "^/(default_gateway/ipv6/v1[/]?)$");

	/**
	 * For each JAXB class, the property names handed to every Json.toJson and Json.fromJson call
	 * in this servlet; a schema property left out of its class's list is not passed to those
	 * calls.
	 */
	static final Map<Class, String[]> JSON_FIELDS = Map(Tuple(PolicyType.class, Array("config", "dns", "mgmtInterfaces")),
			Tuple(ConfigType.class, Array("warningNotice", "defaultInterface", "hostName", "killInterface", "killDestinationMAC", "mdnsResponder")),
			Tuple(DNSType.class, Array("servers", "autoAssigned", "searchDomains")), Tuple(SearchDomainType.class, Array("id", "domainName")),
			Tuple(DNSType.Servers.class, Array("primaryDNS", "secondaryDNS", "tertiaryDNS")),
			Tuple(MgmtInterfaceType.class, Array("ip4", "ip6", "speedDuplex", "port", "enabled")),
			Tuple(MgmtInterfaceType.IP4.class, Array("staticAddr", "dhcp")), Tuple(MgmtInterfaceType.IP4.StaticAddr.class, Array("ipAddr", "subnetMask", "gatewayIpAddr")),
			Tuple(MgmtInterfaceType.IP6.class, Array("staticAddr", "auto")), Tuple(MgmtInterfaceType.IP6.StaticAddr.class, Array("ipAddr", "prefix", "gatewayIpAddr")));

	private static final long serialVersionUID = 1L;

	public ManagementNetworkServlet() {
		super(ManagementNetworkPolicy.DOC_TYPE, ManagementNetworkPolicy.class);

		// PATH_BASE comes from the superclass. HTML allows only GET on the base path, while JSON
		// allows GET and PUT on all three paths.
		setPaths(Array(PATH_BASE, PATH_GATEWAY4, PATH_GATEWAY6));

		// set all options for html
		setOptions("html", PATH_BASE, "GET");
		// set all options for json
		setOptions("json", PATH_BASE, "GET,PUT");
		setOptions("json", PATH_GATEWAY4, "GET,PUT");
		setOptions("json", PATH_GATEWAY6, "GET,PUT");
	}

	@Override
	protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
		new Page(this, request).process(response.getWriter());
	}

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
		// A null root is answered with 406 rather than an empty JSON body.
		ManagementNetworkPolicy policy = (ManagementNetworkPolicy) loadServletPolicy(request);
		PolicyType pt = policy.getRoot();
		if (pt != null)
			response.getWriter().write(Json.toJson(pt, JSON_FIELDS));
		else
			response.setStatus(406);
	}

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response, String fullPath, String[] parts) throws Exception {
		// Unmatched names fall through to 501, so a new path tuple also needs a branch here.
		if (fullPath != null && fullPath.equals("gateway_ipv4")) {
			doGetGateway4(request, response);
			return;
		}
		if (fullPath != null && fullPath.equals("gateway_ipv6")) {
			doGetGateway6(request, response);
			return;
		}

		// unknown endpoint:
		response.setStatus(501);

	}

	/**
	 * Replies {"gateway": value} taken from the default interface's IPv4 static address, or 404
	 * when that interface has no such address.
	 */
	private void doGetGateway4(MesaRequest request, MesaResponse response) throws Exception {
		ManagementNetworkPolicy policy = (ManagementNetworkPolicy) loadServletPolicy(request);
		PolicyType pt = policy.getRoot();
		MgmtInterfaceType.IP4.StaticAddr staticAddr = getDefaultIpv4GatewayObject(pt);
		if (staticAddr != null) {
			MesaJson json = new MesaJson("gateway", staticAddr.getGatewayIpAddr());
			response.getWriter().write(json.toString());
		} else {
			response.setStatus(404);
		}
	}

	private void doGetGateway6(MesaRequest request, MesaResponse response) throws Exception {
		ManagementNetworkPolicy policy = (ManagementNetworkPolicy) loadServletPolicy(request);
		PolicyType pt = policy.getRoot();
		MgmtInterfaceType.IP6.StaticAddr staticAddr = getDefaultIpv6GatewayObject(pt);
		if (staticAddr != null) {
			MesaJson json = new MesaJson("gateway", staticAddr.getGatewayIpAddr());
			response.getWriter().write(json.toString());
		} else {
			response.setStatus(404);
		}
	}

	/**
	 * Returns null if the policy, its config or defaultInterface is null, if no port matches, or
	 * if the match lacks IP4 or a static address. Example: defaultInterface "M.1" with interfaces
	 * M.1 and M.2 returns M.1's IP4 static address.
	 */
	private MgmtInterfaceType.IP4.StaticAddr getDefaultIpv4GatewayObject(PolicyType pt) {
		MgmtInterfaceType.IP4.StaticAddr ret = null;
		if (pt != null) {
			ConfigType ct = pt.getConfig();
			if (ct != null) {
				String defaultInterface = ct.getDefaultInterface();
				if (defaultInterface != null) {
					// The loop does not break, so if two interfaces share the default port, the
					// last one wins.
					for (MgmtInterfaceType iface : pt.getMgmtInterfaces()) {
						String portName = iface.getPort();
						if (defaultInterface.equals(portName)) {
							MgmtInterfaceType.IP4 ip4 = iface.getIP4();
							if (ip4 != null) {
								ret = ip4.getStaticAddr();
							}
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Same lookup as the IPv4 version, reading IP6 instead.
	 */
	private MgmtInterfaceType.IP6.StaticAddr getDefaultIpv6GatewayObject(PolicyType pt) {
		MgmtInterfaceType.IP6.StaticAddr ret = null;
		if (pt != null) {
			ConfigType ct = pt.getConfig();
			if (ct != null) {
				String defaultInterface = ct.getDefaultInterface();
				if (defaultInterface != null) {
					for (MgmtInterfaceType iface : pt.getMgmtInterfaces()) {
						String portName = iface.getPort();
						if (defaultInterface.equals(portName)) {
							MgmtInterfaceType.IP6 ip6 = iface.getIP6();
							if (ip6 != null) {
								ret = ip6.getStaticAddr();
							}
						}
					}
				}
			}
		}
		return ret;
	}

	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response) throws Exception {
		ManagementNetworkPolicy policy = (ManagementNetworkPolicy) loadServletPolicy(request);
		PolicyType pt = policy.getRoot();
		// The returned object is only tested for null. What gets saved and echoed is the policy
		// loaded above.
		PolicyType update = Json.fromJson(request.getBodyAsString(), pt, JSON_FIELDS);
		if (update == null) {
			response.setStatus(406); // some error happened
		} else {
			// 200 is set before savePolicy runs, so an exception from saving propagates after the
			// status is already set.
			response.setStatus(200);
			savePolicy(policy);
			// Re-reads the root after saving so the client receives the stored state.
			response.getWriter().write(Json.toJson(policy.getRoot(), JSON_FIELDS, PolicyType.class)); // return the NEW value
		}
	}

	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response, String fullPath, String[] parts) throws Exception {
		// Only these two JSON parse failures become 400 responses; any other exception propagates
		// to the caller.
		try {
			if (fullPath != null && fullPath.equals("gateway_ipv4")) {
				doUpdateGateway4(request, response);
				return;
			}
			if (fullPath != null && fullPath.equals("gateway_ipv6")) {
				doUpdateGateway6(request, response);
				return;
			}
	
			// unknown endpoint:
			response.setStatus(501);
		} catch (JsonSyntaxException je) {
			MesaHelper.jsonMessage("message", I18n.t("webseal_invalid_req_format"), 400, response);
		} catch (MalformedJsonException jme) {
			MesaHelper.jsonMessage("message", I18n.t("webseal_invalid_req_format"), 400, response);
		}

	}

	private void doUpdateGateway4(MesaRequest request, MesaResponse response) throws Exception {
		ManagementNetworkPolicy policy = (ManagementNetworkPolicy) loadServletPolicy(request);
		PolicyType pt = policy.getRoot();
		// Clear empty gateways
		checkInvalidGateway(pt);
		// Clear empty DNS's
		checkInvalidDns(pt);
		// The cleanups above change the loaded root but reach storage only if savePolicy below
		// runs; on 404 or 400 nothing is saved.
		MgmtInterfaceType.IP4.StaticAddr staticAddr = getDefaultIpv4GatewayObject(pt);
		if (staticAddr != null) {
			MesaJson body = new MesaJson(request.getBodyAsString());
			String gateway = null;
			try {
				// The true flag makes a missing gateway field an error, which is reported as a
				// required-parameter 400.
				gateway = body.getObjectString("gateway", true);
			} catch (Exception e) {
				MesaHelper.writeSimpleResponse(response, 400, "message", I18n.t("webseal_param_required") + " : gateway");
				return;
			}
			// Validating before the setter means a rejected value never touches the policy.
			if (!NetworkValidator.isIpv4(gateway)) {
				MesaHelper.writeSimpleResponse(response, 400, "message", I18n.t("must_be_valid_ipv4_address"));
				return;
			}
			staticAddr.setGatewayIpAddr(gateway);
			savePolicy(policy);
			// 204 means success with no response body.
			response.setStatus(204);
		} else {
			response.setStatus(404);
		}

	}

	/**
	 * Same flow as doUpdateGateway4, using the IPv6 lookup and NetworkValidator.isIpv6.
	 */
	private void doUpdateGateway6(MesaRequest request, MesaResponse response) throws Exception {
		ManagementNetworkPolicy policy = (ManagementNetworkPolicy) loadServletPolicy(request);
		PolicyType pt = policy.getRoot();
		// Clear empty gateways
		checkInvalidGateway(pt);
		// Clear empty DNS's
		checkInvalidDns(pt);
		MgmtInterfaceType.IP6.StaticAddr staticAddr = getDefaultIpv6GatewayObject(pt);
		if (staticAddr != null) {
			MesaJson body = new MesaJson(request.getBodyAsString());
			String gateway = null;
			try {
				gateway = body.getObjectString("gateway", true);
			} catch (Exception e) {
				MesaHelper.writeSimpleResponse(response, 400, "message", I18n.t("webseal_param_required") + " : gateway");
				return;
			}
			if (!NetworkValidator.isIpv6(gateway)) {
				MesaHelper.writeSimpleResponse(response, 400, "message", I18n.t("must_be_valid_ipv6_address"));
				return;
			}
			staticAddr.setGatewayIpAddr(gateway);
			savePolicy(policy);
			response.setStatus(204);
		} else {
			response.setStatus(404);
		}

	}

	// Set DNS's to null if they are empty
	private void checkInvalidDns(PolicyType pt) {
		// Only secondary and tertiary servers are cleared here; primaryDNS is left unchanged. A
		// value of "  " trims to empty and becomes null.
		DNSType dns = pt.getDNS();
		if (dns != null) {
			DNSType.Servers servers = dns.getServers();
			if (servers != null) {
				String secondaryDns = servers.getSecondaryDNS();
				if (secondaryDns != null && secondaryDns.trim().isEmpty()) {
					servers.setSecondaryDNS(null);
				}
				String tertiaryDns = servers.getTertiaryDNS();
				if (tertiaryDns != null && tertiaryDns.trim().isEmpty()) {
					servers.setTertiaryDNS(null);
				}
			}
		}
	}

	/**
	 * Walks every interface, not only the default one, so empty gateways on any IPv4 or IPv6
	 * static address are nulled before saving.
	 */
	private void checkInvalidGateway(PolicyType pt) {
		for (MgmtInterfaceType iface : pt.getMgmtInterfaces()) {
			// Do IPv4
			MgmtInterfaceType.IP4 ip4 = iface.getIP4();
			if (ip4 != null) {
				MgmtInterfaceType.IP4.StaticAddr staticAddr = ip4.getStaticAddr();
				if (staticAddr != null) {
					String staticGateway = staticAddr.getGatewayIpAddr();
					// Only an exactly empty string is cleared: "" becomes null but " " is kept,
					// unlike checkInvalidDns, which trims first.
					if (staticGateway != null && staticGateway.isEmpty()) {
						staticAddr.setGatewayIpAddr(null);
					}
				}
			}
			// Do IPv6
			MgmtInterfaceType.IP6 ip6 = iface.getIP6();
			if (ip6 != null) {
				MgmtInterfaceType.IP6.StaticAddr ip6StaticAddr = ip6.getStaticAddr();
				if (ip6StaticAddr != null) {
					String staticGateway = ip6StaticAddr.getGatewayIpAddr();
					if (staticGateway != null && staticGateway.isEmpty()) {
						ip6StaticAddr.setGatewayIpAddr(null);
					}
				}
			}
		}
	}

}
