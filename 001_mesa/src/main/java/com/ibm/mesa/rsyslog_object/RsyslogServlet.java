/*
 * Serves rsyslog objects over REST and as an HTML page. Each handler loads the stored rsyslog
 * policy for the request, reads or changes the root's list of objects, saves it when changed, and
 * writes the status and JSON body. The two field maps govern JSON conversion: TO_JSON_FIELDS names
 * what is written out and FROM_JSON_FIELDS names what a client may set.
 */
package com.ibm.mesa.rsyslog_object;

import com.ibm.mesa.Page;
import com.ibm.mesa.jaxb.rsyslog_object.PolicyType;
import com.ibm.mesa.jaxb.rsyslog_object.RsyslogObjectType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Rsyslog servlet
 */
public class RsyslogServlet extends MesaServlet {

    /**
     * Output whitelist per class: a PolicyType is written with only its rsyslogObjects list, and
     * each object with these seven fields.
     */
    static final Map<Class, String[]> TO_JSON_FIELDS = literals.Map(

        literals.Tuple(PolicyType.class, literals.Array(new String[]{
            "rsyslogObjects"
        })),
        literals.Tuple(RsyslogObjectType.class,   literals.Array(new String[]{
            "uuid",
            "name",
            "comment",
            "objType",
            "collector",
            "collectorPort",
            "collectorLeef"
        }))
    );

    /**
     * Input whitelist: uuid and objType are left out, so a request body cannot set them; create
     * assigns both on the server and update keeps the stored values.
     */
    static final Map<Class, String[]> FROM_JSON_FIELDS = literals.Map(

        literals.Tuple(RsyslogObjectType.class,   literals.Array(new String[]{
            "name",
            "comment",
            "collector",
            "collectorPort",
            "collectorLeef"
        }))
    );

    public RsyslogServlet() {

        super(RsyslogPolicy.DOC_TYPE,
              RsyslogPolicy.class);

        setPaths(literals.Array(new Tuple2[]{
            PATH_BASE,
            PATH_UUID}));

        setOptions("html", PATH_BASE, "GET");
        setOptions("json", PATH_BASE, "GET,POST");
        setOptions("json", PATH_UUID, "GET,PUT,DELETE");
    }

    @Override
    protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
    Page page = new Page(this, request);
    response.setStatus(200);
    page.process(response.getWriter());
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {

    RsyslogPolicy policy = (RsyslogPolicy) loadServletPolicy(request);

    // restrict the range, if parameters specified
    List range = getRange(policy.getRoot().getRsyslogObjects(), request, response);

    response.setStatus(200);// Set to 200 OK status

    // retain only the range requested
    policy.getRoot().getRsyslogObjects().retainAll(range);

    response.getWriter().write(Json.toJson(policy.getRoot(), TO_JSON_FIELDS, RsyslogObjectType.class));
    }

    @Override
    protected void doRestCreate(MesaRequest request, MesaResponse response) throws Exception {

    String jsonStr = request.getBodyAsString();
    RsyslogObjectType toCreate = Json.fromJson(jsonStr,RsyslogObjectType.class, FROM_JSON_FIELDS);

    // assign a new uuid to the thing we are creating
    String newUId = UUID.randomUUID().toString();
    // A fresh random UUID is set so the client never picks the id, and objType is fixed to rsyslog
    // because the input whitelist excludes it.
    toCreate.setUUID(newUId);
    toCreate.setObjType("rsyslog");

    RsyslogPolicy policy = (RsyslogPolicy) loadServletPolicy(request);
    PolicyType root = policy.getRoot();
    root.getRsyslogObjects().add(toCreate);
    // 201 is set only after savePolicy returns, so a failed save propagates its exception without
    // this status or the Location header.
    savePolicy(policy);
    response.setStatus(201);// Set to 201 Created status

    // Set location header to URL of newly created resource
    response.setHeader("Location", request.getRequestURI() + "/" + toCreate.getUUID());

    String toCreateJson = Json.toJson(toCreate, TO_JSON_FIELDS, RsyslogObjectType.class);
    response.getWriter().write(toCreateJson);
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response, String route, String[] resParms) throws Exception {

    // The first route parameter is the object's uuid; a miss in getById gives 404 with no body.
    String objId = resParms[0];

    RsyslogPolicy policy = (RsyslogPolicy) loadServletPolicy(request);
    RsyslogObjectType result = (RsyslogObjectType) policy.getById(objId);
    if (result == null) {
        response.setStatus(404); // GET request resource not found
    } else {
        response.setStatus(200); // GET request resource found
        response.getWriter().write(Json.toJson(result, TO_JSON_FIELDS, RsyslogObjectType.class));
    }
}

    @Override
    protected void doRestUpdate(MesaRequest request, MesaResponse response, String route, String[] resParms) throws Exception {

    String objId = resParms[0];

    RsyslogPolicy policy = (RsyslogPolicy) loadServletPolicy(request);
    RsyslogObjectType toUpdate = (RsyslogObjectType) policy.getById(objId);
    if (toUpdate == null) {
        response.setStatus(404); // PUT request resource not found
    } else {
        String jsonStr = request.getBodyAsString();
        // fromJson applies the allowed fields onto the stored object, so saving the policy
        // persists the change; a null result gives 400 and nothing is saved.
        RsyslogObjectType sample_object_updated = Json.fromJson(jsonStr,toUpdate, FROM_JSON_FIELDS);
        if (sample_object_updated == null) {
            response.setStatus(400); // PUT request body could not be applied
        } else {
            response.setStatus(200); // PUT request to update saved resource
            savePolicy(policy);
            response.getWriter().write(Json.toJson(sample_object_updated, TO_JSON_FIELDS, RsyslogObjectType.class));
        }
    }
}

    @Override
    protected void doRestDelete(MesaRequest request, MesaResponse response, String route, String[] resParms) throws Exception {

    String objId = resParms[0];

    RsyslogPolicy policy = (RsyslogPolicy) loadServletPolicy(request);
    // 204 is returned whether or not the uuid exists, so repeated deletes of one id get the same
    // answer; the policy is saved only when an entry was removed.
    response.setStatus(204);// Set to 204 response has been received successfully but no content is being returned.
    RsyslogObjectType toDelete = (RsyslogObjectType) policy.getById(objId);
    if (toDelete != null) {
        policy.getRoot().getRsyslogObjects().remove(toDelete);
        savePolicy(policy);
    }
    }
}
