/*
 * Reuses the licenses servlet but replaces its plain REST GET, so that call returns a JSON map
 * from component name to that component's license state. getLicenseStates loads update-state.yaml
 * into a fresh model for each of "firmware" and "ipm". It is public and static, so other code can
 * call it without a request.
 */
package com.ibm.mesa.feature.license;

import com.ibm.mesa.feature.licenses.LicensesServlet;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.utils.yaml.YamlLoader;

import java.util.HashMap;
import java.util.Map;

public class IsLicensed extends LicensesServlet
{

    private static final long serialVersionUID = 1L;
    protected static final String UPDATE_STATE_FILE = "update-state.yaml";
    /**
     * Field names passed to Json.toJson for IsLicensedModel; inside this class this map hides the
     * parent's map of the same name.
     */
    static final Map<Class, String []> TO_JSON_FIELDS = literals.Map
    (
        literals.Tuple(IsLicensedModel.class, literals.Array("name", "licensed",
                                                    "license_maint_date", "license_maint_exp"))
    );


    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception
    {
        Map<String, IsLicensedModel> licenseStates = getLicenseStates();
        response.getWriter().write(Json.toJson(licenseStates, TO_JSON_FIELDS));
    }

    private static final String[] LICENSE_COMPONENTS = { "firmware", "ipm" };
    public static Map<String, IsLicensedModel> getLicenseStates()
    {
        Map<String, IsLicensedModel> licenseStates = new HashMap<String, IsLicensedModel>();
        YamlLoader<IsLicensedModel> yamlLoader = new YamlLoader<IsLicensedModel>();
        for (String component : LICENSE_COMPONENTS)
        {
            IsLicensedModel updateState = new IsLicensedModel();
            yamlLoader.load(updateState, component, "update-state.yaml", true);
            licenseStates.put(component, updateState);
        }
        return licenseStates;
    }
}
