/*
 * Serves one HTML page over GET at the servlet's base path: the constructor registers PATH_BASE
 * for html GET, and doGet renders a Page built from the request with status 200.
 */
package com.ibm.mesa.feature.setup_summary;

import com.ibm.mesa.Page;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import javax.servlet.http.HttpServletResponse;

public class SetupSummaryServlet extends MesaServlet {

	public SetupSummaryServlet() {
		super();
		setPaths(literals.Array(PATH_BASE));
		setOptions("html", PATH_BASE, "GET");
	}


	@Override
	protected void doGet(MesaRequest req, MesaResponse resp) throws Exception {
		Page page = new Page(this, req);
		resp.setStatus(HttpServletResponse.SC_OK);
		page.process(resp.getWriter());
	}

}
