/*
 * Pipeline stage that, on appliance deployments only, redirects to the service agreement setup
 * page until the agreement is accepted and the appliance is configured. After a redirect it
 * returns false so the stage does not pass; other deployment models always pass.
 */
package com.ibm.mesa.servlet;

import com.ibm.mesa.MesaProperties;

public class MesaConfigStage implements PipelineStage {

	@Override
	public boolean doStage(MesaServlet servlet, MesaRequest request, MesaResponse response) throws Exception {
		if (MesaProperties.DeploymentModel.equals("Appliance")){
			// The agreement check runs first, so a servlet exempt only from the configured check
			// is still redirected before acceptance; FipsConfigurationServlet alone is exempt from
			// both.
			if (!MesaProperties.SlaAccepted() && !skipSlaAcceptedServlet(servlet)){
				servlet.getLogger().logDebug(servlet.getServletName() + " sla_accepted missing, abort stage");
				response.sendRedirect("/setup_service_agreements");
				return false;
			}
			if (!MesaProperties.Configured() && !skipConfigServlet(servlet)){
				servlet.getLogger().logDebug(servlet.getServletName() + " configured missing, abort stage");
				response.sendRedirect("/setup_service_agreements");
				return false;
			}
		}
		return true;
	}
	
	private boolean skipSlaAcceptedServlet(MesaServlet servlet) {
		// servlets reachable before the service agreement is accepted
		String servletClassName = servlet.getClass().getSimpleName();
		return servletClassName.equals("FipsConfigurationServlet");
	}
	
	/**
	 * Matches on the simple class name, so a class with one of these names passes whatever its
	 * package.
	 */
	private boolean skipConfigServlet(MesaServlet servlet) {
		String servletClassName = servlet.getClass().getSimpleName();
		return servletClassName.equals("FipsConfigurationServlet") ||
			   servletClassName.equals("AdminConfigurationServlet") ||
			   servletClassName.equals("AdminConfigurationServletExt") || 
			   servletClassName.equals("LicensesServlet") ||
			   servletClassName.equals("PerformanceLevelServlet") ||
			   servletClassName.equals("ManagementNetworkServlet") ||
			   servletClassName.equals("PortAdaptersServlet") ||
			   servletClassName.equals("AdapterServlet") ||
			   servletClassName.equals("IsamGwNetServlet") ||
			   servletClassName.equals("GwNetServlet") ||
			   servletClassName.equals("IsamSystemServlet") ||
			   servletClassName.equals("SystemServlet") ||
			   servletClassName.equals("TimeSettingsServlet") ||
			   servletClassName.equals("GwSetupSummaryServlet") ||
			   servletClassName.equals("SetupSummaryServlet") ||
			   servletClassName.equals("SetupCompleteServlet")
			   ;
	}

}
