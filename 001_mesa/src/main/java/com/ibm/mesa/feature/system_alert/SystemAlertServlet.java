/*
 * Serves the system alert list as an HTML page and as a JSON REST resource of response references,
 * each a uuid plus an objType. Each JSON handler loads the stored policy for the request, reads or
 * edits its responses list, and saves it only after a create or a delete of an existing entry. A
 * create also loads the SNMP, email, logdb and rsyslog policies so the new reference can be
 * checked against known objects. The two field maps decide which properties are written to and
 * read from JSON.
 */
package com.ibm.mesa.feature.system_alert;

import com.ibm.mesa.Page;
import com.ibm.mesa.email_object.EmailPolicy;
import com.ibm.mesa.feature.logdb_object.LogdbPolicy;
import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.jaxb.system_alert.PolicyType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.network_objects.NetworkObjects;
import com.ibm.mesa.rsyslog_object.RsyslogPolicy;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.snmp_object.SnmpPolicy;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class SystemAlertServlet extends MesaServlet {

    private static final long serialVersionUID = 1L;


    /**
     * Output holds only the root's responses list and, for each reference, its uuid and objType.
     */
    final static Map<Class, String[]> TO_JSON_FIELDS = literals.Map(
        literals.Tuple(PolicyType.class,   literals.Array("responses")),
        literals.Tuple(EntityRefType.class, literals.Array("uuid", "objType"))
    );

    /**
     * A request body fills only uuid and objType; other properties in the body are not mapped.
     */
    final static Map<Class, String[]> FROM_JSON_FIELDS = literals.Map(
        literals.Tuple(EntityRefType.class, literals.Array("uuid", "objType"))
    );


    public SystemAlertServlet() {
        super(SystemAlertPolicy.DOC_TYPE, SystemAlertPolicy.class);
        setPaths(literals.Array(
            PATH_BASE,
            PATH_UUID
        ));

        // The HTML page is served only at the base path; JSON clients list and create at the base
        // path and read or delete single entries by uuid.
        setOptions("html", PATH_BASE, "GET");
        setOptions("json", PATH_BASE, "GET,POST");
        setOptions("json", PATH_UUID, "GET,DELETE");
    }


    @Override
    protected void doGet(MesaRequest req, MesaResponse res) throws Exception {
        Page page = new Page(this, req);
        res.setStatus(HttpServletResponse.SC_OK);
        page.process(res.getWriter());
    }


    @Override
    protected void doRestGet(MesaRequest req, MesaResponse res) throws Exception{
        SystemAlertPolicy policy = (SystemAlertPolicy)loadServletPolicy(req);
        // getRange picks a window of the responses from the request, and retainAll then trims the
        // loaded list in place to that window, so the serialized root holds only the requested
        // slice.
        List range = getRange(policy.getRoot().getResponses(), req, res);
        res.setStatus(HttpServletResponse.SC_OK);
        policy.getRoot().getResponses().retainAll(range);
        String json = Json.toJson(policy.getRoot(), TO_JSON_FIELDS);
        res.getWriter().write(json);
    }


    @Override
    protected void doRestCreate(MesaRequest request, MesaResponse response) throws Exception {
        EntityRefType entityRef = Json.fromJson(request.getBodyAsString(), EntityRefType.class, FROM_JSON_FIELDS);
        SystemAlertPolicy policy = (SystemAlertPolicy)loadServletPolicy(request);
        String uuid = entityRef.getUUID();
        String objTyp = entityRef.getObjType();
        // Either field missing gives 400 and nothing is saved.
        if (uuid==null || objTyp==null){
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        }
        else if (policy.getById(uuid) != null) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
        }
        else {
            policy.getRoot().getResponses().add(entityRef);
            // Reference data is loaded and validation switched on after the entry is appended and
            // before savePolicy.
            loadReferencedObjs(policy, request);
            savePolicy(policy);
            response.setStatus(HttpServletResponse.SC_CREATED);
            response.setHeader("Location", request.getRequestURI()+"/"+entityRef.getUUID());
            // No need to dump entire policy
            String json = Json.toJson(entityRef, TO_JSON_FIELDS);
            response.getWriter().write(json);
        }
    }


    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response, String form, String[] params) throws Exception{
        // The first path parameter is the entry's uuid.
        String uuid = params[0];
        EntityRefType entityRef = (EntityRefType) ((SystemAlertPolicy)loadServletPolicy(request)).getById(uuid);
        if (entityRef == null) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
        }
        else {
            response.setStatus(HttpServletResponse.SC_OK);
            String json = Json.toJson(entityRef, TO_JSON_FIELDS);
            response.getWriter().write(json);
        }
    }


    @Override
    protected void doRestDelete(MesaRequest request, MesaResponse response, String form, String[] params) throws Exception{
        SystemAlertPolicy policy = (SystemAlertPolicy)loadServletPolicy(request);
        String uuid = params[0];
        // 204 is set up front, so deleting an unknown uuid also answers 204 and leaves the stored
        // policy untouched.
        response.setStatus(HttpServletResponse.SC_NO_CONTENT);
        EntityRefType entityRef = (EntityRefType) policy.getById(uuid);
        if (entityRef != null) {
            policy.getRoot().getResponses().remove(entityRef);
            savePolicy(policy);
        }
    }


    /**
     * Builds one lookup of the SNMP, email, logdb and rsyslog objects from their own stored
     * policies, hands it to this policy's reference validator, then turns that check on.
     */
    private void loadReferencedObjs(SystemAlertPolicy policy, MesaRequest request) throws Exception {
        NetworkObjects networkObjects = new NetworkObjects(getLogger());
        networkObjects.load(loadPolicy(SnmpPolicy.class,   SnmpPolicy.DOC_TYPE,   request));
        networkObjects.load(loadPolicy(EmailPolicy.class,  EmailPolicy.DOC_TYPE,  request));
        networkObjects.load(loadPolicy(LogdbPolicy.class, LogdbPolicy.DOC_TYPE, request));
        networkObjects.load(loadPolicy(RsyslogPolicy.class, RsyslogPolicy.DOC_TYPE, request));
        policy.setEntityRefTypeData(networkObjects.getAllLoaded());
        policy.setPerformRefTypeValidation(true);
    }

}
