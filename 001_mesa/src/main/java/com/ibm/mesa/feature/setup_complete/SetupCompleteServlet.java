/*
 * Serves the appliance setup-complete step as an HTML page and as a JSON resource that reports or
 * sets the configured state. The constructor registers the base path (HTML GET, JSON GET and PUT)
 * and refuses to build unless the deployment model is "Appliance". A JSON PUT commits pending
 * changes, writes the "configured" marker file and may start an LMI restart.
 */
package com.ibm.mesa.feature.setup_complete;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.Page;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.pending_changes.PendingChanges;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.io.File;

import javax.servlet.http.HttpServletResponse;

public class SetupCompleteServlet extends MesaServlet {

  private static final long serialVersionUID = 1L;

  public SetupCompleteServlet() {
    setPaths(literals.Array(PATH_BASE));

    setOptions("html", PATH_BASE, "GET");

    setOptions("json", PATH_BASE, "GET,PUT");

    // Construction fails outright for any other deployment model, so this servlet only ever exists
    // on an appliance.
    boolean appliance = MesaProperties.DeploymentModel.equals("Appliance");
    if (!appliance) {
      throw new UnsupportedOperationException("Unknown deployment model " + MesaProperties.DeploymentModel);
    }

  }

  @Override
  protected void doGet(MesaRequest mesaRequest, MesaResponse mesaResponse) throws Exception {
    Page page = new Page(this, mesaRequest);
    mesaResponse.setStatus(HttpServletResponse.SC_OK);
    // The template gets the same configured flag that the JSON GET reports.
    page.put("_configured", MesaProperties.Configured());
    page.process(mesaResponse.getWriter());
  }

  @Override
  protected void doRestGet(MesaRequest mesaRequest, final MesaResponse mesaResponse) throws Exception {
    final String response = "{ \"configured\": " + (MesaProperties.Configured() ? "true" : "false") + "}";
    mesaResponse.setStatus(HttpServletResponse.SC_OK);
    mesaResponse.getWriter().write(response);
  }

  @Override
  protected void doRestUpdate(MesaRequest mesaRequest, MesaResponse mesaResponse) throws Exception {
    // The status is set to 200 first, so the early return for an already configured appliance
    // answers success with no body.
    mesaResponse.setStatus(HttpServletResponse.SC_OK);
    
    // If already configured - do nothing and return successful.
    if(MesaProperties.Configured()) {
      return;
    }
    
    // Save any pending changes that caused appliance to move to configuration mode
    PendingChanges pendingChanges = new PendingChanges();
    // The result is read as bit flags: bit 0 (value 1) means the commit failed and bit 2 (value 4)
    // means a restart is needed. For example, 4 goes on to write the marker and restart, while 5
    // stops at the error below without either.
    int ppStatus = pendingChanges.commitChanges();
    
    // Report issue if couldn't move pending changes to actual config (bit 0 of the result).
    if((ppStatus & 1) != 0) {
      final String response = "{ \"error\": \"" + I18n.t("failed_to_deploy_pending_changes")+ "\" }";
      // The 400 status replaces the 200 set above, and the body carries the localized error
      // message.
      mesaResponse.setStatus(HttpServletResponse.SC_BAD_REQUEST);
      mesaResponse.getWriter().write(response);
      return;
    }
    
    // Restart needed? (bit 2 of the result)
    boolean needToRestart = (ppStatus & 4) != 0;
    
    // Set to configured.
    File confAFile = new File("/var/www/lmi/datastore/state/configured");
    if (confAFile != null) {
        // This is the same state path and "configured" file name that the service agreements
        // servlet checks to decide whether the appliance is configured.
        confAFile.createNewFile();
    }
    
    // Restart if needed
    if(needToRestart) {
      String command = "/usr/sbin/mesa_control restart_lmi 5";
      // The command is split on whitespace into separate process arguments; the process is started
      // and not waited on, so the response does not depend on the restart.
      String[] args = command.split("\\s+");
      new ProcessBuilder(args).start();
    }
  }
}
