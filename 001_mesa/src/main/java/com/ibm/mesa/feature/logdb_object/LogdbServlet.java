/*
 * Serves the log database settings. A GET on the base path returns an HTML page, and a JSON REST
 * API lists the object, reads one by UUID and updates its allocations. Each REST read loads the
 * policy, finds the object and replaces its name and comment with translated strings. It then
 * serializes only the fields in TO_JSON_FIELDS. An update merges the request body into the stored
 * object through FROM_JSON_FIELDS, then saves the whole policy.
 */
package com.ibm.mesa.feature.logdb_object;

import com.ibm.mesa.Page;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jaxb.logdb_object.LogdbObjectType;
import com.ibm.mesa.jaxb.logdb_object.PolicyType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class LogdbServlet extends MesaServlet {

	/**
	 * The root exports only its logdbObjects list. Each object exports its identity and text
	 * fields and all four allocations, including atpEventsAllocation.
	 */
	final static Map<Class, String[]> TO_JSON_FIELDS = literals.Map(
	// Fields String[] for export to JSON
			literals.Tuple(PolicyType.class, literals.Array("logdbObjects")), literals.Tuple(LogdbObjectType.class, literals.Array("uuid", "name", "comment", "objType", "aclEventsAllocation", "ipsEventsAllocation",
					"sysEventsAllocation", "atpEventsAllocation")));

	/**
	 * Lists only the four allocation fields for reading from a request body; uuid, name and
	 * comment are absent from this map.
	 */
	final static Map<Class, String[]> FROM_JSON_FIELDS = literals.Map(

	literals.Tuple(LogdbObjectType.class, literals.Array("aclEventsAllocation", "ipsEventsAllocation", "sysEventsAllocation",
			"atpEventsAllocation")));

	public LogdbServlet() {
		super(LogdbPolicy.DOC_TYPE, LogdbPolicy.class);
		// The base path serves the HTML page and the list, and the UUID path serves a single
		// object.
		setPaths(literals.Array(PATH_BASE, PATH_UUID));

		setOptions("html", PATH_BASE, "GET");

		setOptions("json", PATH_BASE, "GET");
		setOptions("json", PATH_UUID, "GET,PUT");
	}

	/**
	 * Overwrites the stored name and comment with localized text each time an object is sent out;
	 * doRestUpdate saves and returns the object without calling this.
	 */
	private void globalizeStrings(LogdbObjectType lol) {
		lol.setName(I18n.t("logdb_object.local_log_name"));
		lol.setComment(I18n.t("logdb_object.local_log_comment"));
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
		Page page = new Page(this, request);
		response.setStatus(HttpServletResponse.SC_OK);
		page.process(response.getWriter());
	}

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
		LogdbPolicy p = (LogdbPolicy) loadServletPolicy(request);
		List<LogdbObjectType> logdbObjects = p.getRoot().getLogdbObjects();
		// retainAll keeps only the objects in the range that getRange computes from the request,
		// shrinking the loaded list in place before it is serialized.
		logdbObjects.retainAll(getRange(logdbObjects, request, response));
		response.setStatus(HttpServletResponse.SC_OK);
		
		// Only the first remaining object gets localized strings.
		globalizeStrings(logdbObjects.get(0));
		response.getWriter().write(Json.toJson(p.getRoot(), TO_JSON_FIELDS, LogdbObjectType.class));
	}

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response, String type, String[] parts) throws Exception {
		// The first path part after the base path is taken as the object's UUID.
		String uuid = parts[0];
		LogdbPolicy p = (LogdbPolicy) loadServletPolicy(request);
		LogdbObjectType lo = (LogdbObjectType) p.getById(uuid);
		// An unknown UUID gives 404 with no body.
		if (lo == null) {
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		} else {
			response.setStatus(HttpServletResponse.SC_OK);
			globalizeStrings(lo);
			response.getWriter().write(Json.toJson(lo, TO_JSON_FIELDS, LogdbObjectType.class));
		}
	}

	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response, String type, String[] parts) throws Exception {
		String uuid = parts[0];
		LogdbPolicy p = (LogdbPolicy) loadServletPolicy(request);
		LogdbObjectType lo = (LogdbObjectType) p.getById(uuid);
		if (lo == null) {
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		} else {
			lo = Json.fromJson(request.getBodyAsString(), lo, FROM_JSON_FIELDS);
			// A null from fromJson means the body could not be applied, so the reply is 400 and
			// the policy is not saved.
			if (lo == null) {
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			} else {
				response.setStatus(HttpServletResponse.SC_OK);
				// The whole policy is saved with the modified object before the JSON reply is
				// written.
				savePolicy(p);
				response.getWriter().write(Json.toJson(lo, TO_JSON_FIELDS, LogdbObjectType.class));
			}
		}
	}
}
