// Stand-in for the host server's trust-association step, which Jetty lacks: before form login, the configured
// TrustAssociationInterceptor (the project's WebServicesTAI) is asked whether it takes the request; if it does,
// it establishes the caller (through HttpServletRequest.login) or the request is refused with 401.
package stubs.host;

import com.ibm.websphere.security.WebTrustAssociationException;
import com.ibm.wsspi.security.tai.TAIResult;
import com.ibm.wsspi.security.tai.TrustAssociationInterceptor;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.security.ServerAuthException;
import org.eclipse.jetty.security.authentication.DeferredAuthentication;
import org.eclipse.jetty.security.authentication.FormAuthenticator;
import org.eclipse.jetty.server.Authentication;
import org.eclipse.jetty.server.Request;

public class TrustAssociationAuthenticator extends FormAuthenticator
{
    private final TrustAssociationInterceptor interceptor;

    public TrustAssociationAuthenticator(TrustAssociationInterceptor interceptor)
    {
        this.interceptor = interceptor;
    }

    @Override
    public Authentication validateRequest(ServletRequest req, ServletResponse res, boolean mandatory) throws ServerAuthException
    {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) res;
        try
        {
            if (!interceptor.isTargetInterceptor(request))
            {
                return super.validateRequest(req, res, mandatory);
            }
            Request base = Request.getBaseRequest(request);
            base.setAuthentication(new DeferredAuthentication(this));
            TAIResult result = interceptor.negotiateValidateandEstablishTrust(request, response);
            // Unlike WebSphere, which establishes the principal named in the TAIResult, this stub
            // ignores that principal and accepts only a caller the interceptor itself logged in;
            // any non-OK status gives 401 here, where WebSphere answers with the result's status.
            if (result != null && result.getStatus() == HttpServletResponse.SC_OK && base.getAuthentication() instanceof Authentication.User)
            {
                return base.getAuthentication();
            }
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
            return Authentication.SEND_FAILURE;
        }
        catch (WebTrustAssociationException | IOException e)
        {
            throw new ServerAuthException(e);
        }
    }
}
