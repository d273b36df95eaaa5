package com.ibm.mesa.feature.fips;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.Page;
import com.ibm.mesa.feature.device_params.AdvancedTuningParametersPolicy;
import com.ibm.mesa.jaxb.device_param.PolicyType;
import com.ibm.mesa.jaxb.device_param.TuningParameterType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * FIPS configuration servlet.
 */
public class FipsConfigurationServlet extends MesaServlet {
    /**
     * The parse set leaves out "reboot", so a client cannot set it. The update response adds it so
     * the client learns whether a restart is needed.
     */
    static final Map<Class, String[]> JSON_FIELDS = literals.Map(literals.Tuple(FipsConfig.class, literals.Array("fipsEnabled", "tlsv10Enabled", "tlsv11Enabled")));
    static final Map<Class, String[]> UPDATE_JSON_FIELDS = literals.Map(literals.Tuple(FipsConfig.class, literals.Array("fipsEnabled", "tlsv10Enabled", "tlsv11Enabled",
            "reboot")));
    static final Tuple2<String, String> PATH_FIPS_RESTART = literals.Tuple("restart", "^/restart$");
    private static final long serialVersionUID = 1L;

    public FipsConfigurationServlet() {
        super(AdvancedTuningParametersPolicy.DOC_TYPE, AdvancedTuningParametersPolicy.class);
        setPaths(literals.Array(PATH_BASE, PATH_FIPS_RESTART));
        setOptions("html", PATH_BASE, "GET");
        setOptions("json", PATH_BASE, "GET,PUT");
        setOptions("html", PATH_FIPS_RESTART, "GET");
        setOptions("json", PATH_FIPS_RESTART, "PUT");
    }

    @Override
    protected void doGet(MesaRequest req, MesaResponse resp) throws Exception {
        // This page is only accessible for Appliances prior to the first-time setup.
        if (!MesaProperties.DeploymentModel.equals("Appliance") ||
            MesaProperties.Configured()) {
            // Anything other than an appliance that is not yet configured gets 405 on every path.
            resp.setStatus(405);
            return;
        }
        // Decide whether to show the FIPS configuration or FIPS restart in progress content.
        Page page;
        boolean enableFips = false;

        String pathInfo = req.getPathInfo();
        // A null path info means the base path, which renders the normal configuration page.
        if (pathInfo == null) {
            page = new Page(this, req);
        } else if (pathInfo.equals("/restart")) {
            page = new Page(this, req, "/fips/restart.html", "/minimal.html");
            page.setTemplateName("/minimal.html");
            enableFips = true;
        } else {
            getLogger().logDebug("Unsupported path = " + pathInfo);
            resp.setStatus(405);
            return;
        }

        page.put("show_fips_config", true);

        resp.setStatus(200);
        // The page is written before enableFipsMode, because that call leads to a reboot.
        page.process(resp.getWriter());

        // We need to enable FIPS after the page is displayed.
        if (enableFips) {
            enableFipsMode(req);
        }
    }

    @Override
    protected void doRestGet(MesaRequest req, MesaResponse resp) throws Exception {
        // Load the advanced tuning parameters policy.
        AdvancedTuningParametersPolicy policy;
        policy = (AdvancedTuningParametersPolicy) loadServletPolicy(req);
        if (policy == null) {
            getLogger().logWarn("Failed to load the advanced tuning parameter policy");
            resp.setStatus(400);
            return;
        }

        PolicyType ptype = policy.getRoot();
        if (ptype == null) {
            getLogger().logWarn("Failed to load the advanced tuning parameter policy");
            resp.setStatus(400);
            return;
        }

        // Reflects the stored TLS tuning values, falling back to defaults from the current system
        // FIPS mode.
        FipsConfig fc = new FipsConfig(ptype);
        if (fc == null) {
            getLogger().logWarn("Failed to load FIPS configuration");
            resp.setStatus(400);
            return;
        }

        resp.setStatus(200);
        resp.getWriter().write(Json.toJson(fc, JSON_FIELDS));
    }

    @Override
    protected void doRestUpdate(MesaRequest req, MesaResponse resp) throws Exception {
        // The configuration is only writable prior to the first-time appliance setup.
        if (MesaProperties.Configured() ||
            !MesaProperties.DeploymentModel.equals("Appliance")) {
            getLogger().logWarn("FIPS configuration can only be modified during LMI first-time setup.");
            resp.setStatus(400);
            return;
        }

        // Parse the HTTP request for FIPS configuration data.
        FipsConfig fc;
        // Parsed with JSON_FIELDS, so any "reboot" in the body is ignored. The reboot flag is
        // decided below.
        fc = Json.fromJson(req.getBodyAsString(), FipsConfig.class, JSON_FIELDS);
        if (fc == null) {
            getLogger().logWarn("Failed to parse FIPS configuration parameters from request.");
            resp.setStatus(400);
            return;
        }

       // Load the advanced tuning parameters policy.
        AdvancedTuningParametersPolicy policy;
        policy = (AdvancedTuningParametersPolicy) loadServletPolicy(req);
        PolicyType ptype = policy.getRoot();
        if (ptype == null) {
            getLogger().logWarn("Failed to load the Advanced Tuning Parameters policy.");
            resp.setStatus(400);
            return;
        }
        
        // Load the current FIPS configuration.
        FipsConfig cfc = new FipsConfig(ptype);
        if (cfc == null) {
            getLogger().logWarn("Failed to load current FIPS configuration.");
            resp.setStatus(400);
            return;
        }

        // FIPS is one-way: once the stored config has it on, a request turning it off is refused.
        // Turning it on only sets the reboot flag, and mesa_config runs from the restart path.
        if (cfc != null && cfc.getFipsEnabled()) {
            if (!fc.getFipsEnabled()) {
                getLogger().logWarn("Disabling FIPS mode is not allowed once it is enabled.");
                resp.setStatus(400);
                return;
            }
        } else if (fc.getFipsEnabled()) {
            // If user chooses to enable FIPS, appliance needs to be restarted.
            getLogger().logInfo("FIPS mode is enabled. Appliance will be rebooted.");
            fc.setReboot(true);
        }

        // If the user selected TLS 10 or 11, they need to be propagated through
        // the Advanced Tuning Parameters for TLS.

        // If there is no TLS 10 tuning parameter, create a new one.
        if (cfc.getTlsv10Uuid().length() == 0) {
            TuningParameterType tp = new TuningParameterType();
            if (tp != null) {
                tp.setUUID(UUID.randomUUID().toString());
                tp.setKey("lmi.security.tlsv10");
                tp.setComment("");
                if (fc.getTlsv10Enabled()) {
                    tp.setValue("true");
                } else {
                    tp.setValue("false");
                }
                tp.setObjType(AdvancedTuningParametersPolicy.DOC_TYPE);
                ptype.getTuningParameters().add(tp);
            }
        } else {
            // If no parameter with that UUID is found, the value is left unchanged without any
            // error.
            TuningParameterType tp = (TuningParameterType) policy.getById(cfc.getTlsv10Uuid());
            if (tp != null) {
                if (fc.getTlsv10Enabled())
                    tp.setValue("true");
                else
                    tp.setValue("false");
            }
        }

        // If there is no TLS 11 tuning parameter, create a new one.
        if (cfc.getTlsv11Uuid().length() == 0) {
            TuningParameterType tp = new TuningParameterType();
            if (tp != null) {
                tp.setUUID(UUID.randomUUID().toString());
                tp.setKey("lmi.security.tlsv11");
                tp.setComment("");
                if (fc.getTlsv11Enabled()) {
                    tp.setValue("true");
                } else {
                    tp.setValue("false");
                }
                tp.setObjType(AdvancedTuningParametersPolicy.DOC_TYPE);
                ptype.getTuningParameters().add(tp);
            }
        } else {
            TuningParameterType tp = (TuningParameterType) policy.getById(cfc.getTlsv11Uuid());
            if (tp != null) {
                if (fc.getTlsv11Enabled())
                    tp.setValue("true");
                else
                    tp.setValue("false");
            }
        }

        // Write the advanced tuning parameters back to the policy, then send
        // a success response.
        savePolicy(policy);
        resp.setStatus(200);
        resp.getWriter().write(Json.toJson(fc, UPDATE_JSON_FIELDS));
    }

    @Override
    protected void doRestUpdate(MesaRequest req, MesaResponse resp, String path, String[] parts) throws Exception {
        // Restart request. This path is only valid for an appliance prior to the first-time setup.
        if (MesaProperties.Configured() ||
            !MesaProperties.DeploymentModel.equals("Appliance")) {
            getLogger().logWarn("FIPS configuration can only be modified during LMI first-time setup.");
            resp.setStatus(400);
            return;
        }

        // Tell the client everything is fine, then kick off the FIPS enablement which will result in
        // a system reboot.
        resp.setStatus(200);
        enableFipsMode(req);

        // We need to close the writer to send the response before rebooting.
        resp.getWriter().close();

    }

    /**
     * Runs mesa_config to enable FIPS mode, passing the undeployed tuning parameters
     * policy location when that directory has files.
     */

    private void enableFipsMode(MesaRequest req) {

        File file;
        File[] filelist;
        // Runtime.exec(String) splits this command on whitespace, so neither path may contain
        // spaces.
        String result = "/usr/sbin/mesa_config enable_fips_mode";
        String basePolicyDir = "/etc/undeployed_policies";
        String fipsPolicyPath = "cml/mesa/" + AdvancedTuningParametersPolicy.DOC_TYPE;

        file = new File(basePolicyDir + "/" + fipsPolicyPath);
        // Policy arguments are added only when the directory exists and lists at least one entry.
        // listFiles returns null when the path is not a directory or cannot be read.
        if (file != null && file.exists()) {
            filelist = file.listFiles();
            if (filelist != null && filelist.length > 0) {
                result += (" " + basePolicyDir + " " + fipsPolicyPath);
            }
        }

        try {
            Runtime.getRuntime().exec(result);
        } catch (IOException e) {
            // The error is logged and not rethrown, so callers, which have already set status 200,
            // get no signal.
            getLogger().logError("Failed to enable FIPS mode.");
        }
    }

}
