// Stand-in for the application server's WSSubject (host API, not served by any registry).
// getCallerSubject hands on to the JAAS Subject that Jetty's JAAS login service holds for the current
// request's user; stubs.host.CallerSubjectFilter sets it for the request thread.
package com.ibm.websphere.security.auth;

import javax.security.auth.Subject;

public class WSSubject
{
    private static final ThreadLocal<Subject> CALLER = new ThreadLocal<>();

    public static Subject getCallerSubject()
    {
        return CALLER.get();
    }

    public static void setCallerSubject(Subject subject)
    {
        if (subject == null)
        {
            CALLER.remove();
        }
        else
        {
            CALLER.set(subject);
        }
    }
}
