/*
 * Serves the scheduled-install list over REST. The base path answers GET with an HTML page or the
 * JSON list and accepts POST to create an entry. The UUID path supports GET, PUT and DELETE of one
 * entry. Each handler loads the policy for the request, finds or changes entries in its root list
 * and calls savePolicy only after a change. Serialization uses TO_JSON_FIELDS, while request
 * bodies are read through FROM_JSON_FIELDS.
 */
package com.ibm.mesa.feature.update_scheduled_install;

import com.ibm.mesa.Page;
import com.ibm.mesa.jaxb.update_scheduled_install.PolicyType;
import com.ibm.mesa.jaxb.update_scheduled_install.ScheduledInstallType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

public class UpdateScheduledInstallServlet extends MesaServlet {




	static final Map<Class, String[]> TO_JSON_FIELDS = literals
			.Map(literals.Tuple(PolicyType.class, literals.Array(new String[]{"scheduledInstalls"})),
					literals.Tuple(ScheduledInstallType.class, literals.Array(new String[]{"uuid", "type", "version", "time"}))); //exposed to the ReST caller/webpage controller

	/**
	 * The uuid is left out, so a request body cannot set or change an identifier; create assigns
	 * one itself.
	 */
	static final Map<Class, String[]> FROM_JSON_FIELDS = literals
			.Map(literals.Tuple(ScheduledInstallType.class, literals.Array(new String[]{"type", "version", "time"})));

	private static final long serialVersionUID = 1L;

	public UpdateScheduledInstallServlet() {
		super(UpdateScheduledInstallPolicy.DOC_TYPE, UpdateScheduledInstallPolicy.class);
		
		// PATH_BASE serves the list and creation, while PATH_UUID carries the identifier that the
		// handlers read as pathArgs[0].
		setPaths(literals.Array(new Tuple2[]{PATH_BASE, PATH_UUID}));
		setOptions("html", PATH_BASE, "GET");
		setOptions("json", PATH_BASE, "GET,POST");
		setOptions("json", PATH_UUID, "GET,PUT,DELETE");
	}

	
	//
	// main ReST implementation
	// 
	@Override
	protected void doGet(MesaRequest request, MesaResponse response)
			throws Exception {

		Page page = new Page(this, request);
		response.setStatus(HttpServletResponse.SC_OK);
		page.process(response.getWriter()); //process the page and put output into writer
	}
	
	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response)
			throws Exception {

		UpdateScheduledInstallPolicy policy = (UpdateScheduledInstallPolicy) loadServletPolicy(request);
		
		// get modifiable view of list
		List<ScheduledInstallType> actual_list = policy.getRoot().getScheduledInstalls();
		// getRange receives the response as well as the request, so it can write range information
		// while it selects the subset.
		List<ScheduledInstallType> filtered_list = getRange(actual_list, request, response);
		
		response.setStatus(HttpServletResponse.SC_OK);
		// The loaded list is trimmed in place to the selected range before serialization. This
		// handler never calls savePolicy, so the trim affects only this response.
		policy.getRoot().getScheduledInstalls().retainAll(filtered_list);
		String policy_json = Json.toJson(policy.getRoot(), TO_JSON_FIELDS, ScheduledInstallType.class);
		response.getWriter().write(policy_json);
	}

	//
	// POST Create
	// 
	@Override
	protected void doRestCreate (MesaRequest request, MesaResponse response) throws Exception {
	
		ScheduledInstallType scheduledInstall = Json.fromJson(request.getBodyAsString(), ScheduledInstallType.class, FROM_JSON_FIELDS);

		// A random UUID is always assigned on creation, because the parser never reads uuid from
		// the body.
		scheduledInstall.setUUID(UUID.randomUUID().toString());
		scheduledInstall.setObjType(UpdateScheduledInstallPolicy.DOC_TYPE);
		
		UpdateScheduledInstallPolicy policy = (UpdateScheduledInstallPolicy) loadServletPolicy(request);
		
		// Marking the new entry as current before validate makes the future-date rule apply to it
		// and not to older stored entries.
		policy.setCurrentObj(scheduledInstall);
		policy.validate(scheduledInstall);
		// The entry is added to the model only after validate returns.
		policy.getRoot().getScheduledInstalls().add(scheduledInstall); //add the validated object to the model

		savePolicy(policy);

		// report results
		response.setStatus(HttpServletResponse.SC_CREATED);
		// The Location is built from the request URI plus the new id; a request to /x with uuid
		// abc gives /x/abc.
		response.setHeader("Location", request.getRequestURI() + "/" + scheduledInstall.getUUID());
		response.getWriter().write(Json.toJson(scheduledInstall, TO_JSON_FIELDS, ScheduledInstallType.class));

	}
	
	//
	// GET xxx
	// 
	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response,
			String url, String[] pathArgs) throws Exception {
		String uuid = pathArgs[0];
		UpdateScheduledInstallPolicy policy = (UpdateScheduledInstallPolicy) loadServletPolicy(request);
		ScheduledInstallType obj = (ScheduledInstallType) policy.getById(uuid);
		// An unknown uuid returns 404 with an empty body.
		if (obj == null) {
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		} else {
			response.setStatus(HttpServletResponse.SC_OK);
			response.getWriter().write(Json.toJson(obj, TO_JSON_FIELDS, ScheduledInstallType.class));
		}

	}
	
	//
	// PUT xxx
	// 

	@Override
	protected void doRestUpdate (MesaRequest request, MesaResponse response, String url,
			String[] pathArgs) throws Exception {

		String uuid = pathArgs[0];
		UpdateScheduledInstallPolicy policy = (UpdateScheduledInstallPolicy) loadServletPolicy(request);
		ScheduledInstallType obj = (ScheduledInstallType) policy.getById(uuid);
		if (obj == null) {
			response.setStatus(HttpServletResponse.SC_NOT_FOUND); // can't replace that which is not there.
		} else {
			// Only type, version and time are read from the body, parsed against the stored entry;
			// a null result means the body could not be used and gives 400.
			ScheduledInstallType scheduledInstall = Json.fromJson(request.getBodyAsString(), obj, FROM_JSON_FIELDS);
			if (scheduledInstall == null) {
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST); // replace but is malformed
			} else {
				// As in create, the entry is marked current so the future-date check applies to
				// the edited entry.
				policy.setCurrentObj(scheduledInstall); //grab a reference to the modified scheduled install
				policy.validate(scheduledInstall);
				savePolicy(policy);
				response.getWriter().write(Json.toJson(scheduledInstall, TO_JSON_FIELDS, ScheduledInstallType.class));
			}
		}
	}
	
	//
	// DELETE xxx
	// 
	@Override
	protected void doRestDelete(MesaRequest request, MesaResponse response,
			String url, String[] pathArgs) throws Exception {
		String uuid = pathArgs[0];
		UpdateScheduledInstallPolicy policy = (UpdateScheduledInstallPolicy) loadServletPolicy(request);
		// 204 is set before the lookup, so deleting an unknown uuid also answers 204 and the call
		// can be repeated.
		response.setStatus(HttpServletResponse.SC_NO_CONTENT);
		ScheduledInstallType obj = (ScheduledInstallType) policy.getById(uuid);
		if (obj != null) {
			policy.getRoot().getScheduledInstalls().remove(obj);
			// The policy is saved only when an entry was removed.
			savePolicy(policy);
		}

	}


}
