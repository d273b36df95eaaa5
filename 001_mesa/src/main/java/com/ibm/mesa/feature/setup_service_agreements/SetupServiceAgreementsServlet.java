/*
 * Shows the license agreements during appliance setup and records whether they were accepted.
 * Language is taken from the request or the current locale. Captions and license text are read
 * from files under the public sla folder, with the default English file filling any gaps.
 * Acceptance and configuration state are kept only as marker files in the state folder, so
 * isAccepted and isConfigured just test whether those files exist. HTML GET and POST drive the
 * setup flow (view, accept, decline), and the REST handlers expose the same license text and
 * acceptance flag as JSON.
 */
package com.ibm.mesa.feature.setup_service_agreements;

import com.ibm.mesa.Page;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class SetupServiceAgreementsServlet extends MesaServlet {

  private static final long serialVersionUID = 1L;
  /**
   * The folders below are relative to this one. Each product's license files (LA_<lang>,
   * non_ibm_license) sit in its own subfolder.
   */
  private static final String FOLDER_SLA = "/var/www/lmi/public/sla/";
  private static final String FOLDER_LA_REL = "la_release/";
  private static final String FOLDER_LAWGA_REL = "la_web/";
  private static final String FOLDER_LAMGA_REL = "la_mobile/";
  private static final String FOLDER_LABRIDGE_REL = "la_bridge/";
  private static final String FOLDER_LAIDAAS_REL = "la_idaas/";
  private static final String FOLDER_STATE = "/var/www/lmi/datastore/state/";
  /**
   * Acceptance is signalled by this file merely existing. Its content is never read back.
   */
  private static final String SLA_ACCEPT_FILE = "sla_accepted";
  private static final String APPL_CONF_FILE = "configured";
  private static final String SLA_TOU_FILE = "tou.txt";
  private static final String CAPTIONS_FILE = "captions/captions_";
  private static final String DEFAULT_LANGUAGE = "en";
  static final Tuple2<String, String> PATH_SLA = literals.Tuple("setup_service_agreements", "^/setup_service_agreements$");
  protected static final String UUID_RE_SELECT_LANG = "^(/select_language){1}$";
  protected static final Tuple2<String, String> PATH_UUID_SELECT_LANG = literals.Tuple("uuid", UUID_RE_SELECT_LANG);
  /**
   * This pattern also accepts the /non_ibm_text/<product> sub-paths, so the HTML doGet can serve
   * them through its contains-based branch.
   */
  protected static final String UUID_RE_NON_IBM_TEXT = "^(/non_ibm_text){1}$|^(/non_ibm_text/wga){1}$|^(/non_ibm_text/bridge){1}$|(/non_ibm_text/mga){1}$|(/non_ibm_text/idaas){1}$";
  protected static final Tuple2<String, String> PATH_UUID_NON_IBM_TEXT = literals.Tuple("uuid", UUID_RE_NON_IBM_TEXT);
  protected static final String UUID_MGA = "^(/mga){1}$";
  protected static final Tuple2<String, String> PATH_UUID_MGA = literals.Tuple("uuid", UUID_MGA);
  protected static final String UUID_BRIDGE = "^(/bridge){1}$";
  protected static final Tuple2<String, String> PATH_UUID_BRIDGE = literals.Tuple("uuid", UUID_BRIDGE);
  protected static final String UUID_IDAAS = "^(/idaas){1}$";
  protected static final Tuple2<String, String> PATH_UUID_IDAAS = literals.Tuple("uuid", UUID_IDAAS);
  
  protected static final String UUID_WGA = "^(/wga){1}$";
  protected static final Tuple2<String, String> PATH_UUID_WGA = literals.Tuple("uuid", UUID_WGA);
  
  protected static final String UUID_RE_DECLINE = "^(/decline){1}$";
  protected static final Tuple2<String, String> PATH_UUID_DECLINE = literals.Tuple("uuid", UUID_RE_DECLINE);
  /**
   * The REST non_ibm route captures the product name, which doRestGet receives as subpath[0].
   */
  static final Tuple2<String, String> PATH_NON_IBM = literals.Tuple("non_ibm", "^/non_ibm_text/(wga|mga|bridge|idaas)$");
  static final Tuple2<String, String> PATH_ACCEPTED = literals.Tuple("accepted", "^/accepted$");

  public SetupServiceAgreementsServlet() {
    
    // Every route must be listed here before setOptions can bind methods to it. Routes given no
    // options here, such as the bare uuid patterns, are listed but given no methods.
    setPaths(literals.Array(PATH_BASE, PATH_SLA, PATH_UUID, PATH_UUID_SELECT_LANG, PATH_UUID_NON_IBM_TEXT, PATH_UUID_MGA, PATH_UUID_BRIDGE, PATH_UUID_WGA, PATH_UUID_IDAAS, PATH_UUID_DECLINE, PATH_NON_IBM, PATH_ACCEPTED));
    
    setOptions("html", PATH_SLA, "GET,POST");
    setOptions("html", PATH_BASE, "GET,POST");
    setOptions("html", PATH_UUID, "GET,POST");
    setOptions("html", PATH_NON_IBM, "GET");
    setOptions("json", PATH_BASE, "GET");
    setOptions("json", PATH_NON_IBM, "GET");
    setOptions("json", PATH_ACCEPTED, "GET,PUT");
  }

  @Override
  protected void doGet(MesaRequest req, MesaResponse resp) throws Exception {
    // take the language from the query string, else the current locale; unsupported ones fall back to english
    String lang = null;
    // The language is taken from the first source that is not null: the locale parameter, then the
    // id parameter, then the current I18n locale. Any unsupported value becomes "en", and the
    // chosen value is also stored as the current locale for later redirects and rendering.
    if (((lang = req.getParameter("locale")) != null)
        || ((lang = req.getParameter("id")) != null)
        || ((lang = I18n.getLocale().getLanguage()) != null)) {
      if (!I18n.isSupportedLanguage(lang)) {
        getLogger().logDebug("Falling back to default language - Unsupported lang = " + lang);
        lang = DEFAULT_LANGUAGE;
      }
      I18n.setLocale(new Locale(lang));
    }

    // Lowercase Chinese variants are mapped to the spellings used in the file names, after the
    // support check has run. For example, locale=zh_tw sets the locale, then reads LA_zh_TW and
    // captions_zh_TW.
    if (lang.equals("zh_tw")) {
      lang = "zh_TW";
    } else if (lang.equals("zh_cn")) {
      lang = "zh";
    }

    String pathInfo = req.getPathInfo();
    // With no extra path, the full setup page is rendered with the main release license, the terms
    // of use, the language list and both state flags.
    if (pathInfo == null) {
      Page page = new Page(this, req);
      page.put("caption_hash", getCaptions(lang));
      page.put("language_text", getLicenseTextHTML(lang, FOLDER_LA_REL));
      page.put("tou", getIbmTouHTML());
      page.put("languages", I18n.getSupportedLanguages());
      page.put("locale", I18n.getLocale().getLanguage());
      page.put("appliance_configured", Boolean.toString(isConfigured()));
      page.put("sla_accepted", Boolean.toString(isAccepted()));
      page.put("no_menu", true);
      page.put("non_ibm_url", "/setup_service_agreements/non_ibm_text");
      resp.setStatus(HttpServletResponse.SC_OK);
      page.process(resp.getWriter());
    } else if (pathInfo.equals("/mga")) {
      // Each product sub-path renders the same view inside the minimal template, with that
      // product's license and a matching link to its non-IBM text.
      Page page = new Page(this, req, "/setup_service_agreements/view.html", "/minimal.html");
      page.setTemplateName("/minimal.html");
      page.put("caption_hash", getCaptions(lang));
      page.put("language_text", getLicenseTextHTML(lang, FOLDER_LAMGA_REL));
      page.put("non_ibm_url", "/setup_service_agreements/non_ibm_text/mga");
      resp.setStatus(HttpServletResponse.SC_OK);
      page.process(resp.getWriter());
    } else if (pathInfo.equals("/bridge")) {
      Page page = new Page(this, req, "/setup_service_agreements/view.html", "/minimal.html");
      page.setTemplateName("/minimal.html");
      page.put("caption_hash", getCaptions(lang));
      page.put("language_text", getLicenseTextHTML(lang, FOLDER_LABRIDGE_REL));
      page.put("non_ibm_url", "/setup_service_agreements/non_ibm_text/bridge");
      resp.setStatus(HttpServletResponse.SC_OK);
      page.process(resp.getWriter());
    } else if (pathInfo.equals("/idaas")) {
      Page page = new Page(this, req, "/setup_service_agreements/view.html", "/minimal.html");
      page.setTemplateName("/minimal.html");
      page.put("caption_hash", getCaptions(lang));
      page.put("language_text", getLicenseTextHTML(lang, FOLDER_LAIDAAS_REL));
      page.put("non_ibm_url", "/setup_service_agreements/non_ibm_text/idaas");
      resp.setStatus(HttpServletResponse.SC_OK);
      page.process(resp.getWriter());
    } else if (pathInfo.equals("/wga")) {
      Page page = new Page(this, req, "/setup_service_agreements/view.html", "/minimal.html");
      page.setTemplateName("/minimal.html");
      page.put("caption_hash", getCaptions(lang));
      page.put("language_text", getLicenseTextHTML(lang, FOLDER_LAWGA_REL));
      page.put("non_ibm_url", "/setup_service_agreements/non_ibm_text/wga");
      resp.setStatus(HttpServletResponse.SC_OK);
      page.process(resp.getWriter());
    } else if (pathInfo.contains("/non_ibm_text")) {
      Page page = new Page(this, req, "/setup_service_agreements/non_ibm_text.html", "/minimal.html");
      page.setTemplateName("/minimal.html");
      if (pathInfo.contains("/wga")) {
        page.put("non_ibm_lic_text", getNonIbmText(FOLDER_LAWGA_REL));
      } else if (pathInfo.contains("/bridge")) {
        page.put("non_ibm_lic_text", getNonIbmText(FOLDER_LABRIDGE_REL));
      } else if (pathInfo.contains("/idaas")) {
        page.put("non_ibm_lic_text", getNonIbmText(FOLDER_LAIDAAS_REL));
      } else if (pathInfo.contains("/mga")) {
        page.put("non_ibm_lic_text", getNonIbmText(FOLDER_LAWGA_REL));
      } else {
        page.put("non_ibm_lic_text", getNonIbmText(FOLDER_LA_REL));
      }
      resp.setStatus(HttpServletResponse.SC_OK);
      page.process(resp.getWriter());
    } else if (pathInfo.equals("/select_language")) {
      // Returns the captions plus a "text" entry holding the license HTML; the type map whitelists
      // every key for the JSON output.
      HashMap<String, String> captions_hash = selectLanguage(lang, FOLDER_LA_REL);
      // The type map lists every key of the result, so all captions plus "text" are emitted in the
      // JSON.
      final Map typeMap = literals.Map(literals.Tuple(HashMap.class, literals.Array(captions_hash.keySet().toArray(new String[0]))));
      resp.setContentType("application/json");
      resp.setStatus(HttpServletResponse.SC_OK);
      resp.getWriter().write(Json.toJson(captions_hash, typeMap));
    } else {
      getLogger().logDebug("Unsupported path = " + pathInfo);
      resp.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
    }
  }

  @Override
  protected void doPost(MesaRequest req, MesaResponse resp) throws Exception {
    String pathInfo = req.getPathInfo();
    // Accepting from the setup page records acceptance and then continues to the dashboard if the
    // appliance is already configured, otherwise to FIPS configuration, passing the current locale
    // along.
    if (pathInfo == null) {
      setSla();
      if (isConfigured()) {
        resp.sendRedirect("/dashboard?locale=" + I18n.getLocale().getLanguage());
      } else {
        resp.sendRedirect("/fips_cfg?locale=" + I18n.getLocale().getLanguage());
      }
    } else if (pathInfo.equals("/decline")) {
      // Declining removes any earlier acceptance and sends the user to login.
      unsetSla();
      resp.sendRedirect("/login");
    } else {
      getLogger().logDebug("Unsupported path = " + pathInfo);
      resp.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
    }
  }

  @Override
  protected void doRestGet(MesaRequest req, MesaResponse resp, String uuid, String[] subpath) throws Exception {
    switch (uuid) {
    case "accepted":
      getAcceptedRest(req, resp);
      break;
    case "non_ibm":
      // The route pattern for non_ibm always captures one group, so subpath[0] holds the product
      // name.
      getNonIBMRest(req, resp, subpath[0]);
      break;
    default:
      resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
    }
  }

  final void getAcceptedRest(MesaRequest req, MesaResponse resp)
      throws IOException {
    resp.setStatus(HttpServletResponse.SC_OK);
    resp.getWriter().write("{\"accepted\":" + Boolean.toString(isAccepted()) + "}");
  }

  /**
   * Unknown product names get a 404 with no body. As in the HTML branch, mga serves the wga
   * folder's text.
   */
  final void getNonIBMRest(MesaRequest req, MesaResponse resp, String uuid)
      throws FileNotFoundException, IOException {
    String lics = "";
    switch (uuid) {
    case "wga":
      lics = getNonIbmTextRest(FOLDER_LAWGA_REL);
      break;
    case "mga":
      lics = getNonIbmTextRest(FOLDER_LAWGA_REL);
      break;
    case "bridge":
      lics = getNonIbmTextRest(FOLDER_LABRIDGE_REL);
      break;
    case "idaas":
      lics = getNonIbmTextRest(FOLDER_LAIDAAS_REL);
      break;
    default:
      resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    resp.setStatus(HttpServletResponse.SC_OK);
    // The raw file text is wrapped under the key "sla" without the REST escaping that the main
    // license text gets.
    resp.getWriter().write(new MesaJson("sla", lics).toString());
  }

  @Override
  protected void doRestGet(MesaRequest req, MesaResponse resp) throws Exception {
    // getLanguage applies the same selection and Chinese mapping as doGet, including updating the
    // current locale.
    String lang = getLanguage(req);
    resp.setStatus(HttpServletResponse.SC_OK);
    resp.getWriter().write(new MesaJson("sla", getLicenseTextRest(lang, FOLDER_LA_REL)).toString());
  }

  @Override
  protected void doRestUpdate(MesaRequest req, MesaResponse resp, String uuid, String[] subpath) throws Exception {
    MesaJson json = new MesaJson(req.getBodyAsString());
    // The body's "accepted" flag is read with true passed as the fallback, so a PUT that omits the
    // flag records acceptance.
    boolean update = json.getBoolean("accepted", true);

    if (update) {
      setSla();
    } else {
      unsetSla();
    }
    // The reply reflects the marker file after the change, not the value that was sent.
    getAcceptedRest(req, resp);
  }

  private final HashMap<String, String> selectLanguage(String lang, String folder) throws IOException {
    HashMap<String, String> captions_hash = getCaptions(lang);
    String file_content = getLicenseTextHTML(lang, folder);
    captions_hash.put("text", file_content);
    return captions_hash;
  }

  private void setSla() throws IOException {
    // unsetSla deletes any existing marker and returns its File, so the marker is always rewritten
    // fresh with the text "accepted".
    File f = unsetSla();
    FileWriter fw = new FileWriter(f);
    BufferedWriter write = new BufferedWriter(fw);
    write.write("accepted");
    write.close();
    fw.close();
  }

  private final File unsetSla() {
    File f = new File(FOLDER_STATE + SLA_ACCEPT_FILE);
    if (f.exists()) {
      f.delete();
    }
    return f;
  }

  /**
   * Any failure to read the requested language, including the FileNotFoundException from
   * getFileContents for a missing file, falls back to the English file. If that is missing too,
   * the exception propagates to the handler.
   */
  private String getLicenseText(String language, String folder)
      throws FileNotFoundException, IOException {
    String fname_base = FOLDER_SLA + folder;
    String license_text;
    try {
      license_text = getFileContents(fname_base + "LA_"
          + language);
    } catch (Exception e) {
      license_text = getFileContents(fname_base + "LA_"
          + DEFAULT_LANGUAGE);
    }
    return license_text;
  }

  private String getLicenseTextHTML(String language, String folder)
      throws FileNotFoundException, IOException {
    return formatFileTextHTML(getLicenseText(language, folder));
  }

  private String getLicenseTextRest(String language, String folder)
      throws FileNotFoundException, IOException {
    return formatFileTextRest(getLicenseText(language, folder));
  }

  /**
   * The English captions are loaded first and the requested language is laid over them. Any key
   * the translation lacks, or leaves empty, keeps its English caption. A missing caption file
   * yields an empty map rather than an error.
   */
  private HashMap<String, String> getCaptions(String language)
      throws IOException {
    HashMap<String, String> captions_hash = getCaptionsFromFile(DEFAULT_LANGUAGE);
    try {
      captions_hash.putAll(getCaptionsFromFile(language));
    } catch (IOException e) {
      throw e;
    }
    return captions_hash;
  }

  private final HashMap<String, String> getCaptionsFromFile(String language)
      throws IOException {
    HashMap<String, String> captions_hash = new HashMap<String, String>();
    File f = new File(FOLDER_SLA
        + CAPTIONS_FILE + language);
    if (f.exists()) {
      BufferedReader input = new BufferedReader(
          new InputStreamReader(new FileInputStream(f), "UTF-8"));
      try {
        String line = null;
        while ((line = input.readLine()) != null) {
          // Each line is treated as key=value. Only the first two '=' fields are used and double
          // quotes are removed from the value, so title="Terms" becomes title -> Terms. Empty
          // values are skipped so that the English fallback stays in place.
          String value[] = line.split("=");
          String string = value[1].replaceAll("\"", "");
          if (!string.isEmpty()) {
            captions_hash.put(value[0], string);
          }
        }
      } catch (IOException e) {
        throw e;
      } finally {
        // The reader is closed in finally, whether the loop ends normally or by exception.
        input.close();
      }
    }
    return captions_hash;
  }

  private final String getNonIbmText(String folder)
      throws FileNotFoundException, IOException {
    String path = FOLDER_SLA + folder;
    return formatFileTextHTML(getFileContents(path + "non_ibm_license"));
  }

  private final String getNonIbmTextRest(String folder)
      throws FileNotFoundException, IOException {
    String path = FOLDER_SLA + folder;
    return getFileContents(path + "non_ibm_license");
  }

  private final String getIbmTouHTML() throws FileNotFoundException,
      IOException {
    return formatFileTextHTML(getFileContents(FOLDER_SLA
        + SLA_TOU_FILE));
  }

  /**
   * Reads the whole file as UTF-8 in 4096-character chunks. A missing file throws
   * FileNotFoundException instead of returning empty text, and the license fallback depends on
   * that.
   */
  private final String getFileContents(final String filename) throws IOException,
      FileNotFoundException {
    String response = "";

    File f = new File(filename);
    if (f.exists()) {
      BufferedReader input = new BufferedReader(
          new InputStreamReader(new FileInputStream(f), "UTF-8"));
      StringBuilder sb = new StringBuilder();
      char[] buffer = new char[4096];
      int read;
      while ((read = input.read(buffer)) >= 0) {
        sb.append(buffer, 0, read);
      }

      response = sb.toString();
      input.close();
      input = null;
    } else {
      throw new FileNotFoundException();
    }
    return response;
  }

  private final boolean isConfigured() {
    // This marker is the same file that the setup-complete servlet creates when it finishes.
    return new File(FOLDER_STATE + APPL_CONF_FILE).exists();
  }

  private final boolean isAccepted() {
    return new File(FOLDER_STATE + SLA_ACCEPT_FILE).exists();
  }

  private final String formatFileTextHTML(final String value) {
    // Newlines become <br> so plain-text license files keep their line breaks in the page.
    return value.replaceAll("\n", "<br>").replaceAll("&", "&amp;");
  }

  private final String formatFileTextRest(final String value) {
    return value.replaceAll("\"", "\\\"").replaceAll("'", "\\'");
  }

  /**
   * This repeats doGet's language logic for the REST handler, including setting the current locale
   * as a side effect.
   */
  private final String getLanguage(MesaRequest req) {
    String lang = null;
    if (((lang = req.getParameter("locale")) != null)
        || ((lang = req.getParameter("id")) != null)
        || ((lang = I18n.getLocale().getLanguage()) != null)) {
      if (!I18n.isSupportedLanguage(lang)) {
        getLogger().logDebug("Falling back to default language - Unsupported lang = " + lang);
        lang = DEFAULT_LANGUAGE;
      }
      I18n.setLocale(new Locale(lang));
    }

    if (lang.equals("zh_tw")) {
      lang = "zh_TW";
    } else if (lang.equals("zh_cn")) {
      lang = "zh";
    }
    return lang;
  }
}
