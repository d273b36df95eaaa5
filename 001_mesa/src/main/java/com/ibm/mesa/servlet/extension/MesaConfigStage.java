/*
 * Blocks servlet requests until the appliance is set up. A static block reads the allowed.servlets
 * list once, when the class loads. doStage then checks three things in order: service agreement
 * acceptance, base configuration and identity configuration. At the first check that fails it
 * redirects to a setup page and returns false. Each check has its own exemption test on the
 * servlet's simple class name: the first two use fixed names and the last uses the loaded list.
 * Outside the Appliance deployment model no check runs and every request passes.
 */
package com.ibm.mesa.servlet.extension;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.servlet.PipelineStage;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

public class MesaConfigStage implements PipelineStage {
	
	/**
	 * Shared by all instances and filled only by the static block; if loading throws, the list
	 * stays empty and no servlet is exempt from the identity redirect.
	 */
	private static ArrayList<String> allowedServlets = new ArrayList<String>();
	
	static {
		try {
			Properties properties = new Properties();
			properties.load(new FileInputStream("/home/www-data/ispim-configuration/identity_product.properties"));
			// A missing key makes get return null, so toString throws and control lands in the
			// catch with the list still empty.
			String servlets = properties.get("allowed.servlets").toString();
			String arr[] = servlets.split(",");
			// Sorting happens before trimming, so entries are ordered by their untrimmed text;
			// contains does an exact linear match, so the order does not change lookups.
			Arrays.sort(arr);
			for (String str : arr) {
				// Trimming lets the property be written with spaces after the commas, as in
				// "Login, Language".
				str = str.trim();
				allowedServlets.add(str);
			}
		} catch (Exception e) {
			System.out.println(allowedServlets.toString());
			e.printStackTrace();
		}
	}

    /**
     * The order matters: a servlet exempt from an earlier check can still be redirected by a later
     * one. FirmwareSettings, for example, is in both fixed lists but must also be in
     * allowed.servlets to pass while identity is unconfigured.
     */
    @Override
    public boolean doStage(MesaServlet servlet, MesaRequest request, MesaResponse response) throws Exception {
        // only checked in appliance mode
        if (MesaProperties.DeploymentModel.equals("Appliance")) {
            // if sla_acceptance is false, redirect to setup_service_agreements
            if ((!MesaProperties.SlaAccepted()) && (!skipSlaAcceptedServlet(servlet))) {
                servlet.getLogger().logDebug(servlet.getServletName() + " sla_accepted missing, abort stage");
                response.sendRedirect("/setup_service_agreements");
                return false;
            }

            // if the system is not configured, redirect back to
            // setup_service_agreements
            if ((!MesaProperties.Configured()) && (!skipConfigServlet(servlet))) {
                servlet.getLogger().logDebug(servlet.getServletName() + " configured missing, abort stage");
                response.sendRedirect("/setup_service_agreements");
                return false;
            }

            // if the identity side isn't configured, redirect to startup
            if ((!MesaProperties.identityConfigured()) && (!skipIdentityConfigServlet(servlet))) {
                servlet.getLogger().logDebug(servlet.getServletName() + " configured missing, abort stage");
                // Unlike the first two checks, this one sends the browser to /startup rather than
                // to the service agreements page.
                response.sendRedirect("/startup");
                return false;
            }
        }

        return true;
    }

    // servlets reachable before the service agreements are accepted
    private boolean skipSlaAcceptedServlet(MesaServlet servlet) {
        // getSimpleName drops the package, so a class with a listed simple name in any package is
        // exempt, while a subclass with a different name is not.
        String servletName = servlet.getClass().getSimpleName();
        if (servletName.equals("Login"))
			return true;
		if (servletName.equals("Language"))
			return true;
		if (servletName.equals("SetupServiceAgreementsServlet"))
			return true;
		if (servletName.equals("FipsConfigurationServlet"))
			return true;
		if (servletName.equals("FirmwareSettings"))
			return true;
		else
			return false;
    }

    // allow login, service agreement and configuration screens always
    private boolean skipConfigServlet(MesaServlet servlet) {
        // Holds every name from the SLA exemptions plus the admin, license, snapshot, performance,
        // network, adapter, interface, time and setup summary screens.
        String servletName = servlet.getClass().getSimpleName();
        if (servletName.equals("Login"))
			return true;
		if (servletName.equals("Language"))
			return true;
		if (servletName.equals("SetupServiceAgreementsServlet"))
			return true;
		if (servletName.equals("FipsConfigurationServlet"))
			return true;
		if (servletName.equals("AdminConfigurationServlet"))
			return true;
		if (servletName.equals("AdminConfigurationServletExt"))
			return true;
		if (servletName.equals("LicensesServlet"))
			return true;
		if (servletName.equals("Snapshots"))
			return true;
		if (servletName.equals("PerformanceLevelServlet"))
			return true;
		if (servletName.equals("ManagementNetworkServlet"))
			return true;
		if (servletName.equals("ManagementNetworkServletExt"))
			return true;
		if (servletName.equals("PortAdaptersServlet"))
			return true;
		if (servletName.equals("AdapterServlet"))
			return true;
		if (servletName.equals("ApplicationInterfaces"))
			return true;
		if (servletName.equals("TimeSettingsServlet"))
			return true;
		if (servletName.equals("FirmwareSettings"))
			return true;
		if (servletName.equals("SetupSummaryServlet"))
			return true;
    	if (servletName.equals("SetupCompleteServlet"))
			return true;
		else
			return false;
    }

    // servlets listed in allowed.servlets are reachable before identity configuration
    private boolean skipIdentityConfigServlet(MesaServlet servlet) {
    	
        // The match is exact and case-sensitive against the trimmed property entries.
        String servletName = servlet.getClass().getSimpleName();
        if (allowedServlets.contains(servletName))
			return true;
		else
			return false;
    }
}
