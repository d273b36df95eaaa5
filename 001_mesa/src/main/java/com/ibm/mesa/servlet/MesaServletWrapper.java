package com.ibm.mesa.servlet;

import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.types.Tuple2;

/*
 * The basic idea:
 * 
 * The options returned by getOptions() and getRestOptions() are registered for
 * both the base path and the UUID path, and this class takes care of the UUID
 * stuff. If you want the options methods other than that then your
 * implementing class can do doDelete, doGet, doPut, etc. If instead options
 * methods only make sense for single resources then you can implement the
 * doRestXXX methods. If the passed in path is invalid for the caller, a status
 * of 501 (not implemented) is returned.
 */
public abstract class MesaServletWrapper
        extends MesaServlet {
    private static final long serialVersionUID = 1L;

    /**
     * Matches a key that does not begin with "/" and holds at least one non-blank character; later
     * slashes are allowed, e.g. "a/b".
     */
    protected static final String UUID_RE_ALL = "([^/].*\\S.*)";
    protected static final Tuple2<String, String> PATH_UUID_ALL = literals.Tuple("uuid", UUID_RE_ALL);

    public MesaServletWrapper() {
        // Passes null for both the document type and the policy class.
        this(null, null);
    }

    public MesaServletWrapper(String docType, Class<? extends MesaPolicy<?>> policyClass) {

        super(docType, policyClass);

        // Requests on the UUID path are routed to the appropriate doRestXXX
        // method; the "normal" path goes to the appropriate doXXX method.
        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

        // Both methods run before the subclass constructor body, so they must not rely on subclass
        // instance fields, and neither may return null.
        String[] options = getOptions();
        String[] restOptions = getRestOptions();
        String optionsValue = null;
        String restOptionsValue = null;
        // Joins entries with commas, e.g. {"GET", "PUT"} gives "GET,PUT"; an empty array leaves
        // the value null and nothing is registered.
        for (String option : options) {
            if (optionsValue == null) {
                optionsValue = option;
            } else {
                optionsValue = optionsValue + "," + option;
            }
        }

        for (String option : restOptions) {
            if (restOptionsValue == null) {
                restOptionsValue = option;
            } else {
                restOptionsValue = restOptionsValue + "," + option;
            }
        }
        if (optionsValue != null) {
            this.setOptions("html", PATH_BASE, optionsValue);
            this.setOptions("html", PATH_UUID, optionsValue);
        }

        if (restOptionsValue != null) {
            this.setOptions("json", PATH_BASE, restOptionsValue);
            this.setOptions("json", PATH_UUID, restOptionsValue);
        }
    }

    @Override
    protected void doRestPost(MesaRequest request, MesaResponse response, String key, String[] values)
            throws Exception {
        String uuid = toUuid(key, values);
        if (uuid == null) {
            response.setStatus(501);
        } else {
            this.doRestCreate(request, uuid, response);
        }

    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response, String key, String[] values) throws Exception {

        String uuid = toUuid(key, values);
        if (uuid == null) {
            response.setStatus(501);
        } else {
            this.doRestGet(request, uuid, response);
        }
    }

    @Override
    protected void doRestUpdate(MesaRequest request, MesaResponse response, String key, String[] values)
            throws Exception {
        String uuid = toUuid(key, values);
        if (uuid == null) {
            response.setStatus(501);
        } else {
            this.doRestUpdate(request, uuid, response);
        }
    }

    /**
     * Returns null unless the key is "uuid". Values are concatenated with no separator, e.g.
     * {"ab", "cd"} gives "abcd", and an empty array gives "" rather than null.
     */
    private String toUuid(String key, String[] values) {
        String uuid = null;
        if (key != null && key.equals("uuid")) {
            StringBuffer buffer = new StringBuffer();
            for (String value : values) {
                buffer.append(value);
            }
            uuid = buffer.toString();
        }
        return uuid;
    }

    @Override
    protected void doRestDelete(MesaRequest request, MesaResponse response, String key, String[] values)
            throws Exception {

        String uuid = toUuid(key, values);
        if (uuid == null) {
            response.setStatus(501);
        } else {
            this.doRestDelete(request, uuid, response);
        }

    }

    /*
     * toUuid returns null if the matched path is not the UUID path. If that
     * happens, the doRestXXX methods return 501.
     */

    protected abstract String[] getOptions();

    protected abstract String[] getRestOptions();

    /**
     * Each default answers 501, so a subclass overrides only the operations it supports.
     */
    protected void doRestGet(MesaRequest request, String uuid, MesaResponse response) throws Exception {
        response.setStatus(501);
    }

    protected void doRestCreate(MesaRequest request, String uuid, MesaResponse response) throws Exception {
        response.setStatus(501);
    }

    protected void doRestUpdate(MesaRequest request, String uuid, MesaResponse response) throws Exception {
        response.setStatus(501);
    }

    protected void doRestDelete(MesaRequest request, String uuid, MesaResponse response) throws Exception {
        response.setStatus(501);
    }



}
