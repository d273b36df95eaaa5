/*
 * Claims requests that carry a Basic Authorization header or a client certificate chain, and turns
 * them into an authenticated identity. isTargetInterceptor decides whether a request is handled.
 * negotiateValidateandEstablishTrust then asks validateEstablishedTrust for a name: either the
 * first certificate's subject distinguished name, or a user whose Basic credentials the servlet
 * container has logged in. Any validation failure becomes a 401 result, and no state is kept
 * between requests.
 */
package com.ibm.mesa.security.authentication.modules;

import com.ibm.websphere.security.WebTrustAssociationException;
import com.ibm.websphere.security.WebTrustAssociationFailedException;
import com.ibm.wsspi.security.tai.TAIResult;
import com.ibm.wsspi.security.tai.TrustAssociationInterceptor;
import com.ibm.xml.crypto.util.Base64;

import java.security.cert.X509Certificate;
import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The web services TAI handles requests that carry either an X509 certificate
 * or a basic authentication 'Authorization' header.  If a certificate is present,
 * the subject name of the first certificate is used as the identity.  Otherwise
 * the user is logged in with the basic auth credentials from the header.
 * 
 * Function will throw a WebTrustAssociationFailedException if it cannot log the user
 * into the server.
 * 
 *
 */
public class WebServicesTAI implements TrustAssociationInterceptor {
    private Logger _logger = Logger.getLogger(WebServicesTAI.class.getName());
    /**
     * Function will return TRUE if and only if a basic Authorization header
     * is found OR if an X509Certificate is found.
     * 
     * @param req
     *            The HTTP request
     * @return TRUE iff this request has a basic Authorization header or a certificate.
     * @exception com.ibm.websphere.security.WebTrustAssociationException
     *                An exception occurred during this TAI determination.
     */
	public boolean isTargetInterceptor(HttpServletRequest req) throws WebTrustAssociationException{
		String authHeader = req.getHeader("Authorization");
		// The header is checked first; startsWith("Basic") is case-sensitive and also matches any
		// scheme name that begins with those letters.
		if (authHeader != null && authHeader.startsWith("Basic")){
			return true;
		}
		
		// The servlet container puts the client certificate chain under this attribute; an empty
		// array counts as no certificate.
		X509Certificate[] certs = (X509Certificate[])req.getAttribute("javax.servlet.request.X509Certificate");

		if (certs != null && certs.length > 0){
			return true;
		}

		return false;
	}


	/**
     * Validates the request and creates the TAI result. On failure the
     * response status is set to 401.
     * 
     * @param req
     *            The HTTP servlet request.
     * @param resp
     *            The HTTP servlet response.
     * @return An indication of the status of the negotiation.
     */
	public TAIResult negotiateValidateandEstablishTrust(HttpServletRequest req, HttpServletResponse resp) {
		TAIResult result = null;
		try {
			// The name returned by validateEstablishedTrust becomes the principal of the SC_OK
			// result.
			result = TAIResult.create(HttpServletResponse.SC_OK,validateEstablishedTrust(req));
		} catch (WebTrustAssociationFailedException e) {
			_logger.fine(e.getMessage());
			// TAIResult.create is declared to throw; if building the 401 result fails, null is
			// returned, but the response status is still set below.
			try {
				result = TAIResult.create(HttpServletResponse.SC_UNAUTHORIZED);
			} catch (WebTrustAssociationFailedException e1) { }
			resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
		}
		return result;
	}
	
    /**
     * Determines the identity for the request. A client certificate takes
     * precedence; otherwise the basic auth credentials are used to log the
     * user in.
     * 
     * @param req
     *            The HTTP servlet request.
     * @return The name to associate with the request
     * @exception WebTrustAssociationFailedException
     *                The trust validation has failed.
     */
	private String validateEstablishedTrust(HttpServletRequest req) throws WebTrustAssociationFailedException {
		// A certificate takes precedence even when an Authorization header is also present, and no
		// login call is made; the name is the X.500 string of the first certificate, for example
		// "CN=svc,O=Example".
		X509Certificate[] certs = (X509Certificate[]) req.getAttribute("javax.servlet.request.X509Certificate");
		if (certs != null && certs.length > 0) {
			String subjectDN = certs[0].getSubjectX500Principal().getName();
			return subjectDN;
		} else {
			String authHeader = req.getHeader("Authorization");
			if (authHeader != null && authHeader.startsWith("Basic")) {
				// Drops the first six characters, "Basic" and the following space, so "Basic xyz"
				// yields "xyz"; a header that is exactly "Basic" makes substring throw
				// StringIndexOutOfBoundsException.
				String encodedCredentials = (authHeader.substring(6));
				// Split only at the first colon so passwords may contain colons
				String[] decodedString = new String(Base64.decode(encodedCredentials)).split(":", 2);
				// With a limit of 2, "u:a:b" gives ["u", "a:b"], while decoded text with no colon
				// gives one element and is rejected; the bytes are turned into text with the
				// platform default charset.
				if (decodedString != null && decodedString.length == 2) {
					String userName = decodedString[0];
					if (userName == null) {
						throw new WebTrustAssociationFailedException("Basic Authentication failed. Null username.");
					}
					String password = decodedString[1];
					if (password == null) {
						throw new WebTrustAssociationFailedException("Basic Authentication failed. Null password.");
					}
					try {
						// The container's HttpServletRequest.login checks the password; a
						// ServletException such as bad credentials becomes the failure exception,
						// whose message includes the user name.
						req.login(userName, password);
					} catch (ServletException e) {
						throw new WebTrustAssociationFailedException("Authentication failed for user " + userName + ". The details are : "	+ e.toString());
					}
					return userName;
				} else {
					throw new WebTrustAssociationFailedException("Basic Auth username/password field is formatted incorrectly.");
				}
			} else {
				// Reached when there is neither a certificate nor a header starting with "Basic".
				throw new WebTrustAssociationFailedException("Basic Auth is expected in Trust Association mode.");
			}
		}
	}



    /**
     * Initialize this TAI.
     * 
     * @param props
     *            The properties for this TAI.
     * @return status.
     * @exception WebTrustAssociationFailedException
     *                a TAI specific exception.
     */
    public int initialize(Properties props) throws WebTrustAssociationFailedException {
        // Returns 0 without reading props, since no setting is used anywhere in this interceptor.
        return 0;
    }

    /**
     * Obtain the version of the specification that this object implements.
     * 
     * @return The specification version.
     */
	public String getVersion() {
		return "1.0";
	}

    /**
     * Obtain the type of the interceptor.
     * 
     * @return The type of this interceptor.
     */
	public String getType() {
		// The type reported is the fully qualified class name, so it changes if the class is
		// renamed or moved.
		return this.getClass().getName();
	}

    /**
     * Clean up the interceptor during the server shutdown
     */
	public void cleanup() {
	}

}
