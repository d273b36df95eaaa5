package com.ibm.mesa.pending_changes;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.common.CommandFailedToExecuteException;
import com.ibm.mesa.common.MesaCommand;
import com.ibm.mesa.core.catalogs.EventId;
import com.ibm.mesa.docstore.file.PolicyDocumentStore;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jaxb.spi.SchemaNameSpaceType;
import com.ibm.mesa.spi.PolicyInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileFilter;

public class PendingChanges implements Runnable {

  MesaLog _logger = new MesaLog(PendingChanges.class.getName());
  public static final String DEPLOYED_DIR = PolicyDocumentStore.DEPLOYED_DIR;
  public static final String UNDEPLOYED_DIR = PolicyDocumentStore.UNDEPLOYED_DIR;
  
  /**
   * Built lazily by the first getChanges call and then cached, so later calls on the same object
   * return the same list even if files change.
   */
  protected List<PendingChange> changes;

  /**
   * Lists every .xml file under UNDEPLOYED_DIR, skipping subdirectories named isim, ispim, cluster
   * or identity at any depth. Files unknown to PolicyInfo get their file name as display key and
   * "/" as UI page.
   */
  public List<PendingChange> getChanges() throws Exception {
    if (null == changes) {
      changes = new java.util.ArrayList<PendingChange>();

      // Walk the directory and create PendingChanges records for all files.
      List<File> filelist = dirWalk(new File(UNDEPLOYED_DIR), new ArrayList<File>(), new FileFilter() {

        // Accept filter for dirWalk, returns true if we want this file and false if not
        // Accept xml files only.
        @Override
        public String getDescription() {
          return "xml files";
        }

        @Override
        public boolean accept(File f) {
          return (f.isFile() && (f.getName().endsWith(".xml")));
        }

      });

      PolicyInfo pi = PolicyInfo.load();

      // Walk the directory and create PendingChanges records for all files.
      SchemaNameSpaceType sns = null;

      for (File f : filelist) {
        sns = pi.getByFileName(f.getName());

        if (null == sns) {
          sns = new SchemaNameSpaceType();
          sns.setFileName(f.getName());
          sns.setDisplayKey(f.getName());
          sns.setLmiPage("/");
        }

        // Owner is always "admin". policyName is the bare file name, so equal names in different
        // subdirectories give separate entries with the same name.
        PendingChange pc = new PendingChange(f.getName(), sns.getDisplayKey(), new Date(f.lastModified()), "admin", sns.getLmiPage());
        changes.add(pc);
      }
    }
    return changes;
  }

  @Override
  public void run() {
    commitChanges();
  }

  /**
   * Returns mesa_control's exit code, or 1 if it could not run. UNDEPLOYED_DIR is deleted
   * afterwards whatever the result, so changes that failed to commit are discarded too.
   */
  public int commitChanges() {
    int ret = 1;
    File target = new File(UNDEPLOYED_DIR);
    String cmd[] = new String[] { "mesa_control", "commit", target.getAbsolutePath() };

    try {
      MesaCommand call = new MesaCommand(cmd);
      ret = call.getRC();
      String err = call.getStderr();
      String out = call.getStdout();
      if (ret != 0) {
        _logger.logDebug("An error occurred while attempting to commit the policy changes. " + call.getStderr() + " : "
            + call.getStdout());
      }
    } catch (CommandFailedToExecuteException e) {
      _logger.logDebug("An error occurred while attempting to commit the policy changes. " + e.toString());

      Map<String, String> values = new HashMap<String, String>();
      values.put("message", I18n.t("wga_pending_change_timeout"));
      _logger.logSystemEvent(new EventId("WGASY0007E"), "WGA_events", values);
      ret = 1;
    }

    // Delete any remaining pending changes
    this.rollbackChanges();

    return ret;
  }

  public void rollbackChanges() {
    // Remove the contents of the changes directory
    File target = new File(UNDEPLOYED_DIR);
    deleteRecursive(target);
  }

  /**
   * Depth-first; appends matching files to list and returns that same list. A null filter accepts
   * every file. A missing dir (e.g. UNDEPLOYED_DIR after a commit or rollback) adds nothing.
   */
  List<File> dirWalk(File dir, List<File> list, FileFilter filter) {
    File[] files = dir.listFiles();
    if (files == null) {
      return list;
    }

    for (File f : files) {
      if (f.isDirectory()) {
        if (!isimVaPolicyDir(f)) {
          dirWalk(f, list, filter);
        }
      } else if (f.isFile()) {
        if (null == filter || filter.accept(f)) {
          list.add(f);
        }
      }
    }
    return list;
  }

  private boolean isimVaPolicyDir(File f) {
    if (f.getName().equals("isim") || f.getName().equals("ispim") || f.getName().equals("cluster")
        || f.getName().equals("identity")) {
      return true;
    }
    return false;
  }

  /**
   * Children are deleted before their directory because File.delete fails on a non-empty
   * directory. dir itself is deleted too, so UNDEPLOYED_DIR is removed, not just emptied.
   */
  void deleteRecursive(File dir) {
    // delete directory and all contents
    if (dir.isDirectory()) {
      File[] files = dir.listFiles();

      for (File f : files) {
        deleteRecursive(f);
      }
    }
    dir.delete();
  }
}
