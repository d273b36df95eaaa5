/*
 * Serves advanced tuning parameters stored in one policy document. The base path gives an HTML
 * page, and JSON REST calls list, create, read, update and delete single key/value parameters
 * addressed by UUID. Each REST handler loads the policy with loadServletPolicy and works on its
 * root's tuningParameters list. Handlers that change the list write it back with savePolicy. Keys
 * are kept unique: create rejects any existing match, and update rejects more than one match.
 */
package com.ibm.mesa.feature.device_params;

import static com.ibm.mesa.literals.*;
import static java.net.HttpURLConnection.*;

import com.ibm.mesa.Page;
import com.ibm.mesa.common.MesaHelper;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.i18n.TranslatedError;
import com.ibm.mesa.jaxb.device_param.PolicyType;
import com.ibm.mesa.jaxb.device_param.TuningParameterType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.util.Map;
import java.util.UUID;

public class AdvancedTuningParametersServlet extends MesaServlet {
    private static final long serialVersionUID = 1L;

    /**
     * Response whitelist: a policy serializes only its parameter list, and each parameter
     * serializes uuid, key, value and comment.
     */
    static final Map<Class, String[]> TO_JSON_FIELDS = Map(
            Tuple(PolicyType.class,        Array("tuningParameters")),
            Tuple(TuningParameterType.class,      Array("uuid", "key", "value", "comment")));

    /**
     * Request whitelist: uuid is not among the fields read from a body, so on create it comes only
     * from the server.
     */
    static final Map<Class, String[]> FROM_JSON_FIELDS = Map(
            Tuple(TuningParameterType.class,      Array("_isNew", "key", "value", "comment")));

    public AdvancedTuningParametersServlet() {
        super(AdvancedTuningParametersPolicy.DOC_TYPE, AdvancedTuningParametersPolicy.class);

        // PATH_UUID carries the parameter UUID, which reaches the handlers as params[0].
        setPaths( Array( PATH_BASE, PATH_UUID ));

        setOptions("html", PATH_BASE, "GET");
        // The base path takes GET (the whole list) and POST (create); single-item PUT and DELETE
        // exist only on the UUID path.
        setOptions("json", PATH_BASE, "GET,POST");
        setOptions("json", PATH_UUID, "GET,PUT,DELETE");
    }

    @Override
    protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
        Page page = new Page(this, request);
        response.setStatus(HTTP_OK);
        page.process(response.getWriter());
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
        PolicyType root = ((AdvancedTuningParametersPolicy) loadServletPolicy(request)).getRoot();
        // A missing root is only logged; the request still gets 200 with the serialized null.
        if (root == null) {
            getLogger().logWarn("Can not find the default Advanced Tuning Parameter policy");
        }
        response.setStatus(HTTP_OK);
        response.getWriter().write(Json.toJson(root, TO_JSON_FIELDS, PolicyType.class));
    }

    /**
     * Validate TuningParamsType object
     *
     * @param tuningParam - Tuning params type need to validate
     * @return flag
     */
    private boolean tuningParamsValidator(TuningParameterType tuningParam){
        // Both key and value must pass MesaHelper.validateField; comment is not checked.
        return (MesaHelper.validateField("key", tuningParam.getKey())
                && MesaHelper.validateField("value", tuningParam.getValue()))
                ? true: false;
    }

    @Override
    protected void doRestUpdate(MesaRequest request, MesaResponse response, String match, String[] params) throws Exception {
        String uuid = params[0];
        AdvancedTuningParametersPolicy policy = (AdvancedTuningParametersPolicy) loadServletPolicy(request);
        // An unknown UUID yields 404 with an empty body before the request body is read.
        TuningParameterType param = (TuningParameterType) policy.getById(uuid);
        if (param == null) {
            response.setStatus(HTTP_NOT_FOUND);
            return;
        } else {
            // The body is parsed against the existing parameter, restricted to FROM_JSON_FIELDS.
            TuningParameterType tuningParam = Json.fromJson(request.getBodyAsString(), param, FROM_JSON_FIELDS);
            if (tuningParam == null || !tuningParamsValidator(tuningParam)) {
                response.setStatus(HTTP_BAD_REQUEST);
                response.getWriter().write(Json.toJson(I18n.t("contains_invalid_characters"), TranslatedError.TO_JSON_FIELDS));
                return;
            }
            // If you are using list<Object> which is not unique, then if found any duplicate key, respond
            int duplicateFoundCount = 0;
            // Counts every list entry whose key equals the submitted one. A count of 1 is allowed,
            // because the entry being edited can hold the key itself. With keys A and B, renaming
            // B to A gives a count of 2 and a 400 response.
            for (TuningParameterType param1: policy.getRoot().getTuningParameters()) {
                if (param1.getKey().equals(tuningParam.getKey())) {
                    duplicateFoundCount++;
                }
            }
            if (duplicateFoundCount > 1) {
                response.setStatus(HTTP_BAD_REQUEST);
                response.getWriter().write(Json.toJson(I18n.t("property_already_exists"), TranslatedError.TO_JSON_FIELDS));
                return;
            }

            // The status is set before saving, so an exception from savePolicy surfaces after 200
            // was already chosen.
            response.setStatus(HTTP_OK);
            savePolicy(policy);
            response.getWriter().write(Json.toJson(tuningParam, TO_JSON_FIELDS));
        }
    }

    @Override
    protected void doRestCreate(MesaRequest request, MesaResponse response) throws Exception {

        TuningParameterType tuningParam = Json.fromJson(request.getBodyAsString(), TuningParameterType.class, FROM_JSON_FIELDS);

        // initialize values for the object
        tuningParam.setUUID(UUID.randomUUID().toString());
        // Each new parameter gets a fresh random UUID and is tagged with the policy's document
        // type before validation.
        tuningParam.setObjType(AdvancedTuningParametersPolicy.DOC_TYPE);

        // validate
        if (!tuningParamsValidator(tuningParam)) {
            response.setStatus(HTTP_BAD_REQUEST);
            response.getWriter().write(Json.toJson(I18n.t("contains_invalid_characters"), TranslatedError.TO_JSON_FIELDS));
            return;
        }
        // check duplicates for the key
        AdvancedTuningParametersPolicy policy = (AdvancedTuningParametersPolicy) loadServletPolicy(request);

        // Unlike update, any single match is a duplicate here, because the new entry is not yet in
        // the list.
        for (TuningParameterType param: policy.getRoot().getTuningParameters()) {
            // if found a duplicate, stop execution
            if (param.getKey().equals(tuningParam.getKey())) {
                response.setStatus(HTTP_BAD_REQUEST);
                response.getWriter().write(Json.toJson(I18n.t("property_already_exists"), TranslatedError.TO_JSON_FIELDS));
                return;
            }
        }

        // Persist object created
        policy.getRoot().getTuningParameters().add(tuningParam);
        savePolicy(policy);
        // return response
        response.setStatus(HTTP_CREATED);
        // Location points at the new item's UUID path, for example the request URI plus "/" plus
        // the generated UUID.
        response.setHeader("Location", request.getRequestURI() + "/" + tuningParam.getUUID());
        response.getWriter().write(Json.toJson(tuningParam, TO_JSON_FIELDS));
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response, String match, String[] params) throws Exception {
        String uuid = params[0];
        AdvancedTuningParametersPolicy policy = (AdvancedTuningParametersPolicy) loadServletPolicy(request);
        TuningParameterType tuningParam = (TuningParameterType) policy.getById(uuid);
        if (tuningParam == null) {
            response.setStatus(HTTP_NOT_FOUND);
        } else {
            response.setStatus(HTTP_OK);
            response.getWriter().write(Json.toJson(tuningParam, TO_JSON_FIELDS));
        }
    }

    @Override
    protected void doRestDelete(MesaRequest request, MesaResponse response, String match, String[] args) throws Exception {
        // Deletion acts only on the UUID path; on any other match the handler writes nothing and
        // leaves the status unset.
        if (match.equals(PATH_UUID.o1)) {
            if (args == null || args.length == 0) {
                getLogger().logWarn("There should be an UUID for doRestDelete");
            }
            String uuid = args[0];
            AdvancedTuningParametersPolicy policy = (AdvancedTuningParametersPolicy) loadServletPolicy(request);
            TuningParameterType tuningParam = (TuningParameterType) policy.getById(uuid);
            // An unknown UUID still saves and returns 204, so repeating a delete gives the same
            // result.
            if (tuningParam != null) {
                policy.getRoot().getTuningParameters().remove(tuningParam);
            }
            savePolicy(policy);
            response.setStatus(HTTP_NO_CONTENT);
        }
    }
}
