package com.ibm.mesa.pending_changes;

import java.util.List;

import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A stage of the pending changes pipeline for getting and committing or rolling back pending changes.
 */
public interface PendingChangesStage {

  public List<PendingChange> getChanges(HttpServletRequestWrapper request) throws Exception;
  /**
   * Return 0 on success, 1 for a fatal failure, or 2, 4 or 8, which the pipeline gives precedence
   * over other non-zero results.
   */
  public int commitChanges(HttpServletRequestWrapper request) throws Exception;
  /**
   * A non-zero result stops the pipeline's rollback and forget.
   */
  public int rollbackChanges(HttpServletRequestWrapper request) throws Exception;

}
