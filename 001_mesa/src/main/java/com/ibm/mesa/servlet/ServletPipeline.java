/*
 * Runs request processing for a servlet and returns a boolean outcome, like PipelineStage.
 */
package com.ibm.mesa.servlet;

public interface ServletPipeline {
    boolean doPipeline(MesaServlet servlet, MesaRequest request, MesaResponse response) throws Exception;
}
