/*
 * Base servlet that turns exceptions into JSON or HTML error replies, choosing the status and
 * localized message from the exception's class name. handleException serves JSON clients and
 * handleHtmlException or handleHtmlExceptionExt serve pages; each logs the stack trace at debug
 * level after writing the reply. Subclasses map message labels such as FILE_NOT_FOUND to
 * localization keys through getString.
 */
package com.ibm.mesa.servlet;

import com.ibm.mesa.common.MesaHelper;
import com.ibm.mesa.common.MesaLogger;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.policy.MesaStringSafeHTML;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.annotation.MultipartConfig;

//@formatter:off
@MultipartConfig(location="/var/www/lmi/tmp/",fileSizeThreshold=MesaRequest.FILE_SIZE_THRESHOLD, maxFileSize=1024*1280, maxRequestSize=MesaRequest.MAX_REQUEST_SIZE)
public abstract class FeatureServlet extends MesaServletWrapper {
//@formatter:on

    private static final long serialVersionUID = 1L;
    protected final MesaLogger _logger = MesaLogger.getLogger(this.getClass());

    /**
     * Default mapping from message label to localization key.
     */
    protected static HashMap<String, String> DEFAULT_MESSAGES = new HashMap<String, String>();
    static {
        DEFAULT_MESSAGES.put("FILE_NOT_FOUND", "webseal_file_not_exist");
    }

    public void handleException(Exception e, MesaResponse response) throws IOException {

        String exception = e.getClass().getName();

        // Keeps only the simple class name, so java.io.FileNotFoundException becomes
        // FileNotFoundException and the equals checks below ignore the package; only
        // BadContextException is matched with contains.
        exception = exception.substring(exception.lastIndexOf(".") + 1);

        if (exception.equals("FileNotFoundException")) {
            // A message containing ? is treated as a localization key: with every ? removed it is
            // translated and sent alone, instead of being appended to the default file-not-found
            // text.
            if (e.getMessage() != null && e.getMessage().contains("?")) {
                MesaHelper.jsonMessage("message", I18n.t(e.getMessage().replace("?", "")), 404, response);
            } else {
                MesaHelper.jsonMessage("message", getExceptionMessage(e, getString("FILE_NOT_FOUND")), 404, response);
            }
        }
        else if (exception.contains("BadContextException")){
            MesaHelper.jsonMessage("message", e.getMessage(), 400, response);
        }
        else if (exception.equals("ServletException")) {
            if (e.getMessage() != null) {
                MesaHelper.jsonMessage("message", e.getMessage(), 500, response);
            } else {
                MesaHelper.jsonMessage("message", I18n.t("webseal_internal_server_error"), 500, response);
            }
        }
        else if (exception.equals("RunCommandException")) {
            MesaHelper.jsonMessage("message", e.getMessage(), 500, response);
        }
        else {
            MesaHelper.jsonMessage("message", I18n.t("webseal_internal_server_error"), 500, response);
        }
        
        this._logger.debugStackTrace(e);
    }

    public void handleHtmlException(Exception e, MesaResponse response) throws IOException {
        handleHtmlExceptionExt(e, response, null);
    }

    /**
     * Unlike handleException, matching uses contains on the full class name, and a non-null status
     * replaces each branch's default of 404, 500 or 400.
     */
    public void handleHtmlExceptionExt(Exception e, MesaResponse response, Integer status) throws IOException {

        String exception = e.getClass().getName();

        if (exception.contains("FileNotFoundException")) {
            MesaHelper.htmlMessage("error", getExceptionMessage(e, getString("FILE_NOT_FOUND")),
                    status != null ? status : 404, response);
        } else if (exception.contains("ServletException")) {
            if (e.getMessage() != null) {
                MesaHelper.htmlMessage("error", e.getMessage(), status != null ? status : 500, response);
            } else {
                MesaHelper.htmlMessage("error", I18n.t("webseal_internal_server_error"), status != null ? status
                        : 500, response);
            }
        } else if (exception.contains("RunCommandException")) {
            MesaHelper.htmlMessage("error", e.getMessage(), status != null ? status : 500, response);
        } else if (exception.contains("BadContextException")) {
            MesaHelper.htmlMessage("error", e.getMessage(), status != null ? status : 400, response);
        } else {
            MesaHelper.htmlMessage("error", I18n.t("webseal_internal_server_error"), status != null ? status
                    : 500, response);
        }
        
        this._logger.debugStackTrace(e);
    }

    /**
     * Three outcomes: an empty default with a non-empty message returns the raw message; a
     * non-empty message with a non-empty default returns the translated default, a space and the
     * HTML-encoded message; otherwise only the translated default. For example key K with message
     * x.txt gives the translation of K followed by " x.txt".
     */
    protected String getExceptionMessage(Exception e, String defaultMessage) {

        if (e.getMessage() != null && e.getMessage().length() > 0 && defaultMessage.length() == 0) {
            return e.getMessage();
        } else if (e.getMessage() != null && e.getMessage().length() > 0) {
            return I18n.t(defaultMessage) + " " + MesaStringSafeHTML.encode(e.getMessage());
        } else {
            return I18n.t(defaultMessage);
        }
    }

    /**
     * Retrieve the localization key for the given message label.
     *
     * @return message key
     */
    public abstract String getString(String label);
}
