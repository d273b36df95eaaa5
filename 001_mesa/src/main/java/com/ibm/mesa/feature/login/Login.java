/*
 * Serves the login page and turns every REST call on its path into a logout. GET first checks an
 * Error=true flag, then the referer. A /fallback referer sends a failed /login back to
 * /fallback?Error=true. Otherwise two configuration state files decide whether a login request is
 * redirected to /fallback or / instead of showing the form. doGetMessage renders the page only at
 * the base path, and every REST handler ends the session through doRestLogout with a 401.
 */
package com.ibm.mesa.feature.login;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.Page;
import com.ibm.mesa.core.catalogs.EventId;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import javax.servlet.http.HttpServletResponse;

public class Login extends MesaServlet {

	private static final long serialVersionUID = 1L;

	private static final String MESA_CATALOG_ID = "GLG_events";

	/**
	 * Joins the verbs from getOptions and getRestOptions into comma lists, such as
	 * "GET,POST,PUT,DELETE,PATCH". Each list is registered for both the base and the UUID paths,
	 * and subclasses can override the two getters to change what gets registered.
	 */
	public Login() {
		setPaths(literals.Array(PATH_BASE));
		StringBuilder sb = new StringBuilder();
		String[] html = getOptions();
		String[] json = getRestOptions();
		for (String verb : html) {
			// An empty builder means this is the first verb, so no leading comma is written.
			if (sb.length() < 1) {
				sb.append(verb);
			} else {
				sb.append(",");
				sb.append(verb);
			}
		}
		String verbs = sb.toString();
		if (verbs != null) {
			setOptions("html", PATH_BASE, verbs);
			setOptions("html", PATH_UUID, verbs);
		}
		sb = new StringBuilder();
		for (String verb : json) {
			if (sb.length() < 1) {
				sb.append(verb);
			} else {
				sb.append(",");
				sb.append(verb);
			}
		}
		verbs = sb.toString();
		if (verbs != null) {
			setOptions("json", PATH_BASE, verbs);
			setOptions("json", PATH_UUID, verbs);
		}
	}

	protected String[] getOptions() {
		return literals.Array("GET");
	}

	protected String[] getRestOptions() {
		return literals.Array("GET", "POST", "PUT", "DELETE", "PATCH");
	}

	@Override
	protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
		String message = null;
		boolean validReferer = false;

		// Look for Error=true parameter and set  flag (true -> error message set)
		String error = request.getQueryStringParameter("Error");
		// Any value other than exactly "true" leaves message null, and the page then shows no
		// error.
		if (error != null && error.equals("true"))
			message = "login_failed";

		// Check referer, in case the login screen was referenced by an external URI handler, vs internal; the path
		// must start with /fallback, which is the internal code for a fallback browser.
		String referer = request.getHeader("referer");
		if (referer != null && !referer.isEmpty()) {
			// A referer that is not a well-formed URL makes this constructor throw
			// MalformedURLException, which propagates out of doGet.
			URL refererURL = new URL(referer);
			if (refererURL.getPath().startsWith("/fallback")) {
				validReferer = true;
			}
		}
		if (validReferer) {
			// The comparison ignores case, so "/LOGIN" also bounces back to the fallback page.
			if ("/login".equalsIgnoreCase(request.getRequestURI())) {
				// We arrived here from the internal fallback, in a failed login case; set it back properly
				response.sendRedirect("/fallback?Error=true");
				return;
			}
		} else {
			File internal = new File("/var/www/lmi/datastore/state/internal-openid-configured");
			File base = new File("/var/www/lmi/datastore/state/ispim-configured");
			// Both marker files must exist for the redirect below; if either is missing, the login
			// form is rendered instead.
			boolean isLMIconfigured = (internal.exists() && base.exists());
			// contains("login") matches any URI holding that substring, not only /login.
			if (isLMIconfigured && request.getRequestURI().contains("login")) {
				File installFlagFile = new File("/home/www-data/ispim-configuration/lmi-restart");
				// The restart flag file sends the browser to the fallback page instead of the
				// root.
				if (installFlagFile.exists()) {
					response.sendRedirect("/fallback");
				} else {
					response.sendRedirect("/");
				}
				response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
				return;
			}
		}
		doGetMessage(request, response, message);
	}

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestCreate(MesaRequest request, MesaResponse response) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestDelete(MesaRequest request, MesaResponse response) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestDelete(MesaRequest request, MesaResponse response, String type, String[] parts) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response, String type, String[] parts) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestPatch(MesaRequest request, MesaResponse response) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestPatch(MesaRequest request, MesaResponse response, String type, String[] parts) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestPost(MesaRequest request, MesaResponse response, String type, String[] parts) throws Exception {
		doRestLogout(request, response);
	}

	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response, String type, String[] parts) throws Exception {
		doRestLogout(request, response);
	}

	/**
	 * Every REST handler in this class routes here regardless of verb or path parts. It ends the
	 * request's login and replies 401 with no body.
	 */
	protected void doRestLogout(MesaRequest request, MesaResponse response) throws Exception {
		request.logout();
		response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
	}

	@SuppressWarnings("unchecked")
	protected void doGetMessage(MesaRequest request, MesaResponse response, String message) throws Exception {
		Page p = null;
		String path = request.getPathInfo();
		// Null path info means the base path; any extra path segment gets 405 and no page.
		if (path == null) {
			p = new Page(this, request, "/login/index.html", "/minimal.html");
			if (message != null) {
				p.put("message", message);
			}
			response.setStatus(HttpServletResponse.SC_OK);
			p.process(response.getWriter());
		} else {
			getLogger().logDebug("Unsupported path = " + path);
			response.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
		}
	}

	/**
	 * Logs a system event with the given id and text, tagged with interface "LMI" and the
	 * logged-in user name.
	 */
	private void logevent(String msg, String msg_txt) {
		MesaLog logger = new MesaLog(Login.class.getName());
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("interface", "LMI");
		props.put("user", MesaServlet.getLoggedInUsername());
		logger.logSystemEvent(new EventId(msg), msg_txt, props);

	}
}
