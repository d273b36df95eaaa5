/*
 * Registers the validation rules for the update_dca config. enableIprAutoUpdate must be present.
 * Proxy host and port are checked only while useProxy is true. The proxy password length is
 * checked only when useProxy and useProxyAuth are both true. proxyPwd is also registered as a
 * sensitive field.
 */
package com.ibm.mesa.feature.update_dca;

import com.ibm.mesa.jaxb.update_dca.ConfigType;
import com.ibm.mesa.jaxb.update_dca.PolicyType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.ConditionalValidator;
import com.ibm.mesa.validators.NetAddressValidator;
import com.ibm.mesa.validators.ObfuscatedFieldLengthValidator;
import com.ibm.mesa.validators.PortValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.PresenceValidator;

/**
 * Policy for the update_dca policy document.
 */
public class UpdateDcaPolicy extends MesaPolicy<PolicyType> {

	/**
	 * UpdateDcaServlet passes this to its superclass to name the document it serves.
	 */
	public static String DOC_TYPE = "update_dca";

	public UpdateDcaPolicy() {
		super(PolicyType.class);
		// Each conditional rule is filed under the key _item and names its target field in its own
		// inner tuple, so several of them can share that key.
		setValidators(
			ConfigType.class,
			literals.Array(
				literals.Tuple("enableIprAutoUpdate",	new PresenceValidator()),
				literals.Tuple("_item", new ConditionalValidator(
					// proxy enabled predicate
					new Predicate() {
						public boolean evaluate(Object obj) {
							ConfigType policy = (ConfigType) obj;
							// With the proxy off, a blank or malformed proxyHost and proxyPort are
							// accepted.
							return policy.isUseProxy();
						}
					},
					
					// proxy host validation
					literals.Tuple("proxyHost", new NetAddressValidator())
				)),
				literals.Tuple("_item", new ConditionalValidator(
					// proxy enabled predicate
					new Predicate() {
						public boolean evaluate(Object obj) {
							ConfigType policy = (ConfigType) obj;
							return policy.isUseProxy();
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
								ConfigType policy = (ConfigType) obj;
								// Both flags must be true, so useProxyAuth alone does not trigger
								// the password check.
								return policy.isUseProxy() && policy.isUseProxyAuth();
						}
					},
					// proxy password validation
					literals.Tuple("proxyPwd",
						new ObfuscatedFieldLengthValidator()
					)))
				));
				setSensitiveFields(ConfigType.class, literals.Array("proxyPwd"));
	}
	
}
