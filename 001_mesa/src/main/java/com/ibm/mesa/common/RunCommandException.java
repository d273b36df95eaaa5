/*
 * Checked exception carrying only a message string.
 */
package com.ibm.mesa.common;

public class RunCommandException extends Exception {
  private static final long serialVersionUID = 1L;

  public RunCommandException(String message) {
    super(message);
  }
}
