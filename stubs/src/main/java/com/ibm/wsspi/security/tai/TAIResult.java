// Stand-in for the application server's trust-association result (host API, not served by any registry):
// the HTTP status of the negotiation (the identity itself is established through HttpServletRequest.login).
package com.ibm.wsspi.security.tai;

import com.ibm.websphere.security.WebTrustAssociationFailedException;

public class TAIResult
{
    private final int status;

    private TAIResult(int status)
    {
        this.status = status;
    }

    public static TAIResult create(int status) throws WebTrustAssociationFailedException
    {
        return new TAIResult(status);
    }

    public static TAIResult create(int status, String principal) throws WebTrustAssociationFailedException
    {
        return new TAIResult(status);
    }

    public int getStatus()
    {
        return status;
    }
}
