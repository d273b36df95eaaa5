/*
 * Serves a gateway network policy over REST, plus an HTML page on the base path. GET, PUT, POST
 * and DELETE requests on general settings, DNS, interfaces, static routes and destination and
 * source NAT rules are sent by path name to handler methods. Each handler loads the policy with
 * loadServletPolicy and finds entries by scanning the matching list for a UUID. It applies a JSON
 * body through Json.fromJson limited to a per-operation field map, calls savePolicy after a
 * successful write, and serializes replies with TO_JSON_FIELDS. NAT lists go through
 * PrioritizedListUtil on read, create, update and delete.
 */
package com.ibm.mesa.feature.gw_net;

import static com.ibm.mesa.literals.*;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.Page;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jaxb.gw_net.v1_1.DNSType;
import com.ibm.mesa.jaxb.gw_net.v1_1.DnatObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.GeneralType;
import com.ibm.mesa.jaxb.gw_net.v1_1.InspectionModeType;
import com.ibm.mesa.jaxb.gw_net.v1_1.InterfaceObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.InterfaceType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv4AddressObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv4ObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv6AddressObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv6ObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.PolicyType;
import com.ibm.mesa.jaxb.gw_net.v1_1.SnatObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.StaticRouteObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.UnanalyzedPolicyType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.util.PrioritizedListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GwNetServlet extends MesaServlet
{
	/**
	 * Every response is serialized through this map, which lists for each class the properties
	 * written out; its key set is also passed to Json.toJson as the classes to handle. It is the
	 * only map that includes uuid, objType and inUse, so those fields appear in output but are not
	 * taken from request bodies.
	 */
	static final Map<Class,String[]> TO_JSON_FIELDS = Map(
			Tuple(PolicyType.class, Array("general","dns","interfaces","staticRoutes","dnats","snats")),
			Tuple(GeneralType.class, Array("hostName")),
			Tuple(DNSType.class, Array("auto","autoFromInterface","primaryServer","secondaryServer","tertiaryServer","searchDomains")),
			Tuple(InterfaceObjectType.class, Array("uuid","objType","name","comment","inUse","enabled","label","type","vlanId","bondingMode","bondedTo","ipv4","ipv6")),
			Tuple(Ipv4ObjectType.class,Array("dhcp","addresses")),
			Tuple(Ipv4ObjectType.DHCP.class,Array("enabled","allowManagement","providesDefaultRoute","routeMetric")),
			Tuple(Ipv4AddressObjectType.class, Array("uuid","objType","address","maskOrPrefix","broadcastAddress","allowManagement","enabled")),
			Tuple(Ipv6ObjectType.class,Array("dhcp","addresses")),
			Tuple(Ipv6ObjectType.DHCP.class,Array("enabled","allowManagement")),
			Tuple(Ipv6AddressObjectType.class, Array("uuid","objType","address","prefixLength","allowManagement","enabled")),
			Tuple(StaticRouteObjectType.class, Array("uuid","objType","enabled","address","maskOrPrefix","gateway","interfaceUUID","metric","comment","table")),
			Tuple(DnatObjectType.class,Array("uuid","objType","priority","enabled","destination","maskOrPrefix","inputInterfaceUUID","protocol","port","xlatedDestination","xlatedPort")),
			Tuple(SnatObjectType.class,Array("uuid","objType","type","priority","enabled","source","maskOrPrefix","inputInterfaceUUID","outputInterfaceUUID","protocol","port","xlatedSource","xlatedPort"))
				);
	
	/**
	 * A PUT on the general path can only change hostName; other general fields are not read from
	 * the body.
	 */
	static final Map<Class,String[]> GENERAL_FROM_JSON_FIELDS = Map(
			Tuple(GeneralType.class, Array("hostName"))
			);

	/**
	 * All six DNS properties are writable with PUT, the same set that TO_JSON_FIELDS writes out
	 * for DNSType.
	 */
	static final Map<Class,String[]> DNS_FROM_JSON_FIELDS = Map(
			Tuple(DNSType.class, Array("auto","autoFromInterface","primaryServer","secondaryServer","tertiaryServer","searchDomains"))
			);

	/**
	 * Interface updates leave out uuid, objType, label, type and inUse, so a PUT cannot change an
	 * interface's identity, label or type. Nested address entries do accept uuid, which lets an
	 * existing address keep its identity across an update.
	 */
	protected static final Map<Class,String[]> IFACE_UPDATE_JSON_FIELDS = Map(
			Tuple(InterfaceObjectType.class, Array("name","comment","enabled","vlanId","bondingMode","bondedTo","ipv4","ipv6")),
			Tuple(Ipv4ObjectType.class,Array("dhcp","addresses")),
			Tuple(Ipv4ObjectType.DHCP.class,Array("enabled","allowManagement","providesDefaultRoute","routeMetric")),
			Tuple(Ipv4AddressObjectType.class, Array("uuid","address","maskOrPrefix","broadcastAddress","allowManagement","enabled")),
			Tuple(Ipv6ObjectType.class,Array("dhcp","addresses")),
			Tuple(Ipv6ObjectType.DHCP.class,Array("enabled","allowManagement")),
			Tuple(Ipv6AddressObjectType.class, Array("uuid","address","prefixLength","allowManagement","enabled"))
			);

	/**
	 * This matches IFACE_UPDATE_JSON_FIELDS except that label is also accepted, so a label can be
	 * set only when the interface is created.
	 */
	static final Map<Class,String[]> IFACE_CREATE_JSON_FIELDS = Map(
			Tuple(InterfaceObjectType.class, Array("name","comment","label","enabled","vlanId","bondingMode","bondedTo","ipv4","ipv6")),
			Tuple(Ipv4ObjectType.class,Array("dhcp","addresses")),
			Tuple(Ipv4ObjectType.DHCP.class,Array("enabled","allowManagement","providesDefaultRoute","routeMetric")),
			Tuple(Ipv4AddressObjectType.class, Array("uuid","address","maskOrPrefix","broadcastAddress","allowManagement","enabled")),
			Tuple(Ipv6ObjectType.class,Array("dhcp","addresses")),
			Tuple(Ipv6ObjectType.DHCP.class,Array("enabled","allowManagement")),
			Tuple(Ipv6AddressObjectType.class, Array("uuid","address","prefixLength","allowManagement","enabled"))
			);

	/**
	 * Route create and route update share this list; uuid and objType are set by the servlet,
	 * never by the body.
	 */
	static final Map<Class,String[]> ROUTE_FROM_JSON_FIELDS = Map(
			Tuple(StaticRouteObjectType.class, Array("enabled","address","maskOrPrefix","gateway","interfaceUUID","metric","table","comment"))
			);

	/**
	 * DNAT create and update share this list, which includes priority so a PUT can move a rule
	 * within the ordered list.
	 */
	static final Map<Class,String[]> DNAT_FROM_JSON_FIELDS = Map(
			Tuple(DnatObjectType.class,Array("priority","enabled","destination","maskOrPrefix","inputInterfaceUUID","protocol","port","xlatedDestination","xlatedPort"))
			);

	/**
	 * SNAT updates leave out type, so an SNAT rule's type is fixed once it has been created.
	 */
	static final Map<Class,String[]> SNAT_UPDATE_JSON_FIELDS = Map(
			Tuple(SnatObjectType.class,Array("priority","enabled","source","maskOrPrefix","inputInterfaceUUID","outputInterfaceUUID","protocol","port","xlatedSource","xlatedPort"))
			);

	/**
	 * This is the SNAT update list plus type, which the body may supply only on creation.
	 */
	static final Map<Class,String[]> SNAT_CREATE_JSON_FIELDS = Map(
			Tuple(SnatObjectType.class,Array("type","priority","enabled","source","maskOrPrefix","inputInterfaceUUID","outputInterfaceUUID","protocol","port","xlatedSource","xlatedPort"))
			);

	/**
	 * Each path pairs a name, used by the doRest* switch statements, with a regex matched against
	 * the request path info.
	 */
	final static Tuple2<String,String> PATH_GENERAL = Tuple("general","^/general$");
	final static Tuple2<String,String> PATH_DNS = Tuple("dns","^/dns$");
	final static Tuple2<String,String> PATH_IFACES = Tuple("ifaces","^/ifaces$");
	/**
	 * The capture group takes a lowercase-hex UUID in 8-4-4-4-12 form, with an optional leading
	 * underscore; the captured text reaches the item handlers as args[0]. Uppercase hex does not
	 * match, so such a path is not routed.
	 */
	final static Tuple2<String,String> PATH_IFACE_UUID = Tuple("iface_uuid","^/ifaces/(_?[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12})$");
	final static Tuple2<String,String> PATH_ROUTES = Tuple("routes","^/routes$");
	final static Tuple2<String,String> PATH_ROUTE_UUID= Tuple("route_uuid","^/routes/(_?[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12})$");
	final static Tuple2<String,String> PATH_DNATS = Tuple("dnats","^/dnats$");
	final static Tuple2<String,String> PATH_DNAT_UUID= Tuple("dnat_uuid","^/dnats/(_?[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12})$");
	final static Tuple2<String,String> PATH_SNATS = Tuple("snats","^/snats$");
	final static Tuple2<String,String> PATH_SNAT_UUID= Tuple("snat_uuid","^/snats/(_?[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12})$");
	
	/**
	 * The default constructor binds the servlet to GwNetPolicy's document type.
	 */
	public GwNetServlet()
	{
		super(GwNetPolicy.DOC_TYPE, GwNetPolicy.class);
		setPaths();
	}

	/**
	 * Subclasses pass their own document type and policy interface; both constructors call
	 * setPaths so the routes exist before any request.
	 */
	public GwNetServlet(String docType, Class<? extends MesaPolicy<?>> policyInterface)
	{
		super(docType, policyInterface);
		setPaths();
	}

	/**
	 * This is protected so a subclass can register a different set of paths and allowed methods.
	 */
	protected void setPaths()
	{
		setPaths(Array(PATH_BASE, PATH_GENERAL, PATH_DNS, PATH_IFACES, PATH_IFACE_UUID, PATH_ROUTES, PATH_ROUTE_UUID, PATH_DNATS, PATH_DNAT_UUID, PATH_SNATS, PATH_SNAT_UUID));
		// The base path answers GET as HTML or JSON. Collection paths also allow POST, and item
		// paths allow PUT and DELETE; general and dns allow only GET and PUT.
		setOptions("html", PATH_BASE, "GET");
		setOptions("json", PATH_BASE, "GET");
		setOptions("json", PATH_GENERAL, "GET,PUT");
		setOptions("json", PATH_DNS, "GET,PUT");
		setOptions("json", PATH_IFACES, "GET,POST");
		setOptions("json", PATH_IFACE_UUID, "GET,PUT,DELETE");
		setOptions("json", PATH_ROUTES, "GET,POST");
		setOptions("json", PATH_ROUTE_UUID, "GET,PUT,DELETE");
		setOptions("json", PATH_DNATS, "GET,POST");
		setOptions("json", PATH_DNAT_UUID, "GET,PUT,DELETE");
		setOptions("json", PATH_SNATS, "GET,POST");
		setOptions("json", PATH_SNAT_UUID, "GET,PUT,DELETE");
	}

	// This method produces an HTML page that provides an interface
	// for viewing/editing the policy with the REST API.

	@SuppressWarnings("resource")
	protected void doGet(MesaRequest req, MesaResponse res) throws Exception
	{
		// A null result means no registered path regex matched the path info.
		if (req.parsePathInfo(getPaths()) == null) 
		{
			getLogger().logInfo("invalid request, pathInfo not supported:" + req.getPathInfo());
			res.setStatus(404);
			return;
		}

		// Page renders the HTML view for this servlet and request into the response writer once
		// the status has been set.
		Page page = new Page(this, req);

		res.setStatus(200);
		page.process(res.getWriter());
	}

	/*******************/
	/***             ***/
	/***  REST CRUD  ***/
	/***             ***/
	/*******************/

	@Override
	protected void doRestGet(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy policy = loadServletPolicy(req);
		
		// The whole-policy read sorts interfaces and both NAT lists in place before serializing,
		// so the order matches the per-collection reads.
		sortIfaces(policy.getRoot().getInterfaces());
		
		PrioritizedListUtil.sort(policy.getRoot().getDnats());
		PrioritizedListUtil.sort(policy.getRoot().getSnats());

		res.setStatus(200);
		res.getWriter().write(Json.toJson(policy.getRoot(), TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	@Override
	protected void doRestGet(MesaRequest req, MesaResponse res, String name, String[] args) throws Exception
	{
		// name is the first element of the matched path tuple, and args[0] is the UUID taken from
		// an item path. Names not handled here go to the base class.
		switch (name)
		{
		case "general":			doRestGetGeneral(req,res); break;
		case "dns":				doRestGetDns(req,res); break;
		case "ifaces":			doRestGetIfaces(req,res); break;
		case "iface_uuid":		doRestGetIface(req,res,args[0]); break;
		case "routes":			doRestGetRoutes(req,res); break;
		case "route_uuid":		doRestGetRoute(req,res,args[0]); break;
		case "dnats":			doRestGetDnats(req,res); break;
		case "dnat_uuid":		doRestGetDnat(req,res,args[0]); break;
		case "snats":			doRestGetSnats(req,res); break;
		case "snat_uuid":		doRestGetSnat(req,res,args[0]); break;
		default:
			super.doRestGet(req, res, name, args);
		}
	}

	protected void doRestGetGeneral(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy policy = loadServletPolicy(req);
		res.setStatus(200);
		String json1 = Json.toJson(policy.getRoot().getGeneral(), TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0]));
		// On non-XGS appliances, the regex strips any ,"inspectionMode":"…","unanalyzedPolicy":"…"
		// run from the serialized general object, hiding those fields. doRestUpdateGeneral pins
		// the same two fields to fixed values for these appliances.
		if (!MesaProperties.ApplianceType.equals("XGS")) {
			json1 = json1.replaceAll(",\"inspectionMode\":\".*\",\"unanalyzedPolicy\":\".*\"", "");
		}
		res.getWriter().write(json1);
	}

	protected void doRestGetDns(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy	    policy = loadServletPolicy(req);
		res.setStatus(200);
		res.getWriter().write(Json.toJson(policy.getRoot().getDNS(), TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	/**
	 * The list is sorted in place by label, then type, then vlanId. vlanIds are compared as
	 * integers where both parse, so "9" comes before "10"; if parsing fails they are compared as
	 * strings. Labels and types must be non-null. When either vlanId is null, the pair counts
	 * as equal.
	 */
	void sortIfaces(List<InterfaceObjectType> ifaceList) {
		Collections.sort(ifaceList, new Comparator<InterfaceObjectType>() {
			// The comparator returns at the first key that differs, so type and vlanId are
			// compared only between interfaces with the same label.
			public int compare(InterfaceObjectType i1, InterfaceObjectType i2) {
				
				if (!i1.getLabel().equals(i2.getLabel())) {
					return i1.getLabel().compareTo(i2.getLabel());
				}
				
				if (!i1.getType().equals(i2.getType())) {
					return i1.getType().compareTo(i2.getType());
				}
				
				// For vlans
				if (i1.getVlanId() != null && i2.getVlanId() != null) {
					// new Integer throws NumberFormatException when either vlanId is not numeric,
					// for example "abc"; both are then compared as plain strings.
					try {
						return new Integer(i1.getVlanId()).compareTo(new Integer(i2.getVlanId()));
					}
					catch(NumberFormatException e) {
						return i1.getVlanId().compareTo(i2.getVlanId());
					}
				} else {
					// Collections.sort is stable, so interfaces tied here keep the relative order
					// they had in the policy list.
					return 0;
				}
			}
		});
	}
	
	protected void doRestGetIfaces(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy       policy = loadServletPolicy(req);

		Map<String,List<?>> container = new HashMap<String,List<?>>();
		
		// Every interface gets its inUse flag computed before sorting, so the serialized list
		// carries current usage, but only when markIfaceInUse acts for this deployment model.
		for (InterfaceObjectType iface : policy.getRoot().getInterfaces()) {
			markIfaceInUse(iface, policy);
		}
		
		// Sort it based on Label first, and then by type, then by vlanId
		sortIfaces(policy.getRoot().getInterfaces());
		
		// The list is wrapped under the key "interfaces", so the reply is a JSON object rather
		// than a bare array.
		container.put("interfaces", policy.getRoot().getInterfaces());
		res.setStatus(200);
		res.getWriter().write(Json.toJson(container, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	protected void doRestGetIface(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		final GwNetPolicy			policy = loadServletPolicy(req);
		
		InterfaceObjectType iface = null;
		// The scan does not break, so if several interfaces shared a UUID the last match would be
		// returned.
		for (InterfaceObjectType i : policy.getRoot().getInterfaces())
			if (i.getUUID().equals(uuid)) iface = i;

		if (iface == null)
		{
			res.setStatus(404);
		} else
		{
			markIfaceInUse(iface, policy);
			res.setStatus(200);
			res.getWriter().write(Json.toJson(iface, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	/**
	 * An interface counts as in use when automatic DNS is taken from it, or any static route, DNAT
	 * input, SNAT input or SNAT output refers to its UUID.
	 */
	void markIfaceInUse(InterfaceObjectType iface, GwNetPolicy policy) {
		// Outside the Appliance deployment model the flag is left untouched, keeping whatever
		// value the policy object already had.
		if (!MesaProperties.DeploymentModel.equals("Appliance")) {
			return;
		}
		boolean inUse = false;
		// DNS counts only when auto is on; a stale autoFromInterface with auto off does not mark
		// the interface.
		if (iface.getUUID().equals(policy.getRoot().getDNS().getAutoFromInterface()) &&
				policy.getRoot().getDNS().isAuto()) {
			inUse = true;
		}
		if (!inUse) {
			// Each later group is scanned only while inUse is still false, and the || inside each
			// loop skips further equals calls after the first match.
			for (StaticRouteObjectType g : policy.getRoot().getStaticRoutes()) {
				inUse = inUse || iface.getUUID().equals(g.getInterfaceUUID());
			}
		}
		if (!inUse) {
			for (DnatObjectType d : policy.getRoot().getDnats()) {
				inUse = inUse || iface.getUUID().equals(d.getInputInterfaceUUID());
			}
		}
		if (!inUse) {
			for (SnatObjectType s : policy.getRoot().getSnats()) {
				inUse = inUse || iface.getUUID().equals(s.getInputInterfaceUUID());
				inUse = inUse || iface.getUUID().equals(s.getOutputInterfaceUUID());
			}
		}
		// The flag is written onto the policy object, which is serialized afterward with inUse in
		// the output fields.
		iface.setInUse(inUse);
	}

	protected void doRestGetRoutes(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy		policy = loadServletPolicy(req);
		Map<String,List<?>> container = new HashMap<String,List<?>>();

		List<StaticRouteObjectType> staticRoutes = policy.getRoot().getStaticRoutes();
		// Without a table query parameter every static route is returned.
		if (req.getQueryStringParameter("table" ) != null)
		{
			String tableName = req.getQueryStringParameter("table");

			List<StaticRouteObjectType> routesToRemove = new ArrayList<StaticRouteObjectType>();
			for (StaticRouteObjectType route : staticRoutes)
			{
				String table = route.getTable();
				// A route with no table is treated as "main". For example, with routes whose
				// tables are null, "main" and "100", ?table=main keeps the first two.
				if (table == null) table = "main";
				if (!table.equals(tableName)) routesToRemove.add(route);
			}
			// Non-matching routes are removed from the list taken from the loaded policy; this
			// handler never calls savePolicy.
			staticRoutes.removeAll(routesToRemove);
		}

		container.put("staticRoutes", staticRoutes);
		res.setStatus(200);
		res.getWriter().write(Json.toJson(container, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	protected void doRestGetRoute(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		final GwNetPolicy			policy = loadServletPolicy(req);
		
		StaticRouteObjectType route = null;
		for (StaticRouteObjectType r : policy.getRoot().getStaticRoutes())
			if (r.getUUID().equals(uuid)) route = r;

		if (route == null)
		{
			res.setStatus(404);
		} else
		{
			res.setStatus(200);
			res.getWriter().write(Json.toJson(route, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	protected void doRestGetDnats(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy			policy = loadServletPolicy(req);
		Map<String,List<?>> container = new HashMap<String,List<?>>();

		// DNATs are sorted by PrioritizedListUtil before output, giving clients the list in
		// priority order.
		PrioritizedListUtil.sort(policy.getRoot().getDnats());
		container.put("dnats", policy.getRoot().getDnats());
		res.setStatus(200);
		res.getWriter().write(Json.toJson(container, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	protected void doRestGetDnat(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		final GwNetPolicy			policy = loadServletPolicy(req);
		
		DnatObjectType dnat = null;
		for (DnatObjectType d : policy.getRoot().getDnats())
			if (d.getUUID().equals(uuid)) dnat = d;

		if (dnat == null)
		{
			res.setStatus(404);
		} else
		{
			res.setStatus(200);
			res.getWriter().write(Json.toJson(dnat, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	protected void doRestGetSnats(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy policy = loadServletPolicy(req);
		Map<String, List<?>> container = new HashMap<String, List<?>>();

		// SNATs are sorted the same way as DNATs before being wrapped under "snats".
		PrioritizedListUtil.sort(policy.getRoot().getSnats());
		container.put("snats", policy.getRoot().getSnats());
		res.setStatus(200);
		res.getWriter().write(Json.toJson(container, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	protected void doRestGetSnat(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		final GwNetPolicy			policy = loadServletPolicy(req);
		
		SnatObjectType snat = null;
		for (SnatObjectType d : policy.getRoot().getSnats())
			if (d.getUUID().equals(uuid)) snat = d;

		if (snat == null)
		{
			res.setStatus(404);
		} else
		{
			res.setStatus(200);
			res.getWriter().write(Json.toJson(snat, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	@Override
	protected void doRestUpdate(MesaRequest req, MesaResponse res, String name, String[] args) throws Exception
	{
		// Only item paths and the general and dns paths accept PUT; any other name goes to the
		// base class.
		switch (name)
		{
		case "general":			doRestUpdateGeneral(req,res); break;
		case "dns":				doRestUpdateDns(req,res); break;
		case "iface_uuid":		doRestUpdateIface(req,res,args[0]); break;
		case "route_uuid":		doRestUpdateRoute(req,res,args[0]); break;
		case "dnat_uuid":		doRestUpdateDnat(req,res,args[0]); break;
		case "snat_uuid":		doRestUpdateSnat(req,res,args[0]); break;
		default:
			super.doRestUpdate(req, res, name, args);
		}
	}

	protected void doRestUpdateGeneral(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy	policy = loadServletPolicy(req);
		final GeneralType	current_obj = policy.getRoot().getGeneral();
		final String		json_in = req.getBodyAsString();

		// Json.fromJson receives the current object and the writable field list; a null result
		// means the body was rejected, giving 400 with no save.
		GeneralType updated_obj = Json.fromJson(json_in, current_obj, GENERAL_FROM_JSON_FIELDS);

		if (updated_obj == null)
		{
			res.setStatus(400);
		} else
		{
			res.setStatus(200);
			
			// Non-XGS appliances always keep inline inspection and forward unanalyzed traffic,
			// whatever the stored object held.
			if (!MesaProperties.ApplianceType.equals("XGS")) {
				// For non-xgs, keep these fixed
				updated_obj.setInspectionMode(InspectionModeType.INLINE);
				updated_obj.setUnanalyzedPolicy(UnanalyzedPolicyType.FORWARD);
			}
			
			// savePolicy persists the whole policy, so the change is written together with every
			// other section.
			savePolicy(policy);
			res.getWriter().write(Json.toJson(updated_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	protected void doRestUpdateDns(MesaRequest req, MesaResponse res) throws Exception
	{
		final GwNetPolicy		policy = loadServletPolicy(req);
		final DNSType			current_obj = policy.getRoot().getDNS();
		final String			json_in = req.getBodyAsString();

		DNSType updated_obj = Json.fromJson(json_in, current_obj, DNS_FROM_JSON_FIELDS);

		if (updated_obj == null)
		{
			res.setStatus(400);
		} else
		{
			res.setStatus(200);
			savePolicy(policy);
			// The reply echoes the DNS object after the body has been applied.
			res.getWriter().write(Json.toJson(updated_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	protected void doRestUpdateIface(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		InterfaceObjectType		current_obj = null;

		final GwNetPolicy		policy = loadServletPolicy(req);
		for (InterfaceObjectType iface : policy.getRoot().getInterfaces())
			if (iface.getUUID().equals(uuid))
			{
				current_obj = iface;
				break;
			}
		
		// An unknown UUID returns 404 before the body is read.
		if (current_obj == null)
		{
			res.setStatus(404);
			return;
		}

		final String			json_in = req.getBodyAsString();

		// Json.fromJson is given the stored interface as the target, so the address checks below
		// look at the addresses as they stand after the body is applied.
		InterfaceObjectType updated_obj = Json.fromJson(json_in, current_obj, IFACE_UPDATE_JSON_FIELDS);

		if (updated_obj == null)
		{
			res.setStatus(400);
		} else
		{
			if (updated_obj.getIpv4() != null) {
				// The set holds addresses from every other interface; this interface's UUID is
				// excluded so resubmitting its own addresses is not a conflict.
				HashSet<String> current_addys = getIPv4Addresses(req, uuid);
				for (Ipv4AddressObjectType addy : updated_obj.getIpv4().getAddresses()) {
					// Each accepted address joins the set, so the same address appearing twice in
					// one body is also rejected. For example, a body listing one address twice
					// fails on the second copy with 400 and a localized error naming it.
					if ( current_addys.contains(addy.getAddress()) ) {
						res.setStatus(400);
						final MesaJson json = new MesaJson();
						json.add("error", I18n.t("gw_net.duplicate_address",  Map(Tuple("address", addy.getAddress() ) ) ));
						res.getWriter().write(json.toString());
						return;
					} else {
						current_addys.add(addy.getAddress());
						// Existing addresses keep their UUID; only addresses sent without one
						// receive a fresh random UUID.
						if (addy.getUUID() == null) {
							addy.setUUID(UUID.randomUUID().toString());
						}
						addy.setObjType("ipv4Address");
						// A blank broadcast address is treated as unset
						if (addy.getBroadcastAddress() != null && addy.getBroadcastAddress().trim().isEmpty()) {
							addy.setBroadcastAddress(null);
						}
					}
				}
			}

			if (updated_obj.getIpv6() != null) {
				// IPv6 addresses follow the same duplicate rule as IPv4, checked against a
				// separate set, so an IPv4 and an IPv6 string never conflict with each other.
				HashSet<String> current_addys = getIPv6Addresses(req, uuid);
				for (Ipv6AddressObjectType addy : updated_obj.getIpv6().getAddresses()) {
					if ( current_addys.contains(addy.getAddress()) ) {
						res.setStatus(400);
						final MesaJson json = new MesaJson();
						json.add("error", I18n.t("gw_net.duplicate_address",  Map(Tuple("address", addy.getAddress() ) ) ));
						res.getWriter().write(json.toString());
						return;
					} else {
						current_addys.add(addy.getAddress());
						if (addy.getUUID() == null) {
							addy.setUUID(UUID.randomUUID().toString());
						}
						addy.setObjType("ipv6Address");
					}
				}
			}
			
			// The policy is saved only after both address loops pass; any early 400 return skips
			// savePolicy.
			res.setStatus(200);
			savePolicy(policy);
			res.getWriter().write(Json.toJson(updated_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	protected void doRestUpdateRoute(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		StaticRouteObjectType		current_obj = null;

		final GwNetPolicy			policy = loadServletPolicy(req);
		for (StaticRouteObjectType route : policy.getRoot().getStaticRoutes())
			if (route.getUUID().equals(uuid))
			{
				current_obj = route;
				break;
			}

		if (current_obj == null)
		{
			res.setStatus(404);
			return;
		}
		
		final String				json_in = req.getBodyAsString();

		// Routes have no extra validation: any body that Json.fromJson accepts is saved as is.
		StaticRouteObjectType updated_obj = Json.fromJson(json_in, current_obj, ROUTE_FROM_JSON_FIELDS);

		if (updated_obj == null)
		{
			res.setStatus(400);
		} else
		{
			res.setStatus(200);
			savePolicy(policy);
			res.getWriter().write(Json.toJson(updated_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	protected void doRestUpdateDnat(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		DnatObjectType		current_obj = null;
		final GwNetPolicy	policy = loadServletPolicy(req);

		for (DnatObjectType dnat : policy.getRoot().getDnats())
			if (dnat.getUUID().equals(uuid))
			{
				current_obj = dnat;
				break;
			}

		if (current_obj == null)
		{
			res.setStatus(404);
			return;
		}
		
		// The old priority is read before Json.fromJson is applied to current_obj, so
		// PrioritizedListUtil.update gets both the previous priority and the updated entry.
		final long  old_pri  = current_obj.getPriority();
		final String json_in = req.getBodyAsString();

		DnatObjectType updated_obj = Json.fromJson(json_in, current_obj, DNAT_FROM_JSON_FIELDS);

		if (updated_obj == null)
		{
			res.setStatus(400);
		} else
		{
			res.setStatus(200);
			PrioritizedListUtil.update(policy.getRoot().getDnats(), updated_obj, old_pri);
			savePolicy(policy);
			res.getWriter().write(Json.toJson(updated_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	protected void doRestUpdateSnat(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		SnatObjectType		current_obj = null;
		final GwNetPolicy	policy = loadServletPolicy(req);

		for (SnatObjectType snat : policy.getRoot().getSnats())
			if (snat.getUUID().equals(uuid))
			{
				current_obj = snat;
				break;
			}

		if (current_obj == null)
		{
			res.setStatus(404);
			return;
		}

		// SNAT updates capture the prior priority in the same way so the rule can be moved within
		// the ordered SNAT list.
		final long  old_pri  = current_obj.getPriority();
		final String json_in = req.getBodyAsString();

		SnatObjectType updated_obj = Json.fromJson(json_in, current_obj, SNAT_UPDATE_JSON_FIELDS);

		if (updated_obj == null)
		{
			res.setStatus(400);
		} else
		{
			res.setStatus(200);
			PrioritizedListUtil.update(policy.getRoot().getSnats(), updated_obj, old_pri);
			savePolicy(policy);
			res.getWriter().write(Json.toJson(updated_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
		}
	}

	@Override
	protected void doRestPost(MesaRequest req, MesaResponse res, String name, String[] args) throws Exception
	{
		// POST is accepted only on collection paths; the new entry's UUID is generated by the
		// server.
		switch (name)
		{
		case "ifaces":		doRestCreateIface(req,res); break;
		case "routes":		doRestCreateRoute(req,res); break;
		case "dnats":		doRestCreateDnat(req,res); break;
		case "snats":		doRestCreateSnat(req,res); break;
		default:
			super.doRestPost(req, res, name, args);
		}
	}

	protected void doRestCreateIface(MesaRequest req, MesaResponse res) throws Exception
	{
		// The body is parsed into a new instance, so only fields in IFACE_CREATE_JSON_FIELDS are
		// set from it.
		final InterfaceObjectType	new_obj    = Json.fromJson(req.getBodyAsString(), InterfaceObjectType.class, IFACE_CREATE_JSON_FIELDS);
		if (new_obj == null)
		{
			res.setStatus(400);
			return;
		}
		new_obj.setUUID(UUID.randomUUID().toString());
		new_obj.setObjType("interface");
		// Created interfaces are always VLAN type, which is the only type doRestDeleteIface allows
		// to be removed.
		new_obj.setType(InterfaceType.VLAN);
		
		if ( new_obj.getIpv4() != null) {
			// A null whitelist checks the new addresses against every existing interface.
			HashSet<String> current_addys = getIPv4Addresses(req, null);
			for (Ipv4AddressObjectType addy : new_obj.getIpv4().getAddresses()) {
				if ( current_addys.contains(addy.getAddress()) ) {
					res.setStatus(400);
					final MesaJson json = new MesaJson();
					json.add("error", I18n.t("gw_net.duplicate_address",  Map(Tuple("address", addy.getAddress() ) ) ));
					res.getWriter().write(json.toString());
					return;
				} else {
					current_addys.add(addy.getAddress());
					// On create every address gets a new UUID, replacing any uuid sent in the
					// body, unlike the update path.
					addy.setUUID(UUID.randomUUID().toString());
					addy.setObjType("ipv4Address");
					// A blank broadcast address is treated as unset
					if (addy.getBroadcastAddress() != null && addy.getBroadcastAddress().trim().isEmpty()) {
						addy.setBroadcastAddress(null);
					}
				}
			}
		}

		if ( new_obj.getIpv6() != null) {
			HashSet<String> current_addys = getIPv6Addresses(req, null);
			for (Ipv6AddressObjectType addy : new_obj.getIpv6().getAddresses()) {
				if ( current_addys.contains(addy.getAddress()) ) {
					res.setStatus(400);
					final MesaJson json = new MesaJson();
					json.add("error", I18n.t("gw_net.duplicate_address",  Map(Tuple("address", addy.getAddress() ) ) ));
					res.getWriter().write(json.toString());
					return;
				} else {
					current_addys.add(addy.getAddress());
					addy.setUUID(UUID.randomUUID().toString());
					addy.setObjType("ipv6Address");
				}
			}
		}
		
		// The policy is loaded and changed only after all address checks pass, so a rejected body
		// leaves it unchanged.
		final GwNetPolicy	policy = loadServletPolicy(req);
		policy.getRoot().getInterfaces().add(new_obj);
		savePolicy(policy);
		res.setStatus(201);
		// UUID.randomUUID().toString() gives lowercase hex, so the Location value matches the item
		// path regex and can be fetched with GET.
		res.setHeader("Location", req.getRequestURI() + "/" + new_obj.getUUID());
		res.getWriter().write(Json.toJson(new_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	protected void doRestCreateRoute(MesaRequest req, MesaResponse res) throws Exception
	{
		// Routes are appended with no priority handling; their list order is insertion order.
		final StaticRouteObjectType	new_obj    = Json.fromJson(req.getBodyAsString(), StaticRouteObjectType.class, ROUTE_FROM_JSON_FIELDS);
		if (new_obj == null)
		{
			res.setStatus(400);
			return;
		}
		new_obj.setUUID(UUID.randomUUID().toString());
		new_obj.setObjType("staticRoute");

		final GwNetPolicy policy = loadServletPolicy(req);
		policy.getRoot().getStaticRoutes().add(new_obj);
		savePolicy(policy);
		res.setStatus(201);
		res.setHeader("Location", req.getRequestURI() + "/" + new_obj.getUUID());
		res.getWriter().write(Json.toJson(new_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	protected void doRestCreateDnat(MesaRequest req, MesaResponse res) throws Exception
	{
		final DnatObjectType	new_obj    = Json.fromJson(req.getBodyAsString(), DnatObjectType.class, DNAT_FROM_JSON_FIELDS);
		if (new_obj == null)
		{
			res.setStatus(400);
			return;
		}
		new_obj.setUUID(UUID.randomUUID().toString());
		new_obj.setObjType("dnat");
		final GwNetPolicy		policy		= loadServletPolicy(req);
		// PrioritizedListUtil.add places the new DNAT among the existing rules according to its
		// priority rather than simply appending it.
		PrioritizedListUtil.add(policy.getRoot().getDnats(), new_obj);
		savePolicy(policy);
		res.setStatus(201);
		res.setHeader("Location", req.getRequestURI() + "/" + new_obj.getUUID());
		res.getWriter().write(Json.toJson(new_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	protected void doRestCreateSnat(MesaRequest req, MesaResponse res) throws Exception
	{
		final SnatObjectType	new_obj    = Json.fromJson(req.getBodyAsString(), SnatObjectType.class, SNAT_CREATE_JSON_FIELDS);
		if (new_obj == null)
		{
			res.setStatus(400);
			return;
		}
		new_obj.setUUID(UUID.randomUUID().toString());
		new_obj.setObjType("snat");
		final GwNetPolicy		policy = loadServletPolicy(req);
		// SNATs are inserted through PrioritizedListUtil in the same way as DNATs.
		PrioritizedListUtil.add(policy.getRoot().getSnats(), new_obj);
		savePolicy(policy);
		res.setStatus(201);
		res.setHeader("Location", req.getRequestURI() + "/" + new_obj.getUUID());
		res.getWriter().write(Json.toJson(new_obj, TO_JSON_FIELDS, TO_JSON_FIELDS.keySet().toArray(new Class<?>[0])));
	}

	@Override
	protected void doRestDelete(MesaRequest req, MesaResponse res, String name, String[] args) throws Exception
	{
		// DELETE is accepted only on item paths; other names go to the base class.
		switch (name)
		{
		case "iface_uuid":		doRestDeleteIface(req,res,args[0]); break;
		case "route_uuid":		doRestDeleteRoute(req,res,args[0]); break;
		case "dnat_uuid":		doRestDeleteDnat(req,res,args[0]); break;
		case "snat_uuid":		doRestDeleteSnat(req,res,args[0]); break;
		default:
			super.doRestDelete(req, res, name, args);
		}
	}

	protected void doRestDeleteIface(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		final GwNetPolicy			policy = loadServletPolicy(req);
		InterfaceObjectType iface = null;

		for (InterfaceObjectType i : policy.getRoot().getInterfaces())
			if (i.getUUID().equals(uuid))
			{
				iface = i;
				break;
			}

		// Non-VLAN interfaces cannot be deleted and return 400 with the policy unchanged.
		if (iface != null && !iface.getType().equals(InterfaceType.VLAN))
		{
            // only allow vlan-based interfaces to be deleted.
            res.setStatus(400);
            return;
		}
		
		// An unknown UUID still yields 204 with nothing removed, so repeating a delete gives the
		// same status.
		res.setStatus(204);

		if (iface != null)
		{
			policy.getRoot().getInterfaces().remove(iface);
			savePolicy(policy);
		}
	}

	protected void doRestDeleteRoute(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		final GwNetPolicy	policy = loadServletPolicy(req);
		// The 204 status is set before the lookup and is returned whether or not the route exists.
		res.setStatus(204);
		StaticRouteObjectType route = null;

		for (StaticRouteObjectType r : policy.getRoot().getStaticRoutes())
			if (r.getUUID().equals(uuid))
			{
				route = r;
				break;
			}

		if (route != null)
		{
			policy.getRoot().getStaticRoutes().remove(route);
			savePolicy(policy);
		}
	}

	protected void doRestDeleteDnat(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		final GwNetPolicy	policy = loadServletPolicy(req);
		res.setStatus(204);

		DnatObjectType dnat = null;
		for (DnatObjectType d : policy.getRoot().getDnats())
			if (d.getUUID().equals(uuid))
			{
				dnat = d;
				break;
			}

		if (dnat != null)
		{
			// PrioritizedListUtil.remove takes the rule out of the ordered DNAT list rather than a
			// plain list removal.
			PrioritizedListUtil.remove(policy.getRoot().getDnats(), dnat);
			savePolicy(policy);
		}
	}

	protected void doRestDeleteSnat(MesaRequest req, MesaResponse res, String uuid) throws Exception
	{
		final GwNetPolicy	policy = loadServletPolicy(req);
		res.setStatus(204);

		SnatObjectType snat = null;
		for (SnatObjectType d : policy.getRoot().getSnats())
			if (d.getUUID().equals(uuid))
			{
				snat = d;
				break;
			}

		if (snat != null)
		{
			// SNAT deletion uses PrioritizedListUtil.remove like DNAT deletion, and also returns
			// 204 when nothing matched.
			PrioritizedListUtil.remove(policy.getRoot().getSnats(), snat);
			savePolicy(policy);
		}
	}
	
	/**
	 * Returns every IPv4 address on all interfaces except the one whose UUID equals whitelist;
	 * null means no interface is skipped. Interfaces without an ipv4 object are skipped.
	 */
	protected HashSet<String> getIPv4Addresses(MesaRequest req, String whitelist) throws Exception
	{
		// The policy is loaded again here rather than passed in by the caller.
		final GwNetPolicy		policy = loadServletPolicy(req);
		HashSet<String> res = new HashSet<String>();
		for (InterfaceObjectType i: policy.getRoot().getInterfaces()) {
			// The whitelist test runs first; an interface with no ipv4 object adds nothing to the
			// set.
			if ((whitelist != null && i.getUUID().equals(whitelist)) || i.getIpv4() == null) {
				continue;
			}
			for (Ipv4AddressObjectType addy: i.getIpv4().getAddresses()) {
				res.add(addy.getAddress());
			}
		}
		return res;
	}

	/**
	 * This is the IPv6 counterpart of getIPv4Addresses, with the same whitelist rule; interfaces
	 * without an ipv6 object are skipped.
	 */
	protected HashSet<String> getIPv6Addresses(MesaRequest req, String whitelist) throws Exception
	{
		final GwNetPolicy		policy = loadServletPolicy(req);
		HashSet<String> res = new HashSet<String>();
		for (InterfaceObjectType i: policy.getRoot().getInterfaces()) {
			// The same skip rule applies, using the ipv6 object in place of ipv4.
			if ((whitelist != null && i.getUUID().equals(whitelist)) || i.getIpv6() == null) {
				continue;
			}
			for (Ipv6AddressObjectType addy: i.getIpv6().getAddresses()) {
				res.add(addy.getAddress());
			}
		}
		return res;
	}
}
