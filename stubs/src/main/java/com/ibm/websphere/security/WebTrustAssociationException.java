// Stand-in for the application server's exception of the same name (host API, not served by any registry).
package com.ibm.websphere.security;

public class WebTrustAssociationException extends Exception
{
    public WebTrustAssociationException(String message)
    {
        super(message);
    }
}
