/*
 * Policy wrapper for the local admin configuration document, bound to its JAXB Policy root,
 * registering no validators here.
 */
package com.ibm.mesa.feature.admin_configuration;

import com.ibm.mesa.jaxb.local_admin_configuration.Policy;
import com.ibm.mesa.policy.MesaPolicy;

public class AdminConfigurationPolicy extends MesaPolicy<Policy> {
  public static String DOC_TYPE = "local_admin_configuration";

  public AdminConfigurationPolicy() {
    super(Policy.class);
  }
}
