/*
 * Base servlet that wraps each raw request and response, sets security headers and the request
 * locale, and runs a configurable pipeline of stages. If the pipeline lets the request through, it
 * routes it by format (html, json or xml) and by HTTP method to overridable handler methods, whose
 * REST defaults answer 404. Exceptions thrown by handlers become statuses: 400 for validation and
 * range errors, 405 for read-only documents, and 500 for everything else. The document store is
 * created lazily in a thread-local on first document or policy access and is cleared when each
 * request ends, so savePolicy only works after a load in the same request. Subclasses declare URL
 * patterns with setPaths and per-format method lists with setOptions, and REST operations can be
 * serialized through a fair lock.
 */
package com.ibm.mesa.servlet;

import com.google.gson.Gson;
import com.ibm.mesa.MenuData;
import com.ibm.mesa.MesaException;
import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.docstore.file.FileDocumentStore;
import com.ibm.mesa.docstore.file.ReadOnlyDocumentException;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.i18n.TranslatedError;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.sp.DocumentStore;
import com.ibm.mesa.sp.DocumentStoreException;
import com.ibm.mesa.sp.sdds.SiteProtectorDocumentStore;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.types.Tuple4;
import com.ibm.mesa.util.Timer;
import com.ibm.mesa.validators.ValidationException;
import com.ibm.websphere.security.auth.WSSubject;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.security.auth.Subject;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

public class MesaServlet extends HttpServlet {

	/**
	 * Leaves the document type and policy class null, so only subclasses using the two-argument
	 * form can rely on getServletDocument and loadServletPolicy.
	 */
	public MesaServlet() {
		this(null, null);
	}

	/**
	 * Only the base path is registered at first; setPaths replaces the whole array rather than
	 * adding to it, so subclasses must include PATH_BASE again if they still serve it.
	 */
	public MesaServlet(String docType, Class<? extends MesaPolicy<?>> policyClass) {
		m_docType = docType;
		m_policyClass = policyClass;
		m_supportedOptions = new HashMap<String, String>();
		setPaths(literals.Array(PATH_BASE));
	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		// The logger must be assigned before createServletPipeline runs, because that method's
		// error path logs through getLogger().
		m_logger = new MesaLog(this.getClass().getName());
		m_menuData = MenuData.load(getServletContext());
		// A pipeline class that cannot be loaded raises ServletException here, so the servlet
		// fails to initialise instead of serving requests.
		m_servletPipeline = createServletPipeline();

		// Lookup order is the servlet init parameter, then the context init parameter, then
		// "true".
		String sync = getInitParameter("syncRestOps");
		if (sync == null) {
			// see if context override
			sync = getServletContext().getInitParameter("syncRestOps");
			if (sync == null) {
				// default to true
				sync = "true";
			}
		}
		// parseBoolean treats any value other than "true" (in any letter case) as false, so a
		// misspelt value turns serialization off.
		m_syncRestOps = Boolean.parseBoolean(sync);
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void service(HttpServletRequest rawReq, HttpServletResponse rawRsp) throws ServletException, IOException {
		MesaRequest request = new MesaRequest(rawReq);
		MesaResponse response = new MesaResponse(rawRsp);
		// reset the WASReqURL cookie if the client sent one
		setWasReqURLCookie(request, response);

		// extended security headers
		response.setHeader("X-Frame-Options", "SAMEORIGIN");
		response.setHeader("X-Content-Type-Options", "nosniff");
		response.setHeader("X-XSS-Protection", "1");

		// Measures the whole request; the elapsed time goes into the debug line written in the
		// finally block.
		Timer timer = new Timer();

		// set the locale for the current request from its application locale
		I18n.setLocale(new Locale(request.getApplicationLocale()));

		try {
			// A null pipeline means there are no stages, and the request is routed directly; when
			// a stage rejects the request, nothing is routed and the response is left as the stage
			// made it.
			if (m_servletPipeline == null || m_servletPipeline.doPipeline(this, request, response)) {
				routeRequest(request, response);
			}
			else {
				getLogger().logDebug("pipeline failed, abort request");
			}
		}
		catch (ValidationException e) {
			// The full stack trace is built only when debug logging is on; the error line below is
			// always logged.
			if (getLogger().isLoggableDebug()) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				getLogger().logDebug(e.toString() + "\n" + sw.toString());
			}

			getLogger().logError(e.toString());
			response.setStatus(400);

			Gson gson = new Gson();
			// The body is the exception's collected errors serialized by Gson, so clients receive
			// the validation details with the 400.
			response.getWriter().write(gson.toJson(e.getErrors()));
		}
		catch (IndexOutOfBoundsException e) {
			// getRange throws this when the requested start lies past the end of the list, after
			// it has already set the range header.
			getLogger().logException(e);
			response.setStatus(400);
		}
		catch (ReadOnlyDocumentException e) {
			getLogger().logError(e.toString());
			response.setStatus(405);// Method not allowed
			// The Allow header tells the client that only GET is accepted for a read-only
			// document.
			response.setHeader("Allow", "GET");
			response.getWriter().write(Json.toJson(new TranslatedError("read_only_policy"), TranslatedError.TO_JSON_FIELDS));
		}
		catch (DocumentStoreException e) {
			// document store problems
			getLogger().logException(e);
			response.setStatus(500);
		}
		catch (MesaException e) {
			getLogger().logException(e);
			response.setStatus(500);
		}
		catch (Exception e) {
			// unexpected errors
			getLogger().logException(e);
			response.setStatus(500);
		}
		finally {
			// Runs even when a handler throws, so the next request on this pooled thread does not
			// reuse a store built for another request's client context or credentials.
			setDocumentStore(null);

			getLogger().logDebug(request.getMethod() + " " + request.getFullUrl() + " (" + timer.toString() + ")");
		}
	}

	/**
	 * Each incoming cookie named WASReqURL is answered with a cookie of the same name and the
	 * value "/", which overwrites the client's copy; a request with no cookies is left alone.
	 */
	public void setWasReqURLCookie(MesaRequest req, MesaResponse rsp) {
		String wasReqUrlCookie = "WASReqURL";
		Cookie[] clientCookies = req.getCookies();
		Cookie cookie;
		if (clientCookies != null) {
			for (Cookie clientCookie : clientCookies) {
				if (clientCookie.getName().equals(wasReqUrlCookie)) {
					cookie = new Cookie("WASReqURL", "/");
					rsp.addCookie(cookie);
				}
			}
		}
	}

	/*
	 * should only use getLogger().logXxx() instead
	 */
	public void log(String message) {
		// Overrides GenericServlet.log to fail fast, so any stray call surfaces as an exception
		// instead of bypassing MesaLog.
		throw new RuntimeException("should not use log() method. User getLogger() instead");
	}

	public void log(String message, Throwable t) {
		throw new RuntimeException("should not use log() method. User getLogger() instead");
	}

	public MesaLog getLogger() {
		return m_logger;
	}

	public MenuData getMenuData() {
		return m_menuData;
	}

	public MenuData.MenuItem getActiveMenuItem() {
		// The menu entry is looked up by the servlet's simple class name, so renaming a subclass
		// changes which top-level item is active.
		return getMenuData().getControllerTopLevel(this.getClass().getSimpleName());
	}

	/**
	 * Matches path info that is empty or only whitespace, which is the request to the servlet path
	 * itself.
	 */
	protected final static Tuple2<String, String> PATH_BASE     = literals.Tuple("base", "^\\s*$");
	/**
	 * Lower-case hex in 8-4-4-4-12 groups with an optional leading underscore, captured as a group
	 * so parsePathInfo can pass it on as a path argument.
	 */
	protected final static String UUID_RE                       = "(_?[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12})";
	protected final static Tuple2<String, String> PATH_UUID     = literals.Tuple("uuid",  "^/" + UUID_RE + "$");

	protected void setPaths(Tuple2<String, String>[] paths) {
		m_paths = paths;
	}

	protected Tuple2<String, String>[] getPaths() {
		return m_paths;
	}

	/**
	 * Stores entries under the key "format:pathName"; for example setOptions("json", PATH_UUID,
	 * "GET,PUT") stores "json:uuid" with the value "GET,PUT", which checkSupportedMethod and the
	 * ROUTES listing later read.
	 */
	protected void setOptions(String format, Tuple2<String, String> path, String options) {
		m_supportedOptions.put(format + ":" + path.o1, options);
	}

	/**
	 * Returns the store already cached for this thread, or builds one from this request and caches
	 * it until service clears it.
	 */
	protected DocumentStore getDocumentStore(MesaRequest req) {
		DocumentStore docStore = getDocumentStore();
		if (docStore == null) {
			docStore = createDocumentStore(req);
			setDocumentStore(docStore);
		}

		return docStore;
	}

	protected DocumentStore createDocumentStore(MesaRequest request) {
		DocumentStore store = null;
		// The Appliance model uses a file store limited by the request's deployed-only flag; the
		// SiteProtector model passes the "sdds_auth" cookie value; any other model throws, which
		// service turns into a 500.
		switch (MesaProperties.DeploymentModel) {
			case "Appliance": {
				store = new FileDocumentStore(request.isForDeployedPolicyOnly());
				break;
			}

			case "SiteProtector": {
				String dsClientAuthn   = request.getCookieValue(DS_CLIENT_AUTHN);
				store = new SiteProtectorDocumentStore(dsClientAuthn, getServletContext());
				break;
			}

			default: {
				throw new UnsupportedOperationException("Unknown deployment model " + MesaProperties.DeploymentModel);
			}
		}

		return store;
	}

	protected Document getDocument(String docType, MesaRequest request) throws DocumentStoreException {
		// Postcondition: docStore is set to the value of document store if not already set
		DocumentStore docStore = getDocumentStore(request);

		// The client context id comes from the multipart form fields when the body is multipart,
		// and from the normal request otherwise.
		String dsClientCtxId = null;
		if (request.isMultipartFormData()) {
			dsClientCtxId = request.getMultipartFormClientContext(DS_CLIENT_CTX_ID, this);
		}
		else {
			dsClientCtxId = request.getClientContext(DS_CLIENT_CTX_ID);
		}

		return docStore.getDocument(docType, dsClientCtxId);
	}

	protected Document getServletDocument(MesaRequest request) throws DocumentStoreException {
		// Postcondition: docStore is set to the value of document store if not already set
		return getDocument(m_docType, request);
	}

	protected ServletPipeline createServletPipeline() throws ServletException {
		try {
			// The class named by the ServletPipeline property is instantiated reflectively with
			// its no-argument constructor, and any failure is wrapped in ServletException.
			return (ServletPipeline) Class.forName(MesaProperties.ServletPipeline).newInstance();
		}
		catch (Exception e) {
			getLogger().logError("error loading servlet pipeline class:" + MesaProperties.ServletPipeline);
			throw new ServletException(e);
		}
	}

	/**
	 * load the policy from the document store cached for this request, which
	 * may be used to write back the policy later.
	 */
	public <T extends MesaPolicy<?>> T loadPolicy(Class<T> policyClass, String docType, MesaRequest request)
			throws IllegalAccessException, InstantiationException, JAXBException, XMLStreamException, DocumentStoreException
	{
		// Postcondition: docStore is set to the value of document store if not already set
		DocumentStore docStore = getDocumentStore(request);

		String dsClientCtxId = null;
		if (request.isMultipartFormData()) {
			dsClientCtxId = request.getMultipartFormClientContext(DS_CLIENT_CTX_ID, this);
		}
		else {
			dsClientCtxId = request.getClientContext(DS_CLIENT_CTX_ID);
		}

		Document doc = docStore.getDocument(docType, dsClientCtxId);

		@SuppressWarnings("unchecked")
		MesaPolicy<MesaPolicy<?>> policy = (MesaPolicy<MesaPolicy<?>>) policyClass.newInstance();
		policy.unmarshal(doc);
		return policyClass.cast(policy);
	}

	@SuppressWarnings("unchecked")
	protected <P extends MesaPolicy<?>> P loadServletPolicy(MesaRequest request)
			throws IllegalAccessException, InstantiationException, JAXBException, XMLStreamException, DocumentStoreException
	{
		// Uses the document type and policy class given to the constructor.
		return (P) loadPolicy(m_policyClass, m_docType, request);
	}

	protected void savePolicy(MesaPolicy<?> policy)
			throws JAXBException, ValidationException, DocumentStoreException
	{
		// Only the cached store is used here, because no request is available; if no load happened
		// earlier in this request, the RuntimeException below ends up as a 500.
		DocumentStore docStore = getDocumentStore();

		if (docStore != null) {
			Document doc = policy.marshal();
			docStore.updateDocument(doc);
		}
		else {
			throw new RuntimeException("Error: DocumentStore not cached by prior call to access policy");
		}
	}

	protected void routeRequest(MesaRequest request, MesaResponse response) throws Exception {
		String format = request.getFormat();
		// For html requests other than POST, a trailing slash is removed by redirecting, and the
		// query string is kept; for example GET /app/policy/?a=1 is redirected to /app/policy?a=1.
		if (format.equals("html") && !request.getMethod().equals("POST")) {
			String requestURL = request.getRequestURL().toString();
			if (requestURL.endsWith("/")) {
				if (request.getQueryString() == null) {
					response.sendRedirect(requestURL.substring(0, requestURL.length() - 1));
				}
				else {// else include query parameters of redirection
					StringBuilder newURL = new StringBuilder();
					newURL.append(requestURL.substring(0, requestURL.length() - 1)).append("?").append(request.getQueryString());
					response.sendRedirect(newURL.toString());
				}
				return;
			}
		}
		// ROUTES is a custom method that is honoured only while debug logging is on; otherwise it
		// falls through to normal routing like any other method.
		if (request.getMethod().equals("ROUTES") && getLogger().isLoggableDebug()) {
			List<String> routesAsList = new ArrayList<String>();
			StringBuilder routes = new StringBuilder();
			String baseUrl = request.getServletPath();
			String servletName = this.getClass().getSimpleName();
			routes.append(servletName + " supported urls:\n");
			for (Tuple2<String, String> path : m_paths) {
				// construct swagger-style url
				String url = null;
				// Builds a readable URL. For example, with servlet path /policy and the pattern
				// "^/" + UUID_RE + "/rules$", the anchors are stripped, leaving "/" + UUID_RE +
				// "/rules". The literal UUID_RE text is then replaced, giving
				// "/policy/{uuid}/rules".
				if (path.o2.equals(PATH_BASE.o2)) {
					url = baseUrl;
				}
				else if (path.o2.equals(PATH_UUID.o2)) {
					url = baseUrl + "/{uuid}";
				}
				else {
					url = baseUrl + path.o2.replaceAll("\\^(.*)\\$", "$1");
					url = url.replaceAll("\\^(.*)", "$1");
					url = url.replace(UUID_RE, "{uuid}");
				}
				// Only formats that have a setOptions entry for this path are listed; each entry
				// reads "format; methods; url" in the JSON array.
				for (String format_ : literals.Array("html", "json", "xml")) {
					String methods = m_supportedOptions.get(format_ + ":" + path.o1);
					if (methods != null) {
						routesAsList.add(format_ + "; " + methods + "; " + url);
						routes.append("route" + "; " + format_ + "; " + methods + "; " + url + "\n");
					}
				}
			}
			getLogger().logInfo(routes.toString(), servletName);
			response.setContentType("application/json");
			Gson gson = new Gson();
			response.getWriter().write(gson.toJson(routesAsList));
		}
		else {
			// parsePathInfo returns the matched path name with its captured arguments, or null
			// when no pattern matches, which produces a 404.
			Tuple2<String, String[]> p = request.parsePathInfo(m_paths);
			if (p == null) {
				getLogger().logInfo("invalid request, pathInfo not supported:" + request.getPathInfo());
				response.setStatus(404);
			}
			else {
				String pathName = p.o1;
				String[] pathArgs = p.o2;
				// When this returns false, checkSupportedMethod has already written either a 405
				// or the OPTIONS reply, so nothing is routed.
				if (checkSupportedMethod(request, response, format, pathName)) {
					switch (format) {
						case "json":
							response.setContentType("application/json");
							routeRestRequest(request, response, pathName, pathArgs);
							break;
						case "xml":
							response.setContentType("text/xml");
							routeRestRequest(request, response, pathName, pathArgs);
							break;
						case "html":
							response.setContentType("text/html");
							routeHtmlRequest(request, response);
							break;
						default:
							getLogger().logWarn("unsupported format:" + request.getHeader("Accept"));
							response.setStatus(404);
							break;
					}
				}
			}
		}
	}

	protected void routeHtmlRequest(MesaRequest request, MesaResponse response) throws Exception {
		// Only html requests refresh the shared session's activity timestamp; REST calls leave it
		// untouched.
		final MesaSession session = request.getSharedSession();
		if (session != null) {
			session.updateActivityTimestamp();
		}
		// OPTIONS never reaches this point because checkSupportedMethod answers it; other unlisted
		// methods fall to the default case and do nothing.
		switch (request.getMethod()) {
			case "HEAD":
				doHead(request, response);
				break;
			case "GET":
				doGet(request, response);
				break;
			case "PUT":
				doPut(request, response);
				break;
			case "POST":
				doPost(request, response);
				break;
			case "DELETE":
				doDelete(request, response);
				break;
			default:
				break;
		}
	}

	protected void routeRestRequest(MesaRequest request, MesaResponse response, String pathName, String[] pathArgs) throws Exception {
		// serialize REST operations only when configured to do so
		if (m_syncRestOps) {
			// The lock is taken before the try block, so the finally block only releases a lock
			// this thread holds; it is a per-instance lock, so different servlet classes do not
			// wait on each other.
			restLock();
		}
		try {
			switch (request.getMethod()) {
				case "GET":
					// The "base" path name selects the overloads without path arguments; for POST,
					// the base path means create (doRestCreate) while any other path goes to
					// doRestPost.
					if (pathName.equals("base")) {
						doRestGet(request, response);
					}
					else {
						doRestGet(request, response, pathName, pathArgs);
					}
					break;
				case "PUT":
					if (pathName.equals("base")) {
						doRestUpdate(request, response);
					}
					else {
						doRestUpdate(request, response, pathName, pathArgs);
					}
					break;
				case "PATCH":
					if (pathName.equals("base")) {
						doRestPatch(request, response);
					}
					else {
						doRestPatch(request, response, pathName, pathArgs);
					}
					break;
				case "POST":
					if (pathName.equals("base")) {
						doRestCreate(request, response);
					}
					else {
						doRestPost(request, response, pathName, pathArgs);
					}
					break;
				case "DELETE":
					if (pathName.equals("base")) {
						doRestDelete(request, response);
					}
					else {
						doRestDelete(request, response, pathName, pathArgs);
					}
					break;
				default:
					getLogger().logWarn("unsupported method:" + request.getMethod());
					response.setStatus(404);
					break;
			}
		}
		finally {
			if (m_syncRestOps) {
				restUnlock();
			}
		}
	}

	/**
	 * These MesaRequest overloads delegate to HttpServlet's default handlers, which reply that the
	 * method is not supported unless a subclass overrides them.
	 */
	protected final void doOptions(MesaRequest request, MesaResponse response) throws Exception {
		super.doOptions(request, response);
	}

	protected void doHead(MesaRequest request, MesaResponse response) throws Exception {
		super.doHead(request, response);
	}

	protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
		super.doGet(request, response);
	}

	protected void doPut(MesaRequest request, MesaResponse response) throws Exception {
		super.doPut(request, response);
	}

	protected void doPost(MesaRequest request, MesaResponse response) throws Exception {
		super.doPost(request, response);
	}

	protected void doDelete(MesaRequest request, MesaResponse response) throws Exception {
		super.doDelete(request, response);
	}

	/**
	 * Default REST handlers only set 404; subclasses override the ones for the operations they
	 * provide.
	 */
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
		response.setStatus(404);
	}

	protected void doRestGet(MesaRequest request, MesaResponse response, String pathName, String[] pathArgs) throws Exception {
		response.setStatus(404);
	}

	protected void doRestUpdate(MesaRequest request, MesaResponse response) throws Exception {
		response.setStatus(404);
	}

	protected void doRestUpdate(MesaRequest request, MesaResponse response, String pathName, String[] pathArgs) throws Exception {
		response.setStatus(404);
	}

	protected void doRestPatch(MesaRequest request, MesaResponse response) throws Exception {
		response.setStatus(404);
	}

	protected void doRestPatch(MesaRequest request, MesaResponse response, String pathName, String[] pathArgs) throws Exception {
		response.setStatus(404);
	}

	protected void doRestCreate(MesaRequest request, MesaResponse response) throws Exception {
		response.setStatus(404);
	}

	protected void doRestPost(MesaRequest request, MesaResponse response, String pathName, String[] pathArgs) throws Exception {
		response.setStatus(404);
	}

	protected void doRestDelete(MesaRequest request, MesaResponse response) throws Exception {
		response.setStatus(404);
	}

	protected void doRestDelete(MesaRequest request, MesaResponse response, String pathName, String[] pathArgs) throws Exception {
		response.setStatus(404);
	}

	/**
	 * The range tuple holds whether a range was requested, the start, and an inclusive end. With
	 * total 10, a range of 2-4 gives end 5, returns 3 items and sets the header to (2, 3, 10). A
	 * range of 8-20 is clipped to end 10. A start of 10 sets the header to (0, 1, 10) and throws,
	 * which becomes a 400. With no range requested, the header is (0, total, total).
	 */
	protected <T> List<T> getRange(List<T> all, MesaRequest request, MesaResponse response) {
		int total = all.size();
		Tuple4<Boolean, Integer, Integer, Integer> range = request.getRangeDetails();
		Boolean isRequest = range.o1;
		Integer rangeStart = isRequest ? range.o2 : 0;
		Integer rangeEnd = isRequest ? range.o3 + 1 : total;
		if (isRequest) {
			// An empty list requested from 0 returns empty with the header (0, 0, 0) instead of
			// failing.
			if (rangeStart == 0 && total == 0) {
				rangeEnd = 0;
			}
			else if (rangeStart >= total) {
				response.setRangeHeader(0, 1, total);
				throw new IndexOutOfBoundsException(String.format("rangeStart(%d) rangeEnd(%d) total(%d)", rangeStart, rangeEnd, total));
			}
			else {
				rangeEnd = Math.min(rangeEnd, total);
			}
			all = all.subList(rangeStart, rangeEnd);
		}
		response.setRangeHeader(rangeStart, all.size(), total);
		return all;
	}

	/**
	 * A missing entry allows only OPTIONS, and OPTIONS is always prepended. For example, with
	 * "json:uuid" set to "GET,PUT", a DELETE gets 405 with the header Allow: OPTIONS,GET,PUT, and
	 * an OPTIONS request gets 200 with the same header and no routing.
	 */
	protected boolean checkSupportedMethod(MesaRequest request, MesaResponse response, String format, String pathName) {
		String methods = m_supportedOptions.get(format + ":" + pathName);
		if (methods == null) {
			methods = "OPTIONS";
		}
		else if (!methods.contains("OPTIONS")) {
			methods = "OPTIONS," + methods;
		}
		// contains() compares substrings of the comma-separated list, not whole tokens.
		if (!methods.contains(request.getMethod())) {
			response.setStatus(405);
			response.setHeader("Allow", methods);
			return false;
		}
		if (request.getMethod().equals("OPTIONS")) {
			response.setStatus(200);
			response.setHeader("Allow", methods);
			return false;
		}
		return true;
	}

	protected void restLock() {
		m_restLock.lock();
	}

	protected void restUnlock() {
		m_restLock.unlock();
	}

	/**
	 * The ThreadLocal is static, so it is shared by every servlet instance that runs on the same
	 * thread.
	 */
	private static void setDocumentStore(DocumentStore docStore) {
		s_docStore.set(docStore);
	}

	private static DocumentStore getDocumentStore() {
		return s_docStore.get();
	}
	
	/**
	 * With native security on, returns the first non-empty principal name with commas escaped,
	 * e.g. "a,b" -> "a\,b". Returns "admin" when security is off or lookup throws. With no caller
	 * subject, also returns "admin".
	 */
	@SuppressWarnings("unused")
	public static String getLoggedInUsername()
	{
		String returnedName = "admin";// default name if the retrieval of the caller subject fails

		if (MesaProperties.NativeSecurity) {
			try {
				Subject Actualsubject = WSSubject.getCallerSubject();
				if (Actualsubject!= null)
				{
				// Principals are visited in the set's iteration order, and the first name that is
				// neither null nor empty wins.
				Iterator it = Actualsubject.getPrincipals().iterator();
				while (it.hasNext()) 
				{
					String currName = ((Principal)it.next()).getName();
					if ((currName!= null) && (!currName.isEmpty()))
					{
						returnedName = currName.replaceAll(",", "\\\\,");// need to handle commas							
						break;
					}
				}
				return returnedName;
				}
				return returnedName;// no caller subject, return the default name
			}
			catch (Exception e) {
				MesaLog curLogger = new MesaLog(MesaProperties.class.getName());
				curLogger.logError("An error was encountered while attempting to retrieve that caller subject name : " + e.toString());
				return returnedName;// return default username if exception reached
			}
		} else
			return returnedName;// return default username if native security mode is off
	}


	private MesaLog m_logger;
	/**
	 * Document type used by getServletDocument and loadServletPolicy.
	 */
	private final String m_docType;
	private final Class<? extends MesaPolicy<?>> m_policyClass;
	private MenuData m_menuData;

	/**
	 * Name of the client-context parameter read from the form or the request.
	 */
	private static final String DS_CLIENT_CTX_ID    = "cctxt";

	/**
	 * Name of the cookie whose value is passed to the SiteProtector document store.
	 */
	private static final String DS_CLIENT_AUTHN = "sdds_auth";

	/**
	 * Starts as null, so getDocumentStore(request) builds a store on the first access in each
	 * request.
	 */
	private static ThreadLocal<DocumentStore> s_docStore = new ThreadLocal<DocumentStore>() {
		@Override
		protected DocumentStore initialValue() {
			return null;
		}
	};

	private Tuple2<String, String>[] m_paths;
	/**
	 * Keys have the form "format:pathName", and values are comma-separated method names.
	 */
	private Map<String, String> m_supportedOptions;
	private ServletPipeline m_servletPipeline;
	/**
	 * Assigned in init from the syncRestOps parameter and read on every REST request.
	 */
	private Boolean m_syncRestOps;
	/**
	 * A fair lock, so waiting REST requests are served in arrival order.
	 */
	private final ReentrantLock m_restLock = new ReentrantLock(true);
	private static final long serialVersionUID = 1L;
}
