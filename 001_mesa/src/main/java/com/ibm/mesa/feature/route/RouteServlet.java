package com.ibm.mesa.feature.route;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.MesaTuningMap;
import com.ibm.mesa.Page;
import com.ibm.mesa.jaxb.route.IpTypeSType;
import com.ibm.mesa.jaxb.route.PolicyType;
import com.ibm.mesa.jaxb.route.RouteType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.NetworkValidator;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

public class RouteServlet extends MesaServlet {

	private MesaLog logger = new MesaLog(this.getClass().getName());

	static final Tuple2<String, String> PATH_DEVICE = literals.Tuple("devices", "^/devices$");
	static final Tuple2<String, String> PATH_SYSTEM = literals.Tuple("system", "^/system$");

	/**
	 * These are the fields written per class; the policy root exposes only its route list.
	 */
	static final Map<Class, String[]> TO_JSON_FIELDS = literals.Map(
		literals.Tuple(PolicyType.class, literals.Array(new String[] {"routes"})),
		literals.Tuple(RouteType.class, literals.Array(new String[] {"uuid", "network", "gateway", "device", "metric", "objType"}))
	);

	static final Map<Class, String[]> TO_SYSTEM_ROUTE_JSON_FIELDS = literals.Map(
		literals.Tuple(SystemRoute.class, literals.Array(new String[] {"destination", "gateway", "metric", "iface"}))
	);

	/**
	 * Only these fields are read from a request body, so uuid, objType and ipType are always set
	 * by the servlet.
	 */
	static final Map<Class, String[]> FROM_JSON_FIELDS = literals.Map(
		literals.Tuple(RouteType.class, literals.Array(new String[] {"network", "gateway", "device", "metric"}))
	);

	private static final long serialVersionUID = 1L;

	public RouteServlet() {
		super(RoutePolicy.DOC_TYPE, RoutePolicy.class);
		setPaths(literals.Array(new Tuple2[] {PATH_BASE, PATH_UUID, PATH_DEVICE, PATH_SYSTEM}));
		setOptions("html", PATH_BASE, "GET");
		setOptions("json", PATH_BASE, "GET,POST");
		setOptions("json", PATH_UUID, "GET,PUT,DELETE");
		setOptions("json", PATH_DEVICE, "GET");
		setOptions("json", PATH_SYSTEM, "GET");
	}

	/**
	 * Renders the HTML page; system routes are only shown on appliances.
	 */
	protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
		Page page = new Page(this, request);
		if (MesaProperties.DeploymentModel.equals("Appliance")) {
			page.put("show_system_route", true);
		}
		response.setStatus(HttpServletResponse.SC_OK);
		page.process(response.getWriter());
		page.getRoot();
	}

	/**
	 * Gets all Route rules and writes JSON response.
	 */
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
		RoutePolicy policy = loadServletPolicy(request);
		Comparator<RouteType> comparator = null;
        String queryString = request.getQueryString();
        if (queryString != null) {
        	// The sort is read from the start of the query string. For example, "sort(-metric)"
        	// selects descending metric. Any other query leaves the comparator null and skips
        	// sorting.
        	if (queryString.startsWith("sort(+network")) {
            	comparator = RouteComparator.Network;
            } else if (queryString.startsWith("sort(-network")) {
            	comparator = RouteComparator.NetworkDesc;
            } else if (queryString.startsWith("sort(+gateway")) {
            	comparator = RouteComparator.Gateway;
            } else if (queryString.startsWith("sort(-gateway")) {
            	comparator = RouteComparator.GatewayDesc;
            } else if (queryString.startsWith("sort(+metric")) {
            	comparator = RouteComparator.Metric;
            } else if (queryString.startsWith("sort(-metric")) {
            	comparator = RouteComparator.MetricDesc;
            } else if (queryString.startsWith("sort(+device")) {
            	comparator = RouteComparator.Device;
            } else if (queryString.startsWith("sort(-device")) {
            	comparator = RouteComparator.DeviceDesc;
            }
        }
        if (comparator != null) {
        	Collections.sort(policy.getRoot().getRoutes(), comparator);
        }
		// The policy is never saved in this method, so trimming its sorted route list to the
		// requested range only changes what is written.
		List<RouteType> list = getRange(policy.getRoot().getRoutes(), request, response);
		response.setStatus(HttpServletResponse.SC_OK);
		policy.getRoot().getRoutes().retainAll(list);

		response.getWriter().write(Json.toJson(policy.getRoot(), TO_JSON_FIELDS));
	}

	/**
	 * Creates a new Route rule with parameters that come from JSON body.
	 */
	protected void doRestCreate(MesaRequest request, MesaResponse response) throws Exception {

		RouteType route = Json.fromJson(request.getBodyAsString(), RouteType.class, FROM_JSON_FIELDS);

		// A fresh uuid is assigned on every create, so posting the same body twice makes two
		// rules.
		route.setUUID(UUID.randomUUID().toString());
		route.setObjType(RoutePolicy.DOC_TYPE);
		// An IPv4 address or CIDR gives IPV_4 and anything else gives IPV_6. A null network leaves
		// ipType unset.
		if (route.getNetwork() != null) {
			if (NetworkValidator.isIpv4(route.getNetwork()) || NetworkValidator.isCIDR(route.getNetwork())) {
				route.setIpType(IpTypeSType.IPV_4);
			} else {
				route.setIpType(IpTypeSType.IPV_6);
			}
		}

		RoutePolicy policy = loadServletPolicy(request);
		policy.getRoot().getRoutes().add(route);
		savePolicy(policy);
		response.setStatus(HttpServletResponse.SC_CREATED);
		// The Location header points at the new rule's uuid path.
		response.setHeader("Location", request.getRequestURI() + "/" + route.getUUID());
		response.getWriter().write(Json.toJson(route, TO_JSON_FIELDS));
	}

	/**
	 * Returns the live system routes, the configured devices, or a single
	 * Route rule based on passed uuid.
	 */
	@SuppressWarnings("unchecked")
	protected void doRestGet(MesaRequest request, MesaResponse response, String resource, String[] ids) throws Exception {

		// Outside the Appliance deployment model, this branch sets no status and writes no body.
		if (resource.equals("system")) {
			//Return the live system routes
			if (MesaProperties.DeploymentModel.equals("Appliance")) {
				//get system config
				Document doc = getDocument("system_settings", request);
				// The config is handed to each SystemRoute so interface names can be swapped for
				// their labels.
				MesaTuningMap config = new MesaTuningMap(doc.docContents);

				//Pull the routes off the system
				List<SystemRoute> routes = new ArrayList<SystemRoute>();

				//get ipv4 routes
				MesaSystem.MesaSystemReturn mgResult = MesaSystem.mesaConfig("show_routes", "inet");
				// A failed query for either family ends the request with 500, so no partial list
				// is returned.
				if (mgResult.rc != 0) {
					getLogger().logError("Unable to get IPv4 routes");
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					return;
				}

				BufferedReader br = new BufferedReader(new StringReader(mgResult.output));
				String line = null;
				while ((line = br.readLine()) != null) {
					//Pull apart the route and create a SystemRoute
					SystemRoute route = new SystemRoute(line, config);
					//Add the route to the list if it is valid
					if (route.valid) {
						routes.add(route);
					}
				}

				//get ipv6 routes
				mgResult = MesaSystem.mesaConfig("show_routes", "inet6");
				if (mgResult.rc != 0) {
					getLogger().logError("Unable to get IPv6 routes");
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					return;
				}

				br = new BufferedReader(new StringReader(mgResult.output));
				line = null;
				while ((line = br.readLine()) != null) {
					//Pull apart the route and create a SystemRoute
					SystemRoute route = new SystemRoute(line, config);
					//Add the route to the list if it is valid
					if (route.valid) {
						routes.add(route);
					}
				}

				// Paging is applied after both families are merged, with IPv4 routes first.
				List<SystemRoute> list = getRange(routes, request, response);
				response.setStatus(HttpServletResponse.SC_OK);
				response.getWriter().write(Json.toJson(list, TO_SYSTEM_ROUTE_JSON_FIELDS));
			}
		}

		else if (resource.equals("devices")) {
			//Return the current devices in system_settings

			//Pull the entries off the system_settings document
			ArrayList <Object>devices = new ArrayList<Object>();
			Document doc = getDocument("system_settings", request);
			MesaTuningMap config = new MesaTuningMap(doc.docContents);
			// Both interface and bridge labels are collected, in the map's iteration order.
			for (Map.Entry<String, String> item : config.entrySet())  {
				//Add the interface's name to the list of devices
				if (item.getKey().startsWith("sys.net.if.label")) {
					devices.add(item.getValue());
			    }
				//Also add the bridge's name to the list of devices
				if (item.getKey().startsWith("sys.net.bridge.label")) {
					devices.add(item.getValue());
			    }
			}

			//Write JSON response
			if (devices.size() > 0) {
				response.setStatus(HttpServletResponse.SC_OK);
				response.getWriter().write(Json.toJson(devices, TO_JSON_FIELDS));
			}
			else {
				response.setStatus(HttpServletResponse.SC_NOT_FOUND);
			}
		}

		else {
			//Return a particular Route rule
			String uuid = ids[0];
			// ids[0] is the uuid captured by PATH_UUID.
			RoutePolicy policy = loadServletPolicy(request);
			RouteType route = policy.getById(uuid);
			if (route == null) {
				response.setStatus(HttpServletResponse.SC_NOT_FOUND);
			}
			else {
				response.setStatus(HttpServletResponse.SC_OK);
				response.getWriter().write(Json.toJson(route, TO_JSON_FIELDS));
			}
		}
	}

	/**
	 * Updates a Route Rule with parameters that come from JSON body.
	 */
	protected void doRestUpdate(MesaRequest request, MesaResponse response,  String resource, String[] ids) throws Exception {
		RoutePolicy policy = loadServletPolicy(request);

		//Read the changed parameters from the JSON body and update the current policy
		RouteType oldRule = policy.getById(ids[0]);
		if (oldRule == null) {
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		}
		else {
			// The body is parsed against the existing rule, and a null result is answered with
			// 400.
			RouteType newRuleValues = Json.fromJson(request.getBodyAsString(), oldRule, FROM_JSON_FIELDS);
			if(newRuleValues == null) {
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			}
			else {
				response.setStatus(HttpServletResponse.SC_OK);
				//Setup Ip Type correctly.
				if (NetworkValidator.isIpv4(oldRule.getNetwork()) || NetworkValidator.isCIDR(oldRule.getNetwork())) {
					oldRule.setIpType(IpTypeSType.IPV_4);
				} else {
					oldRule.setIpType(IpTypeSType.IPV_6);
				}
				savePolicy(policy);
				response.getWriter().write(Json.toJson(newRuleValues, TO_JSON_FIELDS));
			}
		}
	}

	/**
	 * Delete a Route rule
	 */
	protected void doRestDelete(MesaRequest request, MesaResponse response, String resource, String[] ids) throws Exception {
		RoutePolicy policy = loadServletPolicy(request);
		String uuid = ids[0];
		// 204 is sent whether or not the uuid exists, so repeating a delete still succeeds.
		response.setStatus(HttpServletResponse.SC_NO_CONTENT);
		RouteType route = policy.getById(uuid);
		if(route != null){
			policy.getRoot().getRoutes().remove(route);
			savePolicy(policy);
		}
	}
}
