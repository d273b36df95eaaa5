// Part of the WSSubject stand-in (see com.ibm.websphere.security.auth.WSSubject): hands the JAAS Subject that
// Jetty's JAAS login service holds for the current request's user to WSSubject.getCallerSubject() for the
// duration of the request.
package stubs.host;

import com.ibm.websphere.security.auth.WSSubject;

import java.io.IOException;
import java.security.Principal;

import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class CallerSubjectFilter implements Filter
{
    @Override
    public void init(FilterConfig config)
    {
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException
    {
        WSSubject.setCallerSubject(subjectOf(((HttpServletRequest) req).getUserPrincipal()));
        try
        {
            chain.doFilter(req, res);
        }
        finally
        {
            WSSubject.setCallerSubject(null);
        }
    }

    @Override
    public void destroy()
    {
    }

    /** Jetty's JAAS principal carries its Subject; it is read by reflection, since the server's classes are not the web app's. */
    private static Subject subjectOf(Principal principal)
    {
        try
        {
            Object subject = principal == null ? null : principal.getClass().getMethod("getSubject").invoke(principal);
            return subject instanceof Subject ? (Subject) subject : null;
        }
        catch (ReflectiveOperationException e)
        {
            return null;
        }
    }
}
