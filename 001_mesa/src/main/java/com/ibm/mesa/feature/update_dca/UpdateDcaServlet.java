package com.ibm.mesa.feature.update_dca;

import com.ibm.mesa.Page;
import com.ibm.mesa.jaxb.update_dca.ConfigType;
import com.ibm.mesa.jaxb.update_dca.PolicyType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * The update_dca policy document servlet.
 */
public class UpdateDcaServlet extends MesaServlet {
	private static final long serialVersionUID = 1L;
	
	// fields which can accessed through GET
	static final Map<Class, String[]> TO_JSON_FIELDS = literals.Map(
		// policy type
		literals.Tuple(
			PolicyType.class,
			literals.Array(
				"config"))
,
		// config type
		literals.Tuple(
			ConfigType.class,
			literals.Array(
				"enableAutoUpdate",
				"enableWeblearn",
				"enableIprAutoUpdate",
				"enableIprFeedback",
				"includeIprInfo",
				"useProxy",
				"proxyHost",
				"proxyPort",
				"useProxyAuth",
				"proxyUser",
				"proxyPwd"))
			);


	// fields which which can be updated through PUT
	static final Map<Class, String[]> UPDATE_JSON_FIELDS = literals.Map(
			// policy type
			literals.Tuple(
				PolicyType.class,
				literals.Array(
					"config"))
	,
			literals.Tuple(
				ConfigType.class,
				literals.Array(
					"enableAutoUpdate",
					"enableWeblearn",
					"enableIprAutoUpdate",
					"enableIprFeedback",
					"includeIprInfo",
					"useProxy",
					"proxyHost",
					"proxyPort",
					"useProxyAuth",
					"proxyUser",
					"proxyPwd"))
				);
	
	
	public UpdateDcaServlet() {
		super(UpdateDcaPolicy.DOC_TYPE, UpdateDcaPolicy.class);
		// This document has a single path. There are no per-item paths as there are for license
		// servers.
		setPaths(literals.Array(PATH_BASE));
		setOptions("html", PATH_BASE, "GET");
		setOptions("json", PATH_BASE, "GET,PUT");
		
	}
	
	/**
	 * Get the HTML representation of the update_dca page.
	 */
	protected void doGet(MesaRequest req, MesaResponse resp) throws Exception {	
		Page page = new Page(this, req);
		resp.setStatus(HttpServletResponse.SC_OK);
		page.process(resp.getWriter());
	}
	
	/**
	 * Get the JSON representation of the update_dca policy document.
	 */
	protected void doRestGet(MesaRequest req, MesaResponse resp) throws Exception {
		UpdateDcaPolicy servletPolicy = (UpdateDcaPolicy) loadServletPolicy(req);
		PolicyType policy = servletPolicy.getRoot();

		resp.setStatus(HttpServletResponse.SC_OK);
		
		String json = Json.toJson(policy, TO_JSON_FIELDS, ConfigType.class);
		
		resp.getWriter().write(json);
	}
	
	/**
	 * Apply the provided JSON fields to the update_dca policy document.
	 */
	protected void doRestUpdate(MesaRequest req, MesaResponse resp) throws Exception {
		UpdateDcaPolicy servletPolicy = (UpdateDcaPolicy) loadServletPolicy(req);
		PolicyType policy = servletPolicy.getRoot();
		
		// The body's fields are applied to the loaded policy. A null result means the body was
		// rejected, and nothing is saved.
		policy = Json.fromJson(req.getBodyAsString(), policy, UPDATE_JSON_FIELDS);
		
		// if the update returns null, send an error and return
		if (policy == null) {
			resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		
		// return a JSON representation of the updated policy
		resp.setStatus(HttpServletResponse.SC_OK);
		
		// The status is already set to 200 before saving, and the body is written only after the
		// save returns.
		savePolicy(servletPolicy);
		
		String json = Json.toJson(policy, UPDATE_JSON_FIELDS, ConfigType.class);

		resp.getWriter().write(json);
	}
}
