package com.ibm.mesa.feature.update_xforce;

import com.ibm.mesa.Page;
import com.ibm.mesa.jaxb.update_xforce.ConfigType;
import com.ibm.mesa.jaxb.update_xforce.PolicyType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

//
// PUT update policy JSON (simple policy object)
// GET policy JSON (simple policy object)
//

public class UpdateXForceServlet extends MesaServlet {
	
	/**
	 * The same field map is used both for reading the body and for writing the response.
	 */
	static final Map<Class, String[]> JSON_FIELDS = literals
			.Map(literals.Tuple(PolicyType.class, literals.Array(new String[]{"config"})),
					                                       literals.Tuple(ConfigType.class, literals.Array(new String[]{"enableAutoCheck", "scheduleSettings", "dailyFrequencySettings"})),
					                                       literals.Tuple(ConfigType.ScheduleSettings.class, literals.Array(new String[]{"day", "time"})),
					                                       literals.Tuple(ConfigType.DailyFrequencySettings.class, literals.Array(new String[]{"interval"})));


	private static final long serialVersionUID = 1L;

	public UpdateXForceServlet() {
		super(UpdateXForcePolicy.DOC_TYPE, UpdateXForcePolicy.class);
		
		setPaths(literals.Array(new Tuple2[]{PATH_BASE}));
		setOptions("html", PATH_BASE, "GET");
		setOptions("json", PATH_BASE, "GET,PUT");
	}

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

		UpdateXForcePolicy policy = (UpdateXForcePolicy) loadServletPolicy(request);
		PolicyType root = policy.getRoot();
		
		response.setStatus(HttpServletResponse.SC_OK);
		response.getWriter().write(Json.toJson(root, JSON_FIELDS, ConfigType.class, ConfigType.ScheduleSettings.class, ConfigType.DailyFrequencySettings.class));
	}
	
	@Override
	protected void doRestUpdate (MesaRequest request, MesaResponse response) throws Exception {
		UpdateXForcePolicy policy = (UpdateXForcePolicy) loadServletPolicy(request);		
		PolicyType root = policy.getRoot();

		// The body is read against the stored root. A null result, or a missing config, ends in
		// 400 without saving.
		PolicyType retrieved_object = 
				Json.fromJson(request.getBodyAsString(), root, JSON_FIELDS);

		//some additional error checking on the time field
		if (retrieved_object != null && retrieved_object.getConfig() != null) {   
			
			// Default status. An invalid time below replaces it with 403 and returns before
			// savePolicy.
			response.setStatus(HttpServletResponse.SC_OK);     //update the response code (will be overriden if we have any issues
			
			//the time comes in as 24-hour "HH:00" and is stored as 12-hour time with AM or PM
			if (retrieved_object.getConfig().getScheduleSettings() != null) {
				
				// Accepts whole hours only: "14:00" parses, "14:30" fails on the literal '00', and
				// non-lenient parsing rejects "25:00".
				SimpleDateFormat inputTimeFormat = new SimpleDateFormat("HH:'00'"); //look for pattern 
				inputTimeFormat.setLenient(false);
				String byJSONObjInputTime = retrieved_object.getConfig().getScheduleSettings().getTime();					
				
				try {
					Date parsedDate = inputTimeFormat.parse(byJSONObjInputTime);
					// Reformats the parsed hour as 12-hour, e.g. "14:00" becomes "2PM" and "00:00"
					// becomes "12AM". The AM/PM text follows the default locale.
					inputTimeFormat.applyPattern("ha"); //convert to 12-hour time with AM or PM
					byJSONObjInputTime = inputTimeFormat.format(parsedDate);
					retrieved_object.getConfig().getScheduleSettings().setTime(byJSONObjInputTime); 
				} catch (Exception e) { //bail out if we are missing something
					getLogger().logError (" Invalid time specified:" + e.toString());
					response.setStatus(HttpServletResponse.SC_FORBIDDEN);
					return;
				}
			}
			
			
			// Saved only when config is present and any schedule time converted.
			savePolicy(policy);
			
			response.getWriter().write(Json.toJson(
					root, JSON_FIELDS, ConfigType.class, ConfigType.ScheduleSettings.class,
					ConfigType.DailyFrequencySettings.class));
		}
		else { //missing the entire config object => illegal object, exit now	
			
			// Nothing is saved on this path.
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);

		}
	}
}
