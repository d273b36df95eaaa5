package com.ibm.mesa.servlet;

import com.ibm.mesa.MesaLog;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Stages come from stage.1, stage.2, ... in MesaServletPipeline.properties, up to stage.999.
 * Loading stops at the first missing number, so later entries after a gap are ignored.
 */
public class MesaServletPipeline implements ServletPipeline {
	public MesaServletPipeline() {
		ArrayList<PipelineStage> pipeline = new ArrayList<PipelineStage>();
		Properties properties = new Properties();

		try {
			properties.load(MesaServletPipeline.class.getResourceAsStream("MesaServletPipeline.properties"));

			MesaLog logger = new MesaLog(MesaServletPipeline.class.getName());
			String message = "";

			for (int i = 1; i < 1000; ++i) {
				String key = String.format("stage.%d", i);
				if (!properties.containsKey(key))
					break;

				message = String.format("MesaServletPipeline stage.%d=%s", i, properties.get(key));
				logger.logDebug(message);

				// Each value must name a PipelineStage class with a public no-arg constructor.
				PipelineStage stage = (PipelineStage) Class.forName(properties.getProperty(key)).newInstance();

				pipeline.add(stage);
			}

			m_pipeline = pipeline.toArray(new PipelineStage[0]);
		}
		catch(Exception ex) {
			MesaLog logger = new MesaLog(MesaServletPipeline.class.getName());
			logger.logError("MesaServletPipeline could not load its properties file.");
			logger.logException(ex);
			// Any load failure aborts construction, and MesaServlet.init then fails.
			throw new RuntimeException(ex);
		}
	}

	private PipelineStage[] m_pipeline;

	/**
	 * Runs each pipeline stage in order before the servlet handles the request
	 * @param servlet The servlet that is trying to handle the request
	 * @param request The request that the servlet is asking to handle
	 * @param response The response for the request
	 * @return true for the servlet to handle the request, false to abort
	 */
	@Override
	public boolean doPipeline(MesaServlet servlet, MesaRequest request, MesaResponse response) throws Exception {
		if (m_pipeline == null) {
			return true;
		}

		// Stages run in numbered order. The first stage to return false stops the rest and the
		// request.
		for (int stage = 0; stage < m_pipeline.length; ++stage) {
			if (!m_pipeline[stage].doStage(servlet, request, response)) {
				servlet.getLogger().logDebug("pipeline stage failed, abort request");
				return false;
			}
		}

		return true;
	}
}
