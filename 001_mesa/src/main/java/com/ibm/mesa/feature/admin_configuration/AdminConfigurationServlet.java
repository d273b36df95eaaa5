/*
 * Serves the admin configuration page and its JSON REST endpoint by translating flat JSON settings
 * to and from three option lists in a stored policy: MESA name/value options, JVM argument
 * strings, and LIBERTY options in element::name form. The static dataMap ties each JSON key to a
 * DataMapping, which reads its value from the policy on GET and writes it back on PUT; subclasses
 * handle unit conversions. A PUT first rejects unknown keys, then clears all three lists and
 * rebuilds every mapped setting from the request or from its default, so omitted keys revert to
 * defaults instead of keeping old values. Password fields travel in the same PUT and are applied
 * through external commands before the policy is saved and the new state is returned as a GET
 * would return it.
 */
package com.ibm.mesa.feature.admin_configuration;

import com.google.gson.stream.MalformedJsonException;
import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.Page;
import com.ibm.mesa.common.InvalidJsonDataTypeException;
import com.ibm.mesa.common.MesaHelper;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.core.catalogs.EventId;
import com.ibm.mesa.i18n.TranslatedError;
import com.ibm.mesa.jaxb.local_admin_configuration.JvmOption;
import com.ibm.mesa.jaxb.local_admin_configuration.JvmOptions;
import com.ibm.mesa.jaxb.local_admin_configuration.LibertyOption;
import com.ibm.mesa.jaxb.local_admin_configuration.LibertyOptions;
import com.ibm.mesa.jaxb.local_admin_configuration.MesaOption;
import com.ibm.mesa.jaxb.local_admin_configuration.MesaOptions;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.validators.RangeValidator;
import com.ibm.mesa.validators.UnaryValidator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletResponse;

public class AdminConfigurationServlet extends MesaServlet {

	private static MesaLog _mesaLog = new MesaLog(AdminConfigurationServlet.class.getName());
	private static final String MESA_CATALOG_ID = "GLG_events";
	/**
	 * Used by complyToPwdPolicy: a password containing any of these characters matches this
	 * pattern and is rejected before the strength check runs.
	 */
	private static final String PASSWORD_PROHIBITED_PATTERN = "^.*[`$|;&><].*$";
	/**
	 * The lookaheads require at least one digit, one lowercase letter, one uppercase letter and
	 * one non-alphanumeric character, and .{8,} requires eight characters overall; for example
	 * "Abcdef1!" matches, while "abcdef1!" fails the uppercase lookahead.
	 */
	private static final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[^a-zA-Z0-9]).{8,})";
	private static final long serialVersionUID = 1L;

	// Server and app options to return via GET and can be set via PUT.
	static final Map<String, DataMapping> dataMap = new HashMap<String, DataMapping>() {
		{
			// Keys are the JSON field names. HashMap iteration order is not defined, so both GET
			// output order and PUT rebuild order may vary. The heap entries store JVM arguments
			// such as "-Xms512m" and have no validator or default, so they appear in GET only when
			// present.
			put("minHeapSize", new DiskSizeDataMapping("-Xms", DataMapping.PolicyTypes.JVM, null, null)); // Xms
			put("maxHeapSize", new DiskSizeDataMapping("-Xmx", DataMapping.PolicyTypes.JVM, null, null)); // Xmx
			put("sessionTimeout", new SessTimeoutDataMapping());
			// Ports are checked as Longs in 0..65535. httpPort has no default, so a PUT that omits
			// it leaves no httpPort option at all, while httpsPort falls back to 443.
			put("httpPort",
					new DataMapping("httpEndpoint::httpPort", DataMapping.PolicyTypes.LIBERTY, Long.class, new RangeValidator<Long>(0L, 65535L), null));
			put("httpsPort", new DataMapping("httpEndpoint::httpsPort", DataMapping.PolicyTypes.LIBERTY, Long.class, new RangeValidator<Long>(0L, 65535L), Long
					.valueOf(443L)));
			put("minThreads", new DataMapping("executor::coreThreads", DataMapping.PolicyTypes.LIBERTY, Long.class, null, Long.valueOf(6L)));
			put("maxThreads", new DataMapping("executor::maxThreads", DataMapping.PolicyTypes.LIBERTY, Long.class, null, Long.valueOf(6L)));
			put("lmiDebuggingEnabled", new DataMapping("mesa.lmi.debug.enabled", DataMapping.PolicyTypes.MESA, Boolean.class, null, Boolean.valueOf(false)));
			put("consoleLogLevel", new TraceDataMapping());
			put("acceptClientCerts",
					new DataMapping("ssl::clientAuthenticationSupported", DataMapping.PolicyTypes.LIBERTY, Boolean.class, null, Boolean.valueOf(true)));
			put("validateClientCertIdentity", new DataMapping("mesa.lmi.validate.client.cert.identity", DataMapping.PolicyTypes.MESA, Boolean.class, null, Boolean
					.valueOf(false)));
			// String-typed with no default, so a PUT that omits this key drops the option.
			put("excludeCsrfChecking", new DataMapping("mesa.lmi.exclude.csrf.checking", DataMapping.PolicyTypes.MESA, String.class, null, null));
			put("enableSSLv3", new SSLv3DataMapping());
		}
	};

	// Non-server options accepted via PUT that do not get saved to the conf files.
	final static List<String> extraJson = new ArrayList<String>() {
		{
			// These keys pass the unknown-key check in doRestUpdate but are not in dataMap, so the
			// rebuild loop ignores them and only doPasswordUpdate reads them.
			add(new String("oldPassword"));
			add(new String("newPassword"));
			add(new String("confirmPassword"));
		}
	};
	private static final int MINIMUM_PASSWORD_LENGTH = 6;

	/**
	 * Maps one JSON key to one policy option. The meaning of policyName_ depends on policyType_:
	 * the exact option name for MESA, an argument prefix for JVM, and "element::name" for LIBERTY.
	 */
	private static class DataMapping {

		public enum PolicyTypes {
			MESA,
			JVM,
			LIBERTY
		}

		protected String policyName_;
		protected PolicyTypes policyType_;
		protected Class<?> jsonType_;
		protected UnaryValidator validator_;
		protected Object defValue_;

		DataMapping(String policyName, PolicyTypes policyType, Class<?> jsonType, UnaryValidator validator, Object defValue) {
			policyName_ = policyName;
			policyType_ = policyType;
			jsonType_ = jsonType;
			validator_ = validator;
			defValue_ = defValue;
		}

		/**
		 * For MESA and LIBERTY the loop keeps scanning, so the last matching option wins. For JVM
		 * the first argument starting with the prefix wins and the prefix is stripped, so
		 * "-Xmx1024m" yields "1024m". When nothing matches, the default is added unconverted; with
		 * no default the key is left out of the JSON.
		 */
		public void toJson(AdminConfigurationPolicy policy, MesaJson dataJson, String jsonName) throws MalformedJsonException, InvalidJsonDataTypeException {
			String value = null;
			if (policyType_ == PolicyTypes.MESA) {
				MesaOptions mesaOptions = policy.getRoot().getMesaOptions();
				if (mesaOptions != null) {
					List<MesaOption> options = mesaOptions.getOptions();
					if (options != null) {
						for (MesaOption option : options) {
							if (option.getName().equals(policyName_)) {
								value = option.getValue();
							}
						}
					}
				}
			} else if (policyType_ == PolicyTypes.JVM) {
				JvmOptions jvmOptions = policy.getRoot().getJvmOptions();
				if (jvmOptions != null) {
					List<JvmOption> options = jvmOptions.getOptions();
					if (options != null) {
						for (JvmOption option : options) {
							if (option.getValue().startsWith(policyName_)) {
								value = option.getValue().substring(policyName_.length());
								break;
							}
						}
					}
				}
			} else if (policyType_ == PolicyTypes.LIBERTY) {
				LibertyOptions libOptions = policy.getRoot().getLibertyOptions();
				if (libOptions != null) {
					List<LibertyOption> options = libOptions.getOptions();
					if (options != null) {
						for (LibertyOption option : options) {
							// Rebuilds the "element::name" form so it can be compared with
							// policyName_; element "httpEndpoint" with name "httpPort" gives
							// "httpEndpoint::httpPort".
							String prefix = option.getElement() + "::";
							if ((prefix + option.getName()).equals(policyName_)) {
								value = option.getValue();
							}
						}
					}
				}
			}
			if (value != null) {
				addJsonValue(dataJson, jsonName, value);
			} else if (defValue_ != null) {
				dataJson.add(jsonName, defValue_);
			}
		}

		/**
		 * Writes the default through fromJson, so it passes the same type and range checks.
		 * Mappings without a default add nothing, which leaves that option absent once the lists
		 * have been cleared.
		 */
		public void setDefault(AdminConfigurationPolicy policy, final String jsonName) throws Exception {
			if (defValue_ != null) {
				fromJson(policy, jsonName, defValue_);
			}
		}

		/**
		 * The value's class must equal jsonType_ exactly; any other class is rejected as
		 * malformed, with the JSON key as the exception message.
		 */
		public void fromJson(AdminConfigurationPolicy policy, final String jsonName, Object value) throws Exception {

			List<String> msg;

			if (!value.getClass().equals(jsonType_)) {
				throw new MalformedJsonException(jsonName);
			}

			msg = new ArrayList<String>();
			if (validator_ != null) {
				if (!validator_.isValid(value, jsonName, msg)) {
					// LMI Push: ADD A MESSAGE HERE!
					throw new MalformedJsonException(jsonName);
				}
			}

			// A null from getPolicyData means nothing is appended. Options are added to the lists
			// returned through getRoot without null checks, so the three option containers must
			// already exist.
			String policyValue = getPolicyData(value);
			if (policyValue != null) {
				if (policyType_ == PolicyTypes.MESA) {
					MesaOption option = new MesaOption();
					option.setName(policyName_);
					option.setValue(policyValue);
					policy.getRoot().getMesaOptions().getOptions().add(option);
				} else if (policyType_ == PolicyTypes.JVM) {
					JvmOption option = new JvmOption();
					option.setValue(policyName_ + policyValue);
					policy.getRoot().getJvmOptions().getOptions().add(option);
				} else if (policyType_ == PolicyTypes.LIBERTY) {
					LibertyOption option = new LibertyOption();
					// The limit of 2 keeps any further "::" inside the name;
					// "httpSession::invalidationTimeout" yields element "httpSession" and name
					// "invalidationTimeout".
					String str[] = policyName_.split("::", 2); // Split on the first occurrence of "::"
					option.setElement(str[0]);
					option.setName(str[1]);
					option.setValue(policyValue);
					policy.getRoot().getLibertyOptions().getOptions().add(option);
				}
			}
		}

		/**
		 * Converts the stored string back to jsonType_. A non-numeric string for a Long mapping
		 * makes new Long throw NumberFormatException, and new Boolean yields true only for "true",
		 * ignoring case.
		 */
		protected void addJsonValue(MesaJson dataJson, String jsonName, String value) throws MalformedJsonException, InvalidJsonDataTypeException {
			if (jsonType_.equals(Long.class)) {
				dataJson.add(jsonName, new Long(value));
			} else if (jsonType_.equals(Boolean.class)) {
				dataJson.add(jsonName, new Boolean(value));
			} else if (jsonType_.equals(String.class)) {
				dataJson.add(jsonName, new String(value));
			}
		}

		/**
		 * Any class other than Long, Boolean or String yields null, which fromJson treats as
		 * nothing to store.
		 */
		protected String getPolicyData(Object value) {
			String policyData = null;
			if (value.getClass().equals(Long.class)) {
				policyData = ((Long) value).toString();
			} else if (value.getClass().equals(Boolean.class)) {
				policyData = ((Boolean) value).toString();
			} else if (value.getClass().equals(String.class)) {
				policyData = (String) value;
			}
			return policyData;
		}
	}

	/**
	 * Heap sizes are plain numbers in JSON and suffixed strings in the JVM argument. getPolicyData
	 * appends "m" (512 becomes "512m"), and addJsonValue drops the last character whatever it is
	 * ("512m" becomes 512).
	 */
	private static class DiskSizeDataMapping extends DataMapping {

		DiskSizeDataMapping(String policyName, PolicyTypes policyType, UnaryValidator validator, Object defValue) {
			super(policyName, policyType, Long.class, validator, defValue);
		}

		protected void addJsonValue(MesaJson dataJson, String jsonName, String value) throws MalformedJsonException, InvalidJsonDataTypeException {
			dataJson.add(jsonName, new Long(value.substring(0, value.length() - 1)));
		}

		protected String getPolicyData(Object value) {
			String policyData = ((Long) value).toString();
			if (policyData != null) {
				policyData += "m";
			}
			return policyData;
		}
	}

	/**
	 * Session timeout is given in minutes in JSON, range 0..720 with default 30, but it is stored
	 * in seconds and also drives the ltpa expiration.
	 */
	private static class SessTimeoutDataMapping extends DataMapping {

		SessTimeoutDataMapping() {
			super("httpSession::invalidationTimeout", PolicyTypes.LIBERTY, Long.class, new RangeValidator<Long>(0L, 720L), Long.valueOf(30L));
		}

		/**
		 * Overrides fromJson to write two LIBERTY options instead of one: 30 minutes becomes
		 * invalidationTimeout "1800" and ltpa expiration "31m", one minute longer than the
		 * session. toJson reads back only invalidationTimeout.
		 */
		public void fromJson(AdminConfigurationPolicy policy, final String jsonName, Object value) throws Exception {

			if (!value.getClass().equals(jsonType_)) {
				throw new MalformedJsonException(jsonName);
			}

			List<String> msg = new ArrayList<String>();
			if (validator_ != null) {
				if (!validator_.isValid(value, jsonName, msg)) {
					// LMI Push: ADD A MESSAGE HERE!
					throw new MalformedJsonException(jsonName);
				}
			}

			// Set the "httpSession::invalidationTimeout".
			Long longValue = (Long) value;
			LibertyOption loption = new LibertyOption();
			loption.setElement("httpSession");
			loption.setName("invalidationTimeout");
			loption.setValue(Long.valueOf(longValue * 60L).toString());
			policy.getRoot().getLibertyOptions().getOptions().add(loption);

			// Set the "ltpa::expiration".
			LibertyOption loption2 = new LibertyOption();
			loption2.setElement("ltpa");
			loption2.setName("expiration");
			loption2.setValue(Long.valueOf(longValue + 1L).toString() + "m");
			policy.getRoot().getLibertyOptions().getOptions().add(loption2);
		}

		protected void addJsonValue(MesaJson dataJson, String jsonName, String value) throws MalformedJsonException, InvalidJsonDataTypeException {
			// Divides the stored seconds by 60 with integer division, so "1800" reads back as 30
			// and "90" as 1.
			dataJson.add(jsonName, new Long(value) / 60L);
		}
	}

	/**
	 * Maps a level index in JSON to a trace specification. Index i selects traceNames_[i] and
	 * tracePostfix_ is appended, so 2 gives "*=warning=enabled:com.google.gson.*=severe=enabled".
	 */
	private static class TraceDataMapping extends DataMapping {

		private static final String tracePostfix_ = ":com.google.gson.*=severe=enabled";
		/**
		 * There are eight entries, but the validator limits PUT values to 0..5, so the last two
		 * are reachable only through getPolicyData's own range check.
		 */
		private static final String traceNames_[] = { "*=fatal=enabled", "*=severe=enabled", "*=warning=enabled", "*=info=enabled", "*=config=enabled",
				"*=fine=enabled", "*=finer=enabled", "*=finest=enabled" };

		TraceDataMapping() {
			super("logging::traceSpecification", PolicyTypes.LIBERTY, Long.class, new RangeValidator<Long>(0L, 5L), Long.valueOf(0L));
		}

		protected void addJsonValue(MesaJson dataJson, String jsonName, String value) throws MalformedJsonException, InvalidJsonDataTypeException {

			value.substring(0, value.length() - tracePostfix_.length());

			// Returns the first level name that prefixes the stored value. Each name ends with
			// "=enabled" right after its level, so no name is a prefix of another; "*=fine=" and
			// "*=finer" differ at the seventh character.
			int i;
			for (i = 0; i < traceNames_.length; i++) {
				if (value.startsWith(traceNames_[i])) {
					break;
				}
			}

			// An unrecognised specification reports level 0 instead of failing the GET.
			if (i >= traceNames_.length) {
				i = 0;
			}

			dataJson.add(jsonName, new Long(i));
		}

		protected String getPolicyData(Object value) {

			Long longValue = (Long) value;
			// Out-of-range indexes return null, so nothing is stored.
			if ((longValue >= 0) && (longValue < traceNames_.length)) {
				return traceNames_[(int) (long) longValue] + tracePostfix_;
			}

			return null;
		}
	}

	/**
	 * A Boolean toggle stored as a fixed sslProtocol value plus a JVM argument. True writes both
	 * and false writes neither, so the default of false leaves both absent after the lists are
	 * cleared. GET reports true only when sslProtocol equals policyData exactly.
	 */
	private static class SSLv3DataMapping extends DataMapping {

		static final String policyData = "SSL_TLSv2";

		SSLv3DataMapping() {
			super("ssl::sslProtocol", PolicyTypes.LIBERTY, Boolean.class, null, Boolean.valueOf(false));
		}

		public void fromJson(AdminConfigurationPolicy policy, final String jsonName, Object value) throws Exception {

			if (!value.getClass().equals(jsonType_)) {
				throw new MalformedJsonException(jsonName);
			}

			List<String> msg = new ArrayList<String>();
			if (validator_ != null) {
				if (!validator_.isValid(value, jsonName, msg)) {
					// LMI Push: ADD A MESSAGE HERE!
					throw new MalformedJsonException(jsonName);
				}
			}

			// Set the "ssl::sslProtocol" connfig option.
			boolean boolValue = (Boolean) value;
			if (boolValue) {
				LibertyOption loption = new LibertyOption();
				loption.setElement("ssl");
				loption.setName("sslProtocol");
				loption.setValue(policyData);
				policy.getRoot().getLibertyOptions().getOptions().add(loption);

				// The JVM argument is added together with the ssl option so the two change as a
				// pair; toJson reads only the ssl option.
				JvmOption joption = new JvmOption();
				joption.setValue("-Dcom.ibm.jsse2.disableSSLv3=false");
				policy.getRoot().getJvmOptions().getOptions().add(joption);
			}
		}

		protected void addJsonValue(MesaJson dataJson, String jsonName, String value) throws MalformedJsonException, InvalidJsonDataTypeException {
			dataJson.add(jsonName, new Boolean(value.equals(policyData)));
		}

		protected String getPolicyData(Object value) {
			return ((Boolean) value).booleanValue() ? policyData : null;
		}
	}

	/**
	 * Registers the single path PATH_BASE, which serves HTML for GET and JSON for GET and PUT.
	 */
	public AdminConfigurationServlet() {
		super(AdminConfigurationPolicy.DOC_TYPE, AdminConfigurationPolicy.class);
		setPaths(literals.Array(PATH_BASE));
		setOptions("html", PATH_BASE, "GET");
		setOptions("json", PATH_BASE, "GET,PUT");
	}

	@Override
	protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
		Page view = new Page(this, request);

		// The page shows its password section only when the deployment model is "Appliance".
		if (MesaProperties.DeploymentModel.equals("Appliance")) {
			view.put("show_admin_password_config", true);
		}

		response.setStatus(HttpServletResponse.SC_OK);
		view.process(response.getWriter());
	}

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
		// Every mapping adds its stored value or its default into one JSON object, and the whole
		// object is then written as the body.
		AdminConfigurationPolicy policy = (AdminConfigurationPolicy) loadServletPolicy(request);
		response.setStatus(HttpServletResponse.SC_OK);

		MesaJson dataJson = new MesaJson();

		for (Entry<String, DataMapping> entry : dataMap.entrySet()) {
			entry.getValue().toJson(policy, dataJson, entry.getKey());
		}

		response.getWriter().write(dataJson.toString());
	}

	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response) throws Exception {
		try {
			MesaJson dataJson = new MesaJson(request.getBodyAsString());

			// PUSH: WORK INTO A VALIDATOR.
			Set<String> keys = dataJson.keySet();
			// Any key that is neither a mapped setting nor a password field ends the request with
			// an invalid-parameter response before the policy is loaded or changed.
			for (String key : keys) {
				if (!dataMap.containsKey(key)) {
					if (!extraJson.contains(key)) {
						MesaHelper.invalidParameter(response, key);
						return;
					}
				}
			}

			// The lists are cleared before the rebuild because fromJson only appends; without the
			// clear, every PUT would add duplicate options.
			AdminConfigurationPolicy policy = (AdminConfigurationPolicy) loadServletPolicy(request);

			// Clear all options.
			policy.getRoot().getJvmOptions().getOptions().clear();
			policy.getRoot().getMesaOptions().getOptions().clear();
			policy.getRoot().getLibertyOptions().getOptions().clear();

			// Re-build them with either the provided or default values.
			for (Entry<String, DataMapping> entry : dataMap.entrySet()) {
				// A missing key falls back to setDefault. A type or range failure throws
				// MalformedJsonException, which is caught below before savePolicy is reached.
				Object value = dataJson.getObject(entry.getKey(), false);
				if (value != null) {
					entry.getValue().fromJson(policy, entry.getKey(), value);
				} else {
					entry.getValue().setDefault(policy, entry.getKey());
				}
			}

			// The password step runs before savePolicy, so a rejected password also leaves the
			// settings unsaved. A password that was already changed is not reverted if a later
			// step fails.
			if (!doPasswordUpdate(response, dataJson, getLogger(), HttpServletResponse.SC_BAD_REQUEST)) {
				return;
			}

			savePolicy(policy);
			logevent("CWSVA0076I", MESA_CATALOG_ID);
			// Responds with the same body a GET would produce, built from the policy returned by
			// loadServletPolicy.
			doRestGet(request, response);
		} catch (MalformedJsonException e) {
			// The exception message holds the failing JSON key, as set in fromJson.
			MesaHelper.invalidParameter(response, e.getMessage());
		}

	}

	private boolean isEmpty(String value) {
		return (value == null || value.length() == 0);
	}

	/**
	 * Handles the password update of Admin User
	 * 
	 * @param response
	 * @param dataJson
	 * @param logger
	 * @param errorStatusCode
	 * @return false if the update was rejected and an error response written
	 * @throws Exception
	 */
	public boolean doPasswordUpdate(MesaResponse response, MesaJson dataJson, MesaLog logger, int errorStatusCode) throws Exception {

		// if any of the three password elements (oldPassword,newPassword,confirmPassword) is present,
		// we need to ensure all remaining two elements are present
		if (((dataJson.get("oldPassword") != null) && ((dataJson.get("newPassword") == null) || (dataJson.get("confirmPassword") == null))) || 
				((dataJson.get("newPassword") != null) && ((dataJson.get("oldPassword") == null) || (dataJson.get("confirmPassword") == null))) || 
				((dataJson.get("confirmPassword") != null) && ((dataJson.get("newPassword") == null) || (dataJson.get("oldPassword") == null)))) {
			
			// The condition above catches requests in which some, but not all, of the three
			// password keys are present.
			response.setStatus(errorStatusCode);
			logger.logInfo("Password: Missing one of the password fields");
			response.getWriter().write(Json.toJson(new TranslatedError("password_not_set"), TranslatedError.TO_JSON_FIELDS));			
			return false;
		}
		// Reached only when all three keys are present or none is; with none, there is no password
		// change and the method returns true.
		if ((dataJson.get("oldPassword") != null) || (dataJson.get("newPassword") != null) || (dataJson.get("confirmPassword") != null)) {
			String oldPassword = null;
			String newPassword = null;
			String confirmPassword = null;

			oldPassword = dataJson.get("oldPassword").toString();
			newPassword = dataJson.get("newPassword").toString();
			confirmPassword = dataJson.get("confirmPassword").toString();

			// Empty new and confirm values mean no change is requested, even if an old password
			// was sent, so the form can be submitted with its password fields blank.
			if (isEmpty(newPassword) && isEmpty(confirmPassword)) {
				return true;
			}

			if (isEmpty(oldPassword) && isEmpty(newPassword) && isEmpty(confirmPassword)) {
				return true;

			} else if (isEmpty(oldPassword) || isEmpty(newPassword) || isEmpty(confirmPassword)) {
				// Reached when some fields are empty but not both new and confirm, for example an
				// empty old password with a new one filled in.
				response.setStatus(errorStatusCode);
				logger.logInfo("Password: Missing one of the password fields");
				response.getWriter().write(Json.toJson(new TranslatedError("password_not_set"), TranslatedError.TO_JSON_FIELDS));
				return false;
			} else if (!newPassword.equals(confirmPassword)) {
				response.setStatus(errorStatusCode);
				logger.logInfo("Password: This value doesn't match confirmation");
				response.getWriter().write(Json.toJson(new TranslatedError("auth_passwords_do_not_match"), TranslatedError.TO_JSON_FIELDS));
				return false;
			}

			else if (!complyToPwdPolicy(newPassword)) {
				response.setStatus(errorStatusCode);
				logger.logInfo(
						"Password: This value is weak. The Password must be at least 8 characters. It must contain one upper case, one lower case, one numerical, and one special character. The special character cannot be <, >, `, $, |, ;, or &.");
				response.getWriter().write(Json.toJson(new TranslatedError("errors.messages.weak_password"), TranslatedError.TO_JSON_FIELDS));
				return false;
			}

			// Try to change the password
			boolean result = passwordConfig(oldPassword, newPassword, logger);
			// These properties are used only for the failure event logged below.
			Map<String, String> properties = new HashMap<String, String>();
			properties.put("interface", "LMI");
			properties.put("user", getLoggedInUsername());
			// The authentication for the admin users has failed
			if (!result) {
				// A false result covers both a wrong old password and a failed change command,
				// since passwordConfig returns false in either case.
				_mesaLog.logSystemEvent(new EventId("CWSVA0115E"), MESA_CATALOG_ID, properties);

				response.setStatus(errorStatusCode);
				logger.logInfo("Can not change the password");
				response.getWriter().write(Json.toJson(new TranslatedError("password_did_not_match_system"), TranslatedError.TO_JSON_FIELDS));
				return false;
			} else {

				// Log the password change on the local nodes
				logevent("CWSVA0075I", MESA_CATALOG_ID);
				// Try to change passwords on other nodes
				syncPasswordChangeInCluster(newPassword);
			}
		}
		return true;
	}

	/**
	 * Handle the 'admin' password change
	 * 
	 * @param oldPassword
	 * @param newPassword
	 * @param logger
	 * @return true if successful
	 */
	boolean passwordConfig(String oldPassword, String newPassword, MesaLog logger) {
		boolean result;
		result = false;
		// The command is passed as an argument array, so Runtime.exec runs it directly without a
		// shell. The old password counts as correct only if the first output line starts with
		// "admin".
		final String[] cmdarr = { "/usr/sbin/checkauth", "--", "admin", oldPassword };
		Runtime run = Runtime.getRuntime();
		Process pr = null;
		// Check if the admin passwrod is correct
		try {
			BufferedReader lnReader;
			pr = run.exec(cmdarr);
			lnReader = new BufferedReader(new InputStreamReader(pr.getInputStream()));
			// Only the first output line is read, and it is read before waitFor is called.
			String lnStr = lnReader.readLine();
			pr.waitFor();
			if (lnStr != null && lnStr.startsWith("admin")) {
				// Change the password
				final String[] cmdarr2 = { "/usr/sbin/mesa_config", "password", newPassword };
				pr = run.exec(cmdarr2);
				// The change counts as successful only when the second command exits with 0. Any
				// exception leaves result false and is logged.
				result = (pr.waitFor() == 0);
			} else {
				logger.logInfo("Password is incorrect");
			}

		} catch (Exception e) {
			logger.logError("Can not handle password configuration with the error:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Change the password on other activated nodes in cluster if any.
	 * 
	 * @param newPassword
	 */
	private void syncPasswordChangeInCluster(String newPassword)
	{
		Runtime run = Runtime.getRuntime();
		Process pr = null;
		try
		{
			/*
			 * Run the command /usr/sbin/mesa_config identity.cluster_update_password <newPassword>.
			 */
			pr = run.exec(new String[] { "/usr/sbin/mesa_config", "identity.cluster_update_password", newPassword });
			// The exit status only selects which message is logged; both messages go through
			// logError, and the caller's result does not depend on it.
			if(pr.waitFor() == 0)
			{
			    getLogger().logError("Password synchronization across all the active nodes in the cluster completed successfully.");		
			}
			else
			{
			    getLogger().logError("Password synchronization across all the active nodes in the cluster failed.");
			}			
		}
		catch(Exception e)
		{
			getLogger().logError("Can not synhcoronize password change across cluster with the error:"+e.getMessage());
		}
	}
	
	/**
	 * Log the password change on local nodes
	 * 
	 * @param eventName - The event name
	 * @param descriptionString - The description to be logged
	 */
	public static void logevent(String eventName, String descriptionString) {
		// Records the event with the interface, the logged-in user and a fixed user_admin value.
		// descriptionString is passed as the catalog argument, and every caller here passes
		// MESA_CATALOG_ID.
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("interface", "LMI");
		properties.put("user", getLoggedInUsername());
		properties.put("user_admin", "admin");
		_mesaLog.logSystemEvent(new EventId(eventName), descriptionString, properties);
	}

	/**
	 * Validates the password with the strong password policy.
	 * 
	 * @param password
	 * @return boolean result
	 */
	private boolean complyToPwdPolicy(String password) {
		boolean result = false;
		// The prohibited-character pattern is checked first, and a match returns false without
		// trying the strength pattern. Both patterns are compiled again on every call.
		Pattern forbiddenCharactersPattern = Pattern.compile(PASSWORD_PROHIBITED_PATTERN);
		final Matcher prohibitedRegex = forbiddenCharactersPattern.matcher(password);
		boolean characterMatch = prohibitedRegex.matches();

		if (!characterMatch) {
			Pattern patternnew = Pattern.compile(PASSWORD_PATTERN);
			Matcher matchernew = patternnew.matcher(password);
			return matchernew.matches();
		}

		return result;
	}
}
