/*
 * Answers GET at its base path by building a Page from the request and writing it to the response
 * writer with status 200.
 */
package com.ibm.mesa.feature.gw_setup_summary;

import com.ibm.mesa.Page;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import javax.servlet.http.HttpServletResponse;

public class GwSetupSummaryServlet extends MesaServlet
{

    public GwSetupSummaryServlet ()
    {

        setPaths(literals.Array(
                             PATH_BASE
                            )
                );

        // Only GET is offered, and only as HTML, so no other verb or format is registered for this
        // servlet.
        setOptions("html", PATH_BASE, "GET");
    }

    @Override
    protected void doGet(MesaRequest request, MesaResponse response) throws Exception
    {
        Page page = new Page(this, request);

        response.setStatus(HttpServletResponse.SC_OK);
        page.process(response.getWriter());
    }

}
