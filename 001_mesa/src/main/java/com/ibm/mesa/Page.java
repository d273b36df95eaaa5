package com.ibm.mesa;

import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jangod.TemplateLocator;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.websphere.security.auth.WSSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.security.auth.Subject;

import net.asfun.jangod.template.TemplateEngine;

/**
 * This class encapsulates a View Model.
 * It comprises a View (as File name) and some Model (as key/value pairs)
 * 
 */
public class Page extends TemplatedView {

	/**
	 * Construct a new page.
	 * 
	 * @param servlet
	 * @param request
	 * @param body
	 * @param template_name
	 */
	public Page(MesaServlet servlet, MesaRequest request, String body, String template_name) {
		// The delegating constructors may replace this template name afterwards, for example with
		// the setup page.
		super(template_name);
		m_servlet = servlet;

		put("controller", m_servlet.getClass().getSimpleName());
		put("action", request.getMethod().toLowerCase());
		// Debug is on when the global flag is set or the query string has debug=true, matched
		// exactly and case-sensitively.
		put("_debug", (MesaProperties.LMIDebugEnabled || "true".equals(request.getQueryStringParameter("debug"))));
		put("_kc_base", KCUtils.getInstance().getKcBase());
		put("_kc_plugin", KCUtils.getInstance().getKcPlugin());
		put("_kc_taxonomy", KCUtils.getInstance().getKcTaxonomy());

		put("_bidi_calendar", BidiUtils.getInstance().getBidiCalendar());
		put("_bidi_textdir", BidiUtils.getInstance().getBidiBaseTextDirection());
		put("_bidi_numericshaping", BidiUtils.getInstance().getBidiNumbersShaping());


		// The token is taken from the first private credential string that starts with "CSRF". It
		// is the text between the first and second '=', trimmed, so "CSRF=abc" yields "abc". Any
		// exception leaves the token null.
		String csrf_token = null;
		try {
			Subject subject = WSSubject.getCallerSubject();
			if (subject != null) {
				Iterator cred_iter = subject.getPrivateCredentials().iterator();
				while (cred_iter.hasNext()) {                 
					Object o = cred_iter.next();
					if (o instanceof String) {
						String cred = (String)o;
						if (cred != null && cred.startsWith("CSRF")) {
							String[] credArray = cred.split("=");
							if (credArray.length > 1) { 
								csrf_token = credArray[1].trim();
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// When no token is found, form_authenticity_token is left out of the model rather than set
		// to null.
		if(null != csrf_token) {
			put("form_authenticity_token", csrf_token);
		}

		String login_id = MesaServlet.getLoggedInUsername();
		if (login_id != null) {
			put("current_user", login_id);
		}
		String cctxt = request.getClientContext("cctxt");
		// Only a non-empty client context is exposed, so templates can test for the key.
		if ( cctxt != null && cctxt.length() > 0 ) {
			put("cctxt", request.getClientContext("cctxt"));
		}
		put("app_root", request.getContextPath());
		put("deployment_model", MesaProperties.DeploymentModel);
		put("appliance_type", MesaProperties.ApplianceType);
		put("is_gateway_mode", MesaProperties.isGatewayMode());
		put("languages", I18n.getSupportedLanguages());
		// This is true only when both marker files exist. Their contents are not read.
		put("intOpenIdConfig", new File("/var/www/lmi/datastore/state/internal-openid-configured").exists()
				&& new File("/var/www/lmi/datastore/state/ispim-configured").exists());

		String locale = request.getApplicationLocale();
		// Dojo expects hyphenated locales, so "en_US" becomes "en-US".
		put("dojo_locale", locale.replace("_", "-"));
		put("i18n_locale", locale);
		put("current_node", m_servlet.getActiveMenuItem());
		// The check ignores case and matches any locale beginning with he or ar, e.g. "ar_SA"
		// gives "rtl".
		put("dir", (locale.toLowerCase().startsWith("he") || locale.toLowerCase().startsWith("ar")) ? "rtl" : "ltr");
		if (MesaProperties.DeploymentModel.equals("Appliance") || MesaProperties.DeploymentModel.equals("_debug")) {
			put("include_banner", true);
		}

		// Gateway mode reads gw_net.hostname instead of net.hostname. A missing file, a missing
		// key or any failure leaves banner_host unset.
		try {
			MesaTuningMap settings_map = new MesaTuningMap(new FileInputStream("/etc/settings.txt"));
			String hostname;
			if (MesaProperties.isGatewayMode()) {
				hostname = settings_map.get("gw_net.hostname");
			} else {
				hostname = settings_map.get("net.hostname");
			}
			if (hostname != null) {
				put("banner_host", hostname);
			}
		} catch (Exception e) {
			// don't care - not show the hostname
			servlet.getLogger().logDebug("Could not get the hostname: " + e.toString());
		}

		put("body", body);
		put("deployment_model", MesaProperties.DeploymentModel);
		put("debug_mode",debugModeEnabled());
		put("upgrade_inprogress", upgradeInProgress());		
		put("backup_node", isBackUpNode());
		put("fips_mode", isFipsModeEnabled());
		put("product_version", getCurrentProductVersion());
		// The mappings file is looked up in the JVM working directory. On failure an empty list is
		// put instead, so the key is always present.
		try {
			String workdir = System.getProperty("user.dir");
			File mappingsFile = new File(workdir + "/guixml.mappings");
			MesaTuningMap iPIMmap = new MesaTuningMap(new FileInputStream(mappingsFile));
			List<Mapping> uriMappings = new ArrayList<Mapping>();
			for (String key : iPIMmap.keySet()) {
				uriMappings.add(new Mapping(key,iPIMmap.get(key)));
			}
			put("guixml_mappings", uriMappings);
		} catch(Exception e) {
			servlet.getLogger().logDebug("No guixml mappings found : " + e.toString());
			put("guixml_mappings", new ArrayList<String>());
		}

		put("body", body);

	}

	/**
	 * Construct a new page with a default template.
	 * 
	 * @param servlet
	 * @param request
	 */
	public Page(MesaServlet servlet, MesaRequest request) {
		this(servlet, request, "/application.html");
	}

	/**
	 * Construct a new page with a specific template.
	 * 
	 * @param servlet
	 * @param request
	 * @param template_name
	 */
	public Page(MesaServlet servlet, MesaRequest request, String template_name) {

		// The empty body is replaced below with the package's index page.
		this(servlet, request, "", template_name);

		// Use the setup page while the appliance is not configured.
		if (MesaProperties.DeploymentModel.equals("Appliance") && !MesaProperties.Configured()) {
			// This runs after the delegated constructor, so it overrides the requested template.
			setTemplateName("/setup.html");
		}

		// dynamically set the path for the index.html
		// based on package name
		Package package1 = servlet.getClass().getPackage();
		String packageName = package1.getName();
		String packageNames[] = packageName.split("\\.");
		// The last package segment names the view folder, e.g. com.ibm.mesa.foo gives
		// "/foo/index.html".
		String controlName = packageNames[packageNames.length - 1];

		put("body", "/" + controlName + "/index.html");
		put("deployment_model", MesaProperties.DeploymentModel);
	}

	/**
	 * Construct the page contents.
	 */
	public void process(Writer writer)
			throws IOException {

		try {
			TemplateEngine engine = new TemplateEngine();
			// The locator is given this servlet before rendering. Any failure is wrapped in an
			// IOException.
			TemplateLocator.setServlet(m_servlet);
			engine.process(getTemplateName(), getRoot(), writer);

		} catch (Exception e) {
			throw new IOException("Error while processing template", e);
		}
	}

	/**
	 * Check whether a firmware upgrade is in progress.
	 */
	public static boolean upgradeInProgress() {

		// Only the presence of the marker file counts.
		File FirmwareFile = new File("/var/www/lmi/datastore/state/firmware_upgrade");
		if(FirmwareFile.exists()){

			return true;

		}

		return false;


	}
	/**
	 * Check whether its a backup node or non backup
	 */
	public static boolean isBackUpNode()
	{
		File backupNodeFile = new File("/var/www/lmi/datastore/state/backupnode-configured");
		if(backupNodeFile.exists()){

			return true;

		}
		return false;
	}
	/**
	 * Check whether debug mode is set.
	 * @return true if debugmode set, otherwise false
	 */
	public static boolean debugModeEnabled(){
		File DebugModeFile = new File("/etc/debugmode");
		if(DebugModeFile.exists()){
			return true;
		}
		return false;		
	}
	/**
	 * Check whether FIPS mode is set.
	 * @return true if fipsmode set, otherwise false
	 */	
	public static boolean isFipsModeEnabled() {
		File FipsModeFile = new File("/etc/fipsmode");
		if(FipsModeFile.exists()){
			return true;
		}
		return false;
	}
	/**
	 * Read the product version from the system settings.
	 * @return String appliance system version, or an empty string if it cannot be read
	 */
	public static String getCurrentProductVersion() {
		// Any exception while reading yields an empty string. A file without the key yields null.
		String productVersion = "";
		try {
			productVersion = getPropertyValues("/etc/settings.sys", "sys.product.version");
		} catch (Exception e) {			
		}

		return productVersion;
	}
	/**
	 * This method is used to get the content of the specified key value from the given properties file.
	 * @param pathToPropsFile This is a String parameter. 
	 * @param configParam This is a String parameter. Used to get content
	 * @return String Will be returned.
	 * @throws Exception
	 */	
	public static String getPropertyValues(String pathToPropsFile, 
			String configParam) throws Exception {
		final String methodName = "getPropertyValues";

		String value = null;
		Properties props = new Properties();
		FileInputStream in = new FileInputStream(
				pathToPropsFile);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		// This is null when the key is absent from the file.
		value = props.getProperty(configParam);

		return value;
	}
	/**
	 * This is an immutable key/value pair read by templates through its getters.
	 */
	public static class Mapping {
		private String _key;
		private String _value;
		
		public Mapping(String key, String value) {
		  _key = key;
		  _value = value;
		}
		
		public String getKey() { return _key; }
		public String getValue() { return _value; }
	}

	private MesaServlet          m_servlet;

}
