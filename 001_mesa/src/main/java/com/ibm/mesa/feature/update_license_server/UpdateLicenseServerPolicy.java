/*
 * Defines the validation rules for license update servers. Each LUServerType must have a valid
 * uuid, name, hostName and port. Proxy host and port are checked only while useProxy is set, and
 * the proxy password only when proxy authentication is also on. The server list as a whole must
 * not repeat a hostName. UpdateLicenseServerServlet runs validate on each server it creates or
 * updates.
 */
package com.ibm.mesa.feature.update_license_server;

import com.ibm.mesa.jaxb.update_license_server.LUServerType;
import com.ibm.mesa.jaxb.update_license_server.PolicyType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.ConditionalValidator;
import com.ibm.mesa.validators.NetAddressValidator;
import com.ibm.mesa.validators.ObfuscatedFieldLengthValidator;
import com.ibm.mesa.validators.PortValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UniquenessValidator;

/**
 * Policy for the update_license_server item document.
 */
public class UpdateLicenseServerPolicy extends MesaPolicy<PolicyType> {

	/**
	 * UpdateLicenseServerServlet also stamps this as the object type on each server it creates.
	 */
	public static String DOC_TYPE = "update_license_server";

	public UpdateLicenseServerPolicy() {
		super(PolicyType.class);


		// These rules apply per server entry, separate from the list-level rule registered after
		// them.
		setValidators(LUServerType.class, literals.Array(
			literals.Tuple("uuid", new UUIDValidator()),
			literals.Tuple("name", new CommentValidator()),
			literals.Tuple("hostName", new NetAddressValidator()),
			literals.Tuple("port", new PortValidator()),
			literals.Tuple("_item", new ConditionalValidator(
				// proxy enabled predicate
				new Predicate() {
					public boolean evaluate(Object obj) {
							LUServerType update_license_server = (LUServerType) obj;
							// When this is false, proxyHost is not checked at all.
							return update_license_server.isUseProxy();
					}
				},
				// proxy host validation
				literals.Tuple("proxyHost",
					new NetAddressValidator()
				)
			)),
			literals.Tuple("_item", new ConditionalValidator(
					new Predicate() {
						// proxy enabled predicate
						public boolean evaluate(Object obj) {
								LUServerType update_license_server = (LUServerType) obj;
								return update_license_server.isUseProxy();
						}
					},
					// proxy port validation
					literals.Tuple("proxyPort",
						new PortValidator()
					)
		)),
		literals.Tuple("_item", new ConditionalValidator(
				// proxy auth enabled predicate
				new Predicate() {
					public boolean evaluate(Object obj) {
							LUServerType update_license_server = (LUServerType) obj;
							// Both flags must be set; with the proxy off, an auth flag left on
							// does not trigger the password check.
							return update_license_server.isUseProxy() && update_license_server.isUseProxyAuth();
					}
				},
				// proxy password validation
				literals.Tuple("proxyPwd",
					new ObfuscatedFieldLengthValidator()
				)
		))
		
		));
		// Two servers with the same hostName fail this check even if their ports differ.
		setValidators(PolicyType.class, literals.Array(literals.Tuple("luServers", new UniquenessValidator("hostName"))));
		setSensitiveFields(LUServerType.class, literals.Array("proxyPwd"));
	}
}
