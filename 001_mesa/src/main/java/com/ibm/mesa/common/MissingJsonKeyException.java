/*
 * Checked exception for a required JSON key that is absent, carrying the key as its message.
 */
package com.ibm.mesa.common;

public class MissingJsonKeyException extends Exception {

  private static final long serialVersionUID = 1L;

  public MissingJsonKeyException(String key) {
    super(key);
  }

  public MissingJsonKeyException() {
    super();
  }

}
