/*
 * Builds an ordered list of PendingChangesStage objects from the stage.1, stage.2 and later class
 * names in the PendingChangesPipeline.properties resource beside this class. It runs the servlet's
 * list, commit, rollback and forget requests through every stage in that order. Listing
 * concatenates the stages' changes, and the other calls combine per-stage return codes as each
 * method shows.
 */
package com.ibm.mesa.pending_changes;

import com.ibm.mesa.MesaLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequestWrapper;

public class PendingChangesPipeline {
  private PendingChangesStage[] m_pipeline;

  public PendingChangesPipeline() {
    ArrayList<PendingChangesStage> pipeline = new ArrayList<>();

    Properties prop = new Properties();
    try {
      prop.load(PendingChangesPipeline.class.getResourceAsStream("PendingChangesPipeline.properties"));
      MesaLog logger = new MesaLog(PendingChangesPipeline.class.getName());
      String value = "";
      // Loop until we can't find the next stage.n
      for (int i = 1; i < 1000; i++) {
        // The loop stops at the first missing key, so with stage.1 and stage.3 only stage.1 loads;
        // at most 999 stages are read.
        String key = String.format("stage.%d", i);
        if (!prop.containsKey(key)) {
          break;
        }
        logger.logDebug(String.format("PendingChangesPipeline stage.%d=%s", i, prop.get(key)));
        // Each named class needs a public no-argument constructor; a missing resource, unknown
        // class or failed cast lands in the catch below.
        pipeline.add((PendingChangesStage) Class.forName(prop.getProperty(key)).newInstance());
      }
      m_pipeline = pipeline.toArray(new PendingChangesStage[0]);
    } catch (Exception e) {
      MesaLog logger = new MesaLog(PendingChangesPipeline.class.getName());
      logger.logError("PendingChangesPipeline could not load its properties file.");
      logger.logException(e);
      throw new RuntimeException(e);
    }
  }

  public List<PendingChange> doPipelineGet(HttpServletRequestWrapper request) throws Exception {
    List<PendingChange> changes = new ArrayList<PendingChange>();

    if (m_pipeline == null)
      return changes;

    for (int i = 0; i < m_pipeline.length; i++) {
      changes.addAll(m_pipeline[i].getChanges(request));
    }
    return changes;
  }

  public int doPipelineCommit(HttpServletRequestWrapper request) throws Exception {
    int ret = 0;

    if (m_pipeline == null)
      return ret;

    for (int i = 0; i < m_pipeline.length; i++) {
      int tmp = m_pipeline[i].commitChanges(request);
      // 1 is fatal; 2, 4 and 8 take precedence over other non-zero results
      if (tmp == 1) {
        return tmp;
      }
      // E.g. stage results 3, 2, 5 give 3, then 2, then keep 2; results 2 then 8 give 8. A 1
      // returns at once and later stages are not committed.
      if (tmp == 2 || tmp == 4 || tmp == 8) {
        ret = tmp;
      } else if (tmp != 0 && ret != 2 && ret != 4 && ret != 8) {
        ret = tmp;
      }
    }
    return ret;
  }

  public int doPipelineRollback(HttpServletRequestWrapper request) throws Exception {
    int ret = 0;

    if (m_pipeline == null)
      return ret;

    for (int i = 0; i < m_pipeline.length; i++) {
      // The first non-zero result is returned and later stages are not rolled back.
      ret = m_pipeline[i].rollbackChanges(request);
      if (ret != 0) {
        return ret;
      }
    }
    return ret;
  }

  public int doForgetAll(HttpServletRequestWrapper request) throws Exception {
    int ret = 0;

    if (m_pipeline == null)
      return ret;

    for (int i = 0; i < m_pipeline.length; i++) {
      ret = m_pipeline[i].rollbackChanges(request);
      if (ret != 0) {
        return ret;
      }
    }
    // Runs only when every stage returned 0, and then deletes the undeployed directory directly.
    new PendingChanges().rollbackChanges();
    return ret;
  }
}
