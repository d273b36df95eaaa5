package com.ibm.mesa.servlet;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.i18n.TranslatedError;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.types.Tuple2;

import javax.servlet.http.HttpServletResponse;

/**
 * Security stage for pipeline.
 *
 * This stage does the following with the authentication and authorization headers:
 * <ol>
 * <li>If the request is a Web Service request, then this stage will check
 * HTTP Basic credentials; on failure the server will respond with
 * a 401 Authorization Required response, 'WWW-Authenticate' header, and a
 * realm detailing the name of the realm used by this service.</li>
 * <li>If the request is not a web-service request, then this stage will
 * check to see if an SSID is present and take the identity from the shared
 * session, checking the CSRF token where required.</li>
 * <li>If the request is not a web-service request, and no authorized identity
 * is found, then this stage will redirect to the login page</li>
 * </ol>
 */
public class MesaSecurityStage implements PipelineStage
{
    /**
     * The doStage method is called for each step in a service call. It is
     * passed the MesaServlet object that is making the call, along with the
     * servletRequest and servletResponse objects, so that it can take any
     * action required.
     *
     * @param servlet the servlet used during the service call
     * @param request a servletRequest object, which can be used to obtain
     * information about the request such as GET/POST data, form or query-string
     * @param response a servletResponse object, used to send the response to the client
     * @return a boolean value indicating whether to continue processing the request
     * @throws Exception if anything goes wrong
     */
    @Override
    public boolean doStage(MesaServlet servlet, MesaRequest request, MesaResponse response)
        throws Exception
    {
        // Security check for all requests.
        if (request.isWebServiceRequest())
        {
            // if the request is a web-service request (and is not an AJAX request), then enforce authentication and authorization
            // (i.e. get a user name and password via HTTP Basic, and then check that the user name and password provided have permission to
            // call this service).
            if (!doWebServiceSecurity(servlet, request, response))
            {
                // Security check failed, nothing more to do here.
                return false;
            }
        }
        else
        {
            // The current user is logging into the GUI via a web browser.
            // So if we have a shared SSID cookie from the browser, check the CSRF token against the shared session,
            // and redirect to the login page if anything's wrong.
            if (!doBrowserSecurity(servlet, request, response))
            {
                // Security check failed, nothing more to do here.
                return false;
            }
        }

        // Security check passed; continue processing this request.
        return true;
    }

    /**
     * Perform security checks appropriate for a web browser caller using the shared session.
     * @param servlet the servlet doing the service.
     * @param request wrapper for the HTTP servlet request.
     * @param response wrapper for the HTTP servlet response.
     * @return true to continue servicing the request, false to terminate servicing (e.g. a security policy violation occurred).
     * @throws Exception if an error occurs while checking the request or writing the response.
     */
    protected boolean doBrowserSecurity(MesaServlet servlet, MesaRequest request, MesaResponse response) throws Exception
    {
        servlet.getLogger().logInfo("Performing web browser security");

        // Does the browser have a shared session connected to this request?
        // If yes, then we can use it to do identity and security checks on this request.
        MesaIdentity identity = null;
        // Without a shared session, which is always the case outside Appliance, the identity stays
        // null.
        MesaSession session = request.getSharedSession();
        if (session != null)
        {
            // Browser has a valid session, so inherit the identity sharing its session.
            identity = session.getIdentity();
        }
        // Note: no valid session implies authentication is required.

        // check that the user has permission to access the requested service
        AuthorizationDecision authz_decision = checkAuthorization(servlet, identity, request);
        // Authorization is checked before the CSRF token, so an unauthenticated browser is
        // redirected to login rather than answered with 403.
        if (authz_decision != AuthorizationDecision.ALLOWED)
        {
            // Redirect to the login page.
            redirectToLogin(request, response);
            return false;
        }

        // If there's a shared session, check the CSRF token unless this is a plain HTML GET.
        if ((session != null) &&
            !(request.getFormat().equals(MesaRequest.FORMAT_HTML) && request.getMethod().equals("GET")) &&
            !session.getCSRFKey().equals(request.getCSRFToken(servlet)))
        {
            // The CSRF token in the request differs from that of the shared session.
            servlet.getLogger().logDebug("CSRF token mismatch.");
            // The CSRF check runs only with a shared session, and a GET whose Accept header
            // resolves to HTML is exempt. Reading the token may parse a multipart body, which is
            // cached for the servlet to reuse.
            response.setStatus(HttpServletResponse.SC_FORBIDDEN,"Forbidden");
            response.setContentType(MesaResponse.CONTENT_HTML);
            response.getWriter().write("HTTP Basic: Forbidden." + "\n");
            return false;
        }

        // Success!
        return true;
    }

    /**
     * Perform security checks appropriate for a web service caller using HTTP Basic authentication.
     * @param servlet the servlet doing the service.
     * @param request wrapper for the HTTP servlet request.
     * @param response wrapper for the HTTP servlet response.
     * @return true to continue servicing the request, false to terminate servicing (e.g. a security policy violation occurred).
     * @throws Exception if an error occurs while authenticating or writing the response.
     */
    protected boolean doWebServiceSecurity(MesaServlet servlet, MesaRequest request, MesaResponse response) throws Exception
    {
        servlet.getLogger().logInfo("Performing web service security");

        // if any credentials were provided, check them, and return an identity, or null (if incorrect credentials provided).
        MesaIdentity identity = null;
        // A missing or malformed Authorization header gives null credentials, so authenticate is
        // skipped and the identity stays null.
        Tuple2<String, String> credentials = request.getBACredentials();
        if (credentials != null)
        {
            // check that the user name and password provided are allowed to authenticate to the server
            identity = authenticate(servlet, credentials.o1, credentials.o2, request);
        }

        // check that the user has permission to access the requested service
        AuthorizationDecision authz_decision = checkAuthorization(servlet, identity, request);
        // In SiteProtector every call is allowed, so this branch is reached only in Appliance when
        // no identity was established.
        if (authz_decision != AuthorizationDecision.ALLOWED)
        {
            // any of the following is a failure (with the same response):
            // - no credentials (authentication required)
            // - malformed authentication
            // - incorrect credentials (authentication required)
            // - no authorization

            // server doesn't know if the client is entering incorrect credentials,
            // or if the client has not been issued any credentials
            // authentication is required and has failed or has not yet been provided.
            // Sending a 401 Authorization Required back to the client
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED, "Authorization Required");

            // we must get user credentials from the client via HTTP Basic,
            // so we must specify one or more names for the realm
            response.setHeader("WWW-Authenticate", "Basic realm=\"Application\"");

            // send an html message about the authorization failure
            response.setContentType(MesaResponse.CONTENT_HTML);
            // The 401 with WWW-Authenticate lets a Basic client retry with credentials. Returning
            // false stops the pipeline before any service code runs.
            response.getWriter().write("HTTP Basic: Access denied." + "\n");

            // preserve the current response so the client can retry Authentication
            return false;
        }

        // The request provided user credentials that authenticate OK, and was authorized.
        return true;
    }

    /**
     * check the username and password provided via HTTP Basic
     * against the credentials supported by this server.
     * In particular:
     * Appliance: the credentials are checked using the checkauth tool.
     * SiteProtector: authentication always fails.
     *
     * @param servlet the servlet doing the service
     * @param username the username as provided via HTTP Basic
     * @param password the password as provided via HTTP Basic
     * @param request an instance of MesaRequest
     * @return a MesaIdentity object if the credentials were valid, else return null
     * @throws Exception if an unexpected problem is encountered
     */
    protected MesaIdentity authenticate(MesaServlet servlet, String username, String password, MesaRequest request) throws Exception
    {
        switch (MesaProperties.DeploymentModel)
        {
            case "Appliance":

                // Check the credentials using checkauth.
                String[] checkauth = {"/usr/sbin/checkauth","--", username, password};
                // The arguments go straight to the process without a shell, and "--" stops a name
                // beginning with '-' from being read as an option. waitFor blocks until the tool
                // exits; exit code 0 means the credentials were accepted.
                int result = Runtime.getRuntime().exec(checkauth).waitFor();
                if (result == 0)
                {
                    // checkauth succeeded, so return the MesaIdentity
                    servlet.getLogger().logInfo("Authentication succeeded for " + username);
                    return new MesaIdentity(username); // Authorized
                }
                // Authentication failed.
                servlet.getLogger().logWarn("Authentication failed for " + username);
                return null; // Not authorized

            // No identity is produced in this model, and authorization there does not need one.
            case "SiteProtector":

                // Authentication is handled elsewhere.
                return null; // Authentication always fails.

            // The same two model names are recognised here as in checkAuthorization. Any other
            // value fails the request with an exception.
            default:
                // Unknown deployment model.
                throw new UnsupportedOperationException("Unknown deployment model " + MesaProperties.DeploymentModel);
        }
    }

    // For checkAuthorization decision.
    enum AuthorizationDecision
    {
        /**
         * Callers treat every value other than ALLOWED as a failure.
         */
        AUTHENTICATION_REQUIRED,
        ALLOWED
    }

    /**
     * Check if the given service call is authorized for the given user.
     * @param servlet the servlet doing the service
     * @param identity the identity of the user, or null if not authenticated
     * @param request an instance of MesaRequest
     * @return whether the client is authorized to perform the requested service call.
     */
    protected AuthorizationDecision checkAuthorization(MesaServlet servlet, MesaIdentity identity, MesaRequest request)
    {
        AuthorizationDecision ret;
        switch (MesaProperties.DeploymentModel)
        {
            // Any authenticated identity is allowed; no per-service check is made here.
            case "Appliance":

                // If there is no MesaIdentity, then there was no user logged in. So reject the request.
                if (identity != null)
                {
                    // Success!
                    ret = AuthorizationDecision.ALLOWED;
                    servlet.getLogger().logInfo("Authorization succeeded for " + identity.getUser());
                }
                else
                {
                    // Failure!
                    ret = AuthorizationDecision.AUTHENTICATION_REQUIRED;
                    servlet.getLogger().logInfo("Authorization failed for unauthenticated user.");
                }
                break;

            case "SiteProtector":

                // Authorization is handled elsewhere, so grant everything
                ret = AuthorizationDecision.ALLOWED;
                break;

            default:

                // Unknown deployment model.
                throw new UnsupportedOperationException("Unknown deployment model " + MesaProperties.DeploymentModel);
        }
        return ret;
    }

    /**
     * Tell the client that a login is required: AJAX requests get a 401 with
     * a JSON error, other requests are redirected to the login page.
     * @param request an instance of MesaRequest
     * @param response an instance of MesaResponse
     * @throws Exception if an unexpected problem is encountered
     */
    protected void redirectToLogin(MesaRequest request, MesaResponse response) throws Exception
    {
        // AJAX callers get a 401 with a translated JSON error, because the request object would
        // follow a redirect itself instead of moving the page. Other callers are sent to /login.
        if (request.isAjaxRequest())
        {
            // Send a 401 on unauthorised AJAX request
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            String json = Json.toJson(new TranslatedError("login_expired"), TranslatedError.TO_JSON_FIELDS);
            response.getWriter().write(json);
        }
        else
        {
            // No authorisation and not an AJAX request;
            // redirect the client back to the login controller
            response.sendRedirect("/login");
        }
    }
}
