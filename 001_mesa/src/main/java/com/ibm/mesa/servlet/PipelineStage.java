/*
 * One request step that returns false after answering the request itself, as MesaConfigStage does
 * after a redirect.
 */
package com.ibm.mesa.servlet;

public interface PipelineStage {
    boolean doStage(MesaServlet servlet, MesaRequest request, MesaResponse response) throws Exception;
}
