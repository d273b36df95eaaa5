/*
 * Provides the pipeline stage for policy files waiting in the undeployed directory, with
 * PendingChanges doing the listing, commit and deletion. Commit and rollback both read the change
 * list first, because both end by deleting the files that list is built from. Each then joins the
 * translated display keys into the policy text of the system event it logs.
 */
package com.ibm.mesa.pending_changes;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.core.catalogs.GLG_events;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaServlet;

import java.util.List;

import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The Mesa base code for getting and committing or rolling back pending changes.
 */
public class PendingChangesMesa implements PendingChangesStage {

  MesaLog _logger = new MesaLog(this.getClass().getName());
  private static final String MESA_CATALOG_ID = "GLG_events";

  @Override
  public List<PendingChange> getChanges(HttpServletRequestWrapper request) throws Exception {
    List<PendingChange> changes = new PendingChanges().getChanges();
    // Make the UI page links relative to the parent path.
    for (PendingChange change : changes) {
      // Links become relative to the parent path: "/" gives "../" and "net/x" gives "../net/x",
      // while "../a" or null stay as they are.
      if (change.ui_page != null && !change.ui_page.startsWith("..")) {
        if (change.ui_page.startsWith("/")) {
          change.ui_page = ".." + change.ui_page;
        } else {
          change.ui_page = "../" + change.ui_page;
        }
      }
    }
    return changes;
  }

  @Override
  public int commitChanges(HttpServletRequestWrapper request) throws Exception {
    return doCommitChanges(request, new PendingChanges());
  }

  /**
   * Returns 8 without committing when a management_network change is pending and the request path
   * is not /commit_and_restart; otherwise returns whatever PendingChanges.commitChanges returns.
   */
  public int doCommitChanges(HttpServletRequestWrapper request, PendingChanges changer) throws Exception {
    int ret = 0;
    boolean mustRestart = false;
    StringBuilder sb = new StringBuilder();

    for (PendingChange change : changer.getChanges()) {
      if (sb.length() != 0) {
        // Names are joined with a backslash before each comma, e.g. A\, B.
        sb.append("\\, ");
      }
      if (change.policyName.startsWith("management_network")) {
        // Management network changes are only committed together with a restart.
        _logger.logInfo("committing management network policy changes");
        mustRestart = true;
      }
      sb.append(I18n.t(change.displayKey));
    }

    String path = request.getPathInfo();
    if (mustRestart && !"/commit_and_restart".equals(path)) {
      ret = ret | 8;
    } else {
      int commitChanges = changer.commitChanges();
      ret = ret | commitChanges;

      _logger.logSystemEvent(GLG_events.GLGPL1001I, MESA_CATALOG_ID, literals.Map(literals.Tuple("interface", "LMI"),
          literals.Tuple("user", MesaServlet.getLoggedInUsername()), literals.Tuple("policy", sb.toString())), true);
    }
    return ret;
  }

  @Override
  public int rollbackChanges(HttpServletRequestWrapper request) throws Exception {
    PendingChanges changer = new PendingChanges();
    StringBuilder sb = new StringBuilder();

    for (PendingChange change : changer.getChanges()) {
      if (sb.length() != 0) {
        sb.append("\\, ");
      }
      sb.append(I18n.t(change.displayKey));
    }

    // Must come after the loop, since it deletes the directory the names were read from.
    changer.rollbackChanges();

    _logger.logSystemEvent(GLG_events.GLGPL1003I, MESA_CATALOG_ID,
        literals.Map(literals.Tuple("interface", "LMI"), literals.Tuple("user", MesaServlet.getLoggedInUsername()),
            literals.Tuple("policy", sb.toString())), true);

    return 0; // note this never returns non-zero
  }

}
