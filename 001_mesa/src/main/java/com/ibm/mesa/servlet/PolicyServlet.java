/*
 * Base servlet that registers the base path and a UUID path, and applies one HTML allowed-method
 * list and one JSON allowed-method list, both given by the caller, to both paths.
 */
package com.ibm.mesa.servlet;

import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.types.Tuple2;

public class PolicyServlet extends MesaServlet {
    private static final long serialVersionUID = 1L;

    /**
     * The group captures an id that starts with at least one word character and may contain
     * slashes, so a nested value such as a/b matches as one uuid.
     */
    protected static final String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";
    protected static final Tuple2<String, String> PATH_UUID_ALL = literals.Tuple("uuid", UUID_RE_ALL);

    protected static final String PAGE_DOES_NOT_EXIST = "webseal_page_not_exist";
    protected static final String BAD_REQUEST = "webseal_advanced_config_invalid_req_format";

    public PolicyServlet(String docType, Class<? extends MesaPolicy<?>> policyClass, String htmlOptions,
            String jsonOptions) {
        super(docType, policyClass);

        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));
        // Calling toString on a null options argument throws NullPointerException, so both option
        // strings are required.
        this.setOptions("html", PATH_BASE, htmlOptions.toString());
        this.setOptions("html", PATH_UUID, htmlOptions.toString());
        this.setOptions("json", PATH_BASE, jsonOptions.toString());
        this.setOptions("json", PATH_UUID, jsonOptions.toString());
    }
}
