/*
 * Serves the SNMP entries stored in the snmp policy document. The base path gives an HTML page, a
 * JSON list and JSON creation. The UUID path reads, updates and deletes a single entry. Each JSON
 * handler loads the policy for the request and works on its snmpObjects list, calling savePolicy
 * only when it has changed something. TO_JSON_FIELDS limits what is written out and
 * FROM_JSON_FIELDS limits what a request body may set; uuid and objType are assigned by the
 * server.
 */
package com.ibm.mesa.snmp_object;

import com.ibm.mesa.Page;
import com.ibm.mesa.jaxb.snmp_object.PolicyType;
import com.ibm.mesa.jaxb.snmp_object.SnmpObjectType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SnmpServlet extends MesaServlet {

    /**
     * Output field lists keyed by class: the policy root writes only its snmpObjects list, and
     * each entry writes the fields listed for SnmpObjectType.
     */
    final static Map<Class, String[]> TO_JSON_FIELDS =
            literals.Map(
                    literals.Tuple(
                            PolicyType.class, literals.Array(new String[] {
                                    "snmpObjects" })),
                    literals.Tuple(
                            SnmpObjectType.class, literals.Array(new String[] {
                                    "uuid",
                                    "name",
                                    "comment",
                                    "objType",
                                    "trapAddress",
                                    "trapPort",
                                    "informTimeout",
                                    "informSnmpEngineID",
                                    "trapVersion",
                                    "trapNotificationType",
                                    "authEnabled",
                                    "authType",
                                    "privEnabled",
                                    "privType",
                                    "trapCommunity",
                                    "userName",
                                    "authPassPhrase",
                                    "privPassPhrase" })));

    /**
     * Has no PolicyType entry, because request bodies are only ever parsed as a single
     * SnmpObjectType.
     */
    final static Map<Class, String[]> FROM_JSON_FIELDS =
            literals.Map(

                    // We do not allow uuid and objtype to be changed via JSON
                    literals.Tuple(
                            SnmpObjectType.class, literals.Array(new String[] {
                                    "name",
                                    "comment",
                                    "trapAddress",
                                    "trapPort",
                                    "informTimeout",
                                    "informSnmpEngineID",
                                    "trapVersion",
                                    "trapNotificationType",
                                    "authEnabled",
                                    "authType",
                                    "privEnabled",
                                    "privType",
                                    "trapCommunity",
                                    "userName",
                                    "authPassPhrase",
                                    "privPassPhrase" })));

    private static final long serialVersionUID = 1L;

    public SnmpServlet() {
        super(SnmpPolicy.DOC_TYPE, SnmpPolicy.class);

        // The four-argument handlers read the entry id from pathInfo[0] on PATH_UUID; the HTML
        // page is registered only on the base path.
        setPaths(literals.Array(PATH_BASE, PATH_UUID));
        setOptions("html", PATH_BASE, "GET");
        setOptions("json", PATH_BASE, "GET,POST");
        setOptions("json", PATH_UUID, "GET,PUT,DELETE");
    }

    @Override
    protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
        // The Page built from this servlet and request writes the HTML for the base path straight
        // to the response.
        Page page = new Page(this, request);
        response.setStatus(200);
        page.process(response.getWriter());
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {

        // The list is trimmed in place below, but this method never calls savePolicy, so the
        // stored document keeps every entry.
        SnmpPolicy policy = (SnmpPolicy) loadServletPolicy(request);
        List snmpObjects = policy.getRoot().getSnmpObjects();
        List snmpRange = getRange(snmpObjects, request, response);

        response.setStatus(200);
        // retainAll drops every entry not in the range getRange picked, so the JSON written next
        // contains only that slice.
        policy.getRoot().getSnmpObjects().retainAll(snmpRange);

        response.getWriter().write(Json.toJson(policy.getRoot(), TO_JSON_FIELDS, SnmpObjectType.class));
    }


    @Override
    protected void doRestCreate(MesaRequest request, MesaResponse response) throws Exception {

        // A body that cannot be parsed yields null and a 400, and the policy is never loaded or
        // touched.
        SnmpObjectType snmpObject = Json.fromJson(
                request.getBodyAsString(), SnmpObjectType.class, FROM_JSON_FIELDS);

        if (snmpObject == null) {
            response.setStatus(400);
        } else {
            // Prevent them from defining their own UUID
            snmpObject.setUUID(UUID.randomUUID().toString());
            // Prevent them from changing the type
            snmpObject.setObjType("snmp");

            // The entry is appended only after uuid and objType are set, so the saved entry always
            // has a fresh random id and the snmp type.
            SnmpPolicy policy = (SnmpPolicy) loadServletPolicy(request);
            policy.getRoot().getSnmpObjects().add(snmpObject);

            savePolicy(policy);

            response.setStatus(201);
            // For a request URI of /snmp and a new id abc, Location is /snmp/abc, which is the
            // UUID path registered in the constructor.
            response.setHeader("Location", request.getRequestURI() + "/" + snmpObject.getUUID());

            // now rerender this snmp object as json.
            response.getWriter().write(Json.toJson(snmpObject, TO_JSON_FIELDS, SnmpObjectType.class));
        }
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response, String servletScheme, String[] pathInfo)
            throws Exception {

        // Only the first path component is used as the id; if no entry in the policy matches, the
        // response is 404 and nothing is written.
        String uuid = pathInfo[0];
        SnmpPolicy policy = (SnmpPolicy) loadServletPolicy(request);

        SnmpObjectType snmpObject = (SnmpObjectType) policy.getById(uuid);

        if (snmpObject == null) {
            response.setStatus(404);
        } else {
            response.setStatus(200);
            response.getWriter().write(Json.toJson(snmpObject, TO_JSON_FIELDS, SnmpObjectType.class));
        }
    }

    @Override
    protected void doRestUpdate(MesaRequest request, MesaResponse response,
            String servletScheme, String[] pathInfo) throws Exception {

        String uuid = pathInfo[0];
        SnmpPolicy policy = (SnmpPolicy) loadServletPolicy(request);

        // The stored entry is passed to fromJson and then the whole policy is saved, so the update
        // depends on fromJson applying the body to this same entry object.
        SnmpObjectType snmpObject = (SnmpObjectType) policy.getById(uuid);

        if (snmpObject == null) {
            response.setStatus(404);
        } else {
            // Only allow them to set the specified fields. This prevents them
            // from changing fields we don't want.
            SnmpObjectType updatedSnmpObject = Json.fromJson(request.getBodyAsString(),
                    snmpObject, FROM_JSON_FIELDS);

            // A null result means the body was rejected: the policy is not saved and the 400
            // carries no body.
            if (updatedSnmpObject == null) {
                response.setStatus(400);
            } else {
                response.setStatus(200);
                savePolicy(policy);
                response.getWriter().write(Json.toJson(updatedSnmpObject, TO_JSON_FIELDS, SnmpObjectType.class));
            }
        }
    }

    @Override
    protected void doRestDelete(MesaRequest request, MesaResponse response,
            String servletScheme, String[] pathInfo) throws Exception {

        String uuid = pathInfo[0];
        SnmpPolicy policy = (SnmpPolicy) loadServletPolicy(request);

        // 204 is set before the lookup, so deleting an unknown or already deleted id also returns
        // 204 and saves nothing.
        response.setStatus(204);

        SnmpObjectType snmpObject = (SnmpObjectType) policy.getById(uuid);

        if (snmpObject != null) {
            // Removal happens only for an entry found in this loaded policy, and the save follows
            // only then.
            policy.getRoot().getSnmpObjects().remove(snmpObject);
            savePolicy(policy);
        }
    }
}
