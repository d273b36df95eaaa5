package com.ibm.mesa.feature.update_license_server;

import com.ibm.mesa.Page;
import com.ibm.mesa.jaxb.update_license_server.AuthenticationTrustType;
import com.ibm.mesa.jaxb.update_license_server.LUServerType;
import com.ibm.mesa.jaxb.update_license_server.PolicyType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.util.PrioritizedListUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

/**
 * The update_license_server policy document servlet.
 * 
 */
public class UpdateLicenseServerServlet extends MesaServlet {
	private static final long serialVersionUID = 1L;
	
	// fields which can accessed through GET
	static final Map<Class, String[]> TO_JSON_FIELDS = literals.Map(
		 literals.Tuple(PolicyType.class,
		 literals.Array(
		 	"luServers"
		 )),
		 literals.Tuple(
		 LUServerType.class,
		 literals.Array(
			"uuid",
			"priority",
			"enabled",
		 	"name",
		 	"uuid",
		 	"hostName",
		 	"port",
		 	"trustLevel",
		 	"useProxy",
		 	"proxyHost",
		 	"proxyPort",
		 	"useProxyAuth",
		 	"proxyUser",
		 	"proxyPwd",
		 	"cert"
		))
	);
	
	// fields which which can be set through POST and PUT
	static final Map<Class, String[]> FROM_JSON_FIELDS = literals.Map(
		 literals.Tuple(
		 LUServerType.class,
		  literals.Array(
	 			"priority",
		 		"enabled",
		 		"name",
		 		"hostName",
		 		"port",
		 		"trustLevel",	
				"useProxy",
				"proxyHost",
				"proxyPort",
				"useProxyAuth",
				"proxyUser",
				"proxyPwd",
				"cert"))

	);

	public UpdateLicenseServerServlet() {
		super(UpdateLicenseServerPolicy.DOC_TYPE, UpdateLicenseServerPolicy.class);
		// PATH_BASE serves the list and creation. PATH_UUID serves get, update and delete of one
		// server.
		setPaths(literals.Array(PATH_BASE, PATH_UUID));
		setOptions("html", PATH_BASE, "GET");
		setOptions("json", PATH_BASE, "GET,POST");
		setOptions("json", PATH_UUID, "GET,PUT,DELETE");
	}
	
	/**
	 * Get the HTML representation of the license server info page.
	 */
	@Override
	protected void doGet(MesaRequest req, MesaResponse resp) throws Exception {	
		Page page = new Page(this, req);
		resp.setStatus(HttpServletResponse.SC_OK);
		page.process(resp.getWriter());
	}
	

	/**
	 * Get the JSON collection of all update_license_server documents.
	 */
	@Override
	protected void doRestGet(MesaRequest req, MesaResponse resp) throws Exception {
		UpdateLicenseServerPolicy servletPolicy = (UpdateLicenseServerPolicy) loadServletPolicy(req);
		PolicyType policy = servletPolicy.getRoot();

		List<LUServerType> objects = policy.getLUServers();

		// The list is sorted with PrioritizedListUtil before the range is taken, so the range
		// follows that order.
		PrioritizedListUtil.sort(objects);
		
		List<LUServerType> objectRange = getRange(objects, req, resp);

		// response header and status
		resp.setStatus(HttpServletResponse.SC_OK);
		
		// This trims the loaded root list in place, so serialising the root emits only the
		// requested range. savePolicy is not called here.
		policy.getLUServers().retainAll(objectRange);
	
		String json = Json.toJson(servletPolicy.getRoot(), TO_JSON_FIELDS, LUServerType.class);
		resp.getWriter().write(json);
	}
	
	/**
	 * Add a new update_license_server document.
	 */
	@Override
	protected void doRestCreate(MesaRequest req, MesaResponse resp) throws Exception {

		LUServerType object = Json.fromJson(req.getBodyAsString(), LUServerType.class, FROM_JSON_FIELDS);
		
		// set a new UUID on the created update_license_server
		object.setUUID(UUID.randomUUID().toString());
		object.setObjType(UpdateLicenseServerPolicy.DOC_TYPE);
				
		UpdateLicenseServerPolicy servletPolicy = (UpdateLicenseServerPolicy) loadServletPolicy(req);
		
		// validate well-formedness
		servletPolicy.validate(object);
	
		// add the created update_license_server
		PrioritizedListUtil.add(servletPolicy.getRoot().getLUServers(), object);
		savePolicy(servletPolicy);

		resp.setStatus(HttpServletResponse.SC_CREATED);
		// Location points at the PATH_UUID resource of the new server.
		resp.setHeader("Location", req.getRequestURI() + "/" + object.getUUID());

		String json = Json.toJson(object, TO_JSON_FIELDS, LUServerType.class);		
		resp.getWriter().write(json);
	}
	
	/**
	 * Get the JSON representation of the requested update_license_server document.
	 */
	@Override
	protected void doRestGet(MesaRequest req, MesaResponse resp, String servletPath, String[] params) throws Exception {
		String uuid = params[0];
		UpdateLicenseServerPolicy servletPolicy = (UpdateLicenseServerPolicy) loadServletPolicy(req);

		LUServerType object = (LUServerType) servletPolicy.getById(uuid);
		if (object == null) {
			resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		
		// return a JSON representation of the requested update_license_server
		resp.setStatus(HttpServletResponse.SC_OK);
		String json = Json.toJson(object, TO_JSON_FIELDS, LUServerType.class);
		resp.getWriter().write(json);
	}

	/**
	 * Apply updates to the requested update_license_server document.
	 */
	@Override
	protected void doRestUpdate(MesaRequest req, MesaResponse resp, String servletPath, String[] params) throws Exception {
		String uuid = params[0];
		UpdateLicenseServerPolicy servletPolicy = (UpdateLicenseServerPolicy) loadServletPolicy(req);
		LUServerType object = (LUServerType) servletPolicy.getById(uuid);
		
		if (object == null) {
			resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		
		// The priority is captured before the body can overwrite it. update() needs the old value
		// to move the entry.
		long origPriority = object.getPriority();
		
		// parse the provided JSON fields and apply to the requested update_license_server
		object = Json.fromJson(req.getBodyAsString(), object, FROM_JSON_FIELDS);
		
		// if the update returns null, send an error and return
		if (object == null) {
			resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}

		// validate the parsed update_license_server
		servletPolicy.validate(object);
	
		// the default server's host, port and trust level may not be changed
		if(uuid.equals(defaultServerUUID)) {
			if (!object.getHostName().equals(defaultServerName) || 
				object.getPort() != defaultServerPort ||
				object.getTrustLevel() != CERTIFICATE_TRUST_LEVEL) {
				resp.setStatus(HttpServletResponse.SC_FORBIDDEN);
				return;
			}
		}
		
		// return a JSON representation of the updated update_license_server
		resp.setStatus(HttpServletResponse.SC_OK);
		
		// save the updated update_license_server
		// use update function because the priority may have been updated
		PrioritizedListUtil.update(servletPolicy.getRoot().getLUServers(), object, origPriority);
		savePolicy(servletPolicy);

		String json = Json.toJson(object, TO_JSON_FIELDS, LUServerType.class);
		resp.getWriter().write(json);
	}
	
	/**
	 * Delete the requested update_license_server document.
	 */
	@Override
	protected void doRestDelete(MesaRequest req, MesaResponse resp, String servletPath, String[] params) throws Exception {
		String uuid = params[0];
		UpdateLicenseServerPolicy servletPolicy = (UpdateLicenseServerPolicy) loadServletPolicy(req);

		// The default server can never be deleted. This check comes before the lookup.
		if(uuid.equals(defaultServerUUID)) {
			resp.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		
		// 204 is returned even when no server has this UUID, so repeating a delete gives the same
		// status.
		resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
		
		LUServerType object = (LUServerType) servletPolicy.getById(uuid);
		if (object != null) {
			PrioritizedListUtil.remove(servletPolicy.getRoot().getLUServers(), object);
			savePolicy(servletPolicy);
		}
	}
	
	/**
	 * These identify the built-in default server, whose host, port and trust level cannot be
	 * changed through PUT.
	 */
	private final static String defaultServerUUID = "4c87a880-12c6-012e-5b78-0017f2db32a7";
	private final static String defaultServerName = "license-updates.example";
	private final static int defaultServerPort    =  443;
	private final static AuthenticationTrustType CERTIFICATE_TRUST_LEVEL = AuthenticationTrustType.EXPLICIT_TRUST_IBM_XPU;

}
