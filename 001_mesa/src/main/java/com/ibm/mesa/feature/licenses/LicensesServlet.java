/*
 * Serves the licenses page and its REST data. HTML GET renders a Page. Plain JSON GET runs the
 * show_all_licenses config command and groups its "license.<attr>.<id>" entries into one
 * LicenseModel per id. The compliance_state resource reports per-feature compliance from marker
 * files and keeps a timestamp file so that the display flag is raised at most about once a day.
 * POST takes multipart uploads; each file is name-checked, written under a random name, installed
 * with install_license and deleted, and one HTML message sums up all the files.
 */
package com.ibm.mesa.feature.licenses;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.MesaTuningMap;
import com.ibm.mesa.Page;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;

public class LicensesServlet extends MesaServlet
{
    public static final String LICENSE_FILE_SUFFIX = ".isslicense";

    /**
     * Uploaded files are written here under generated names, never under the client's file name.
     */
    private static final String LMI_TEMP_DIR      = "/var/www/lmi/tmp/";
    /**
     * Each of these four marker files, when present, marks its feature noncompliant; only their
     * existence is checked.
     */
    private static final String NONCOMPLIANCE_SSLINSPECT = "/etc/noncompliance.sslinspect";
    private static final String NONCOMPLIANCE_FLEXPERF = "/etc/noncompliance.flexperf";
    private static final String NONCOMPLIANCE_APPID = "/etc/noncompliance.appid";
    private static final String NONCOMPLIANCE_IPREP = "/etc/noncompliance.iprep";
    /**
     * Relative path, so it resolves against the process working directory; it holds the
     * millisecond time the display flag was last raised, or an empty line once compliance returns.
     */
    private static final String NONCOMPLIANCE_TIME = "noncompliance.querytime";
    /**
     * 24 * 60 * 60 * 1000, the minimum gap between two raised display flags.
     */
    private static final long DAY_IN_MILLISECONDS = 86400000;

    /**
     * Field names passed to Json.toJson for LicenseModel; name is not among them.
     */
    static final Map<Class, String []> TO_JSON_FIELDS = literals.Map
    (
        literals.Tuple(LicenseModel.class, literals.Array("company", "user", "email",
                                                    "valid", "expires", "quantity", "serial_number",
                                                    "ocn", "max_level", "current_level"))
    );
    static final Map<Class, String []> TO_NONCOMPILIANCE_JSON_FIELDS = literals.Map
    (
        literals.Tuple(LicenseCompliance.class, literals.Array("appid", "iprep", "sslinspect",
                                                    "flexperf", "display"))
    );

    private static final long serialVersionUID = 1L;

    public LicensesServlet()
    {
        // Resource tuple for compliance_state, matched by the pattern "^/compliance_state" and
        // offered only as JSON GET.
        Tuple2 complianceStates = literals.Tuple("compliance_state", "^/compliance_state");

        setPaths(literals.Array
        (
            PATH_BASE, complianceStates
        ));

        setOptions("html", PATH_BASE, "GET,POST");
        setOptions("json", PATH_BASE, "GET");
        setOptions("json", complianceStates, "GET");
    }

    @Override
    protected void doGet(MesaRequest request, MesaResponse response) throws Exception
    {
        Page page = new Page(this, request);
        page.process(response.getWriter());
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception
    {
        // A nonzero return code ends the request with status 500 and no body.
        MesaSystem.MesaSystemReturn msr = MesaSystem.mesaConfig("show_all_licenses", "-t");
        if (msr.rc != 0)
        {
            getLogger().logError("Unable to show all licenses");
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }

        InputStream is = new ByteArrayInputStream(msr.output.getBytes());

        MesaTuningMap mesaTuningMap = new MesaTuningMap(is);

        LicenseModel license;
        Map<String, LicenseModel> licenses = new HashMap<String, LicenseModel>();
        for (Map.Entry<String, String> entry : mesaTuningMap.entrySet())
        {
            // The split is limited to three parts, so ids may contain dots: "license.company.A.1"
            // gives attribute "company" and id "A.1"; keys with fewer parts or another prefix are
            // skipped.
            String[] fields = entry.getKey().split("\\.", 3);
            if (fields.length == 3 && fields[0].equals("license"))
            {
                // The first attribute seen for an id creates its model, and later entries for that
                // id fill in the same model.
                if (licenses.containsKey(fields[2]))
                {
                    if ((license = licenses.get(fields[2])) != null)
                    {
                        setLicenseAttr(license, fields[1], entry.getValue());
                    }
                }
                else
                {
                    license = new LicenseModel();
                    setLicenseAttr(license, fields[1], entry.getValue());

                    licenses.put(fields[2], license);
                }
            }
        }

        response.getWriter().write(Json.toJson(licenses, TO_JSON_FIELDS));
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response, String resource, String[] filters) throws Exception
    {
        // Status 200 is set first, so a resource other than compliance_state gets 200 with an
        // empty body.
        response.setStatus(HttpServletResponse.SC_OK);
        if (resource.equals("compliance_state"))
        {
            boolean compliant = true;
            LicenseCompliance compliance = new LicenseCompliance();

            if (new File (NONCOMPLIANCE_SSLINSPECT).isFile())
            {
                compliance.sslinspect   = false;
                compliant = false;
            }
            if (new File (NONCOMPLIANCE_FLEXPERF).isFile())
            {
                compliance.flexperf   = false;
                compliant = false;
            }
            if (new File (NONCOMPLIANCE_APPID).isFile())
            {
                compliance.appid   = false;
                compliant = false;
            }
            if (new File (NONCOMPLIANCE_IPREP).isFile())
            {
                compliance.iprep   = false;
                compliant = false;
            }
            // The display flag is raised, and the file is rewritten with the current time, when
            // the file is missing, holds no number, or holds a time more than a day old. For
            // example, a saved 1000 and a now of 86401001 give 1000 + 86400000 < 86401001, so
            // display is true; at 86401000 it stays false.
            if (!compliant)
            {
                long cur_milli_seconds = System.currentTimeMillis();
                if (!new File (NONCOMPLIANCE_TIME).isFile())
                {
                    PrintWriter writer = new PrintWriter(NONCOMPLIANCE_TIME, "UTF-8");
                    writer.println(cur_milli_seconds);
                    writer.close();

                    compliance.display = true;
                }
                else
                {
                    Scanner scanner = new Scanner(new File(NONCOMPLIANCE_TIME));
                    if (scanner.hasNextLong())
                    {
                        long saved_milli_seconds = scanner.nextLong();
                        if (saved_milli_seconds + DAY_IN_MILLISECONDS < cur_milli_seconds)
                        {
                            compliance.display = true;
                            PrintWriter writer = new PrintWriter(NONCOMPLIANCE_TIME, "UTF-8");
                            writer.println(cur_milli_seconds);
                            writer.close();
                        }
                    }
                    else
                    {
                        compliance.display = true;
                        PrintWriter writer = new PrintWriter(NONCOMPLIANCE_TIME, "UTF-8");
                        writer.println(cur_milli_seconds);
                        writer.close();
                    }
                }
            }
            else
            {
                // Once compliant, the timestamp is replaced by an empty line rather than deleted,
                // so the next noncompliance finds no number and raises the display flag at once.
                if (new File (NONCOMPLIANCE_TIME).isFile())
                {
                    PrintWriter writer = new PrintWriter(NONCOMPLIANCE_TIME, "UTF-8");
                    writer.println("");
                    writer.close();
                }
            }

            response.getWriter().write(Json.toJson(compliance, TO_NONCOMPILIANCE_JSON_FIELDS));
        }
    }

    @Override
    protected void doPost(MesaRequest request, MesaResponse response) throws Exception
    {
        // When ManagedByOther is true, uploads are refused with 405, an Allow: GET header and the
        // read-only message.
        if (MesaProperties.ManagedByOther())
        {
            response.setHeader("Allow", "GET");
            response.htmlFileUploadMessage("error", I18n.t("read_only_policy"), HttpServletResponse.SC_METHOD_NOT_ALLOWED);
        }
        else
        {
            importRequest(request, response);
        }
    }


    //
    //  Private
    //

    private static boolean validFileName(String filename)
    {
        // A name passes only if it is non-empty, has no ".." or "~", is not made up wholly of the
        // listed punctuation, and ends in .isslicense; "site.isslicense" passes, while
        // "../site.isslicense" and "site.lic" fail.
        boolean valid;

        if (filename == null || filename.length() == 0)
        {
            valid = false;
        }
        else if ((filename.indexOf("..") == -1) && (filename.indexOf("~") == -1) && !filename.matches("[!@#$%^&;`\"']+") && filename.endsWith(LICENSE_FILE_SUFFIX) )
        {
            valid = true;
        }
        else
        {
            valid = false;
        }
        return valid;
    }

    /**
     * Returns true only when every counted file is installed; doPost ignores the value because
     * each outcome is reported through the upload message.
     */
    private boolean importRequest(MesaRequest request, MesaResponse response) throws Exception
    {
        int total = 0;
        int failures = 0;
        List<String> failureList = new ArrayList<String>();

        if (!request.isMultipartFormData())
        {
            getLogger().logError("No multi-part data found in request");
            response.htmlFileUploadMessage("error", I18n.t("update_strings.error_obtaining_license_info"), HttpServletResponse.SC_BAD_REQUEST);
            return false;
        }

        List<FileItem> items = request.getFileItems(this);
        if (items != null)
        {
            for (FileItem item : items)
            {
                // Only file parts named "licenses[]", or "license" followed by optional digits
                // such as "license2", are processed; other parts are skipped.
                if (!item.isFormField() &&
                    (item.getFieldName().equals("licenses[]") ||
                    (item.getFieldName().matches("^license\\d*$"))))
                {

                    String filename = item.getName();
                    if (filename != null)
                    {
                        // Strip any client-side directory path from the file name
                        String[] parts = filename.split("[/\\\\]");
                        // For example, "C:\dir\site.isslicense" keeps only "site.isslicense".
                        filename =  parts[parts.length - 1];
                        if (filename != null && (filename.length() > 0))
                        {
                            // total includes files that later fail name validation, so failures
                            // are counted against every attempted file.
                            total++;
                            if (!importFile(item, filename, response))
                            {
                                failureList.add(filename);
                                failures++;
                            }
                        }
                    }
                }
            }
        }

        // No counted file gives 400; all installed gives 200 with a singular or plural message;
        // one file that fails alone gives 400 invalid_license_file; any other mix falls through to
        // the listed-failure message.
        if (total == 0)
        {
            getLogger().logError("No license file found");
            response.htmlFileUploadMessage("error",I18n.t("update_strings.error_obtaining_license_info"), HttpServletResponse.SC_BAD_REQUEST);
            return false;
        }

        if (failures == 0)
        {
            if (total == 1)
            {
                response.htmlFileUploadMessage("message", I18n.t("successful_license_install"), HttpServletResponse.SC_OK);
            }
            else
            {
                response.htmlFileUploadMessage("message", I18n.t("successful_license_installs"), HttpServletResponse.SC_OK);
            }
            return true;
        }
        else if (failures == 1 && total == 1)
        {
            response.htmlFileUploadMessage("error", I18n.t("invalid_license_file"), HttpServletResponse.SC_BAD_REQUEST);
            return false;
        }

        // Create the failure message
        String commaSeparator = I18n.t("global_ui.comma_separator");
        // Failed names are joined with the localized separator; with 2 of 3 failing, failure_count
        // is "2", total is "3" and failed_licenses holds both names.
        String failureFiles = "";
        for (int i = 0; i < failureList.size(); i++)
        {
            if (i == 0)
            {
                failureFiles = failureList.get(i);
            }
            else
            {
                failureFiles = failureFiles + commaSeparator + failureList.get(i);
            }
        }

        response.htmlFileUploadMessage("error", I18n.t("licenses_failed_to_install", literals.Map
                (
                        literals.Tuple("failure_count", Integer.toString(failures)),
                        literals.Tuple("total", Integer.toString(total)),
                        literals.Tuple("failed_licenses", failureFiles)
                )
        ), HttpServletResponse.SC_BAD_REQUEST);
        return false;
    }

    /**
     * Checks the name, writes the part to a file named by a random UUID plus the suffix, and runs
     * install_license on its absolute path. The file is then deleted whatever the result, and
     * success means return code 0. An IOException while writing returns false before any install
     * runs.
     */
    private boolean importFile(FileItem item, String licFileName, MesaResponse response) throws Exception
    {
        boolean importSuccess = false;

        if (!validFileName(licFileName))
        {
            getLogger().logError("Invalid license file name: " + licFileName);
            return false;
        }

        String tmpFileName = UUID.randomUUID() + LICENSE_FILE_SUFFIX;
        File uploadedFile = new File(LMI_TEMP_DIR + tmpFileName);

        try
        {
            item.write(uploadedFile);
        }
        catch (IOException e)
        {
            getLogger().logError("Unable to write license data to file");
            getLogger().logException(e);
            return false;
        }

        // Install license
        MesaSystem.MesaSystemReturn msr = MesaSystem.mesaConfig("install_license", uploadedFile.getAbsolutePath());

        // Remove the file
        if (uploadedFile.exists())
        {
            uploadedFile.delete();
        }

        if (msr.rc == 0)
        {
            importSuccess = true;
        }
        else
        {
            getLogger().logError("Invalid license file: " + licFileName);
        }

        return importSuccess;
    }

    /**
     * The attribute "expire" fills expires, and unknown names are ignored; a non-numeric quantity
     * or level makes Long.parseLong throw NumberFormatException, which leaves doRestGet.
     */
    private static void setLicenseAttr(LicenseModel license, String key, String value)
    {
        switch(key)
        {
            case "company":
                license.company = value;
                break;
            case "user":
                license.user = value;
                break;
            case "email":
                license.email = value;
                break;
            case "valid":
                license.valid = Boolean.parseBoolean(value);
                break;
            case "expire":
                license.expires = value;
                break;
            case "quantity":
                license.quantity = Long.parseLong(value);
                break;
            case "serial_number":
                license.serial_number = value;
                break;
            case "ocn":
                license.ocn = value;
                break;
            case "max_level":
                license.max_level = Long.parseLong(value);
                break;
            case "current_level":
                license.current_level = Long.parseLong(value);
                break;
            default:
                break;
        }
    }
}
