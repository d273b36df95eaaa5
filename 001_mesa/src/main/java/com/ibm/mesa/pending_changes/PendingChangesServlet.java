/*
 * Serves the pending-changes pipeline over REST and renders the restart pages from a minimal HTML
 * template. The REST list handler returns every stage's changes as JSON, and the update and delete
 * handlers commit or roll back through the one static pipeline. The /deploy, /forget and /count
 * GET paths are routed to commit, rollback and a change count. For the ui_restart,
 * ui_commit_restart and lmi_restart pages it also supplies a host name and an IP address for the
 * browser to reconnect to. These come from the gateway or management network policy and, when no
 * static address is set, from the live interface through a shell command.
 */
package com.ibm.mesa.pending_changes;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.MesaTuningMap;
import com.ibm.mesa.Page;
import com.ibm.mesa.common.CommandFailedToExecuteException;
import com.ibm.mesa.common.MesaCommand;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.feature.gw_net.GwNetPolicy;
import com.ibm.mesa.feature.management_network.ManagementNetworkPolicy;
import com.ibm.mesa.jaxb.gw_net.v1_1.InterfaceObjectType;
import com.ibm.mesa.jaxb.gw_net.v1_1.Ipv4AddressObjectType;
import com.ibm.mesa.jaxb.management_network.MgmtInterfaceType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.sp.DocumentStoreException;
import com.ibm.mesa.types.Tuple2;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("unchecked")
public class PendingChangesServlet extends MesaServlet {
  MesaLog _logger = new MesaLog(this.getClass().getName());
  /**
   * Built once when the class loads and shared by every request; if its constructor throws, the
   * class fails to initialise.
   */
  private static PendingChangesPipeline PIPELINE = new PendingChangesPipeline();
  private static final long serialVersionUID = 1L;

  /**
   * JSON body of a commit; status carries the pipeline's combined code, with 1 meaning failure.
   */
  class CommitResult {
    int status;
    String ipAddress;
  }

  /**
   * Names the fields Json.toJson writes for each class, so a change list serialises as changes
   * with those five fields per entry.
   */
  static final Map<Class, String[]> TO_JSON_FIELDS = literals.Map(literals.Tuple(PendingChangesResult.class,
      literals.Array("changes")),
      literals.Tuple(PendingChange.class,
          literals.Array("policyName", "displayKey", "dateString", "owner", "ui_page")));

  /**
   * Each tuple pairs the name that parsePathInfo hands back as o1 with the regular expression
   * matched against the path info.
   */
  static final Tuple2<String, String> PATH_UI_RESTART = literals.Tuple("ui_restart", "^/ui_restart$");
  static final Tuple2<String, String> PATH_PROMPT_REBOOT = literals.Tuple("prompt_reboot", "^/prompt_reboot$");
  static final Tuple2<String, String> PATH_UI_COMMIT_RESTART = literals.Tuple("ui_commit_restart", "^/ui_commit_restart$");
  protected static final String UUID_RE_DEPLOY = "^(/deploy){1}$";
  /**
   * Deploy, forget and count share the name uuid, so the REST GET dispatch tells them apart by the
   * suffix of the first matched value.
   */
  protected static final Tuple2<String, String> PATH_UUID_DEPLOY = literals.Tuple("uuid", UUID_RE_DEPLOY);
  protected static final String UUID_RE_FORGET = "^(/forget){1}$";
  protected static final Tuple2<String, String> PATH_UUID_FORGET = literals.Tuple("uuid", UUID_RE_FORGET);
  static final Tuple2<String, String> PATH_PROXY_RES = literals.Tuple("get_proxy_restart", "^/get_proxy_restart$");
  protected static final String UUID_RE_COUNT = "^(/count){1}$";
  protected static final Tuple2<String, String> PATH_UUID_COUNT = literals.Tuple("uuid", UUID_RE_COUNT);
  static final Tuple2<String, String> PATH_LMI_RESTART = literals.Tuple("lmi_restart", "^/lmi_restart$");

  public PendingChangesServlet() {
    super();
    setPaths(literals.Array(PATH_BASE, PATH_UI_RESTART, PATH_UI_COMMIT_RESTART, PATH_UUID_DEPLOY, PATH_UUID_FORGET,
        PATH_UUID_COUNT, PATH_PROXY_RES, PATH_PROMPT_REBOOT, PATH_LMI_RESTART));

    // get_proxy_restart is registered for both json and html GET.
    setOptions("json", PATH_BASE, "GET,PUT,DELETE");
    setOptions("json", PATH_UUID_DEPLOY, "GET");
    setOptions("json", PATH_UUID_FORGET, "GET");
    setOptions("json", PATH_UUID_COUNT, "GET");
    setOptions("json", PATH_PROXY_RES, "GET");
    setOptions("html", PATH_UI_RESTART, "GET");
    setOptions("html", PATH_UI_COMMIT_RESTART, "GET");
    setOptions("html", PATH_PROMPT_REBOOT, "GET");
    setOptions("html", PATH_PROXY_RES, "GET");
    setOptions("html", PATH_LMI_RESTART, "GET");
  }

  @Override
  protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
    if ((request.parsePathInfo(getPaths())) == null) {
      getLogger().logInfo("invalid request, pathInfo not supported:" + request.getPathInfo());
      response.setStatus(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    doGetPage(request, response);
  }

  protected void doGetPage(MesaRequest request, MesaResponse response) throws Exception {
    // Checked again so that a direct call to doGetPage also answers 404 for an unknown path.
    Tuple2<String, String[]> path = request.parsePathInfo(getPaths());
    if (path == null) {
      getLogger().logInfo("invalid request, pathInfo not supported:" + request.getPathInfo());
      response.setStatus(HttpServletResponse.SC_NOT_FOUND);
      return;
    }

    String paths = path.o1;
    Page page = new Page(this, request);
    page.setTemplateName("/minimal.html");

    // ui_commit_restart reuses the ui_restart body but points its restart at commit_and_restart,
    // the path under which PendingChangesMesa lets management network changes commit.
    if (paths.equals("ui_commit_restart")) {
      page.put("body", "/pending_changes/ui_restart.html");
      page.put("restart_uri", "commit_and_restart");
    } else {
      // Other paths name their own body, e.g. prompt_reboot loads
      // /pending_changes/prompt_reboot.html.
      page.put("body", "/pending_changes/" + paths + ".html");
      page.put("restart_uri", "restart_server");
    }

    if (paths.equals("ui_restart") || paths.equals("ui_commit_restart") || paths.equals("lmi_restart")) {
      // Host name and address for the page to reconnect to after the restart.
      if (MesaProperties.isGatewayMode()) {
        GwNetPolicy policy = loadPolicy(GwNetPolicy.class, GwNetPolicy.DOC_TYPE, request);
        // load system settings to get interface information for devices
        Document sys_settings = getDocument("system_settings", request);
        MesaTuningMap sys_settings_map = new MesaTuningMap(sys_settings.docContents);
        Map<String, String> labels = new HashMap<String, String>();
        // Builds a label-to-device map from sys.net.if.label.eth0 upward, stopping at the first
        // missing index or after eth31; e.g. labels A on eth0 and B on eth1 give {A: eth0, B:
        // eth1}.
        for (int idx = 0; idx < 32; idx++) {
          String label = "sys.net.if.label.eth" + idx;
          if (sys_settings_map.containsKey(label)) {
            labels.put(sys_settings_map.get(label), "eth" + idx);
          } else {
            break;
          }
        }
        String hosthdr = request.getHeader("Host");
        if (hosthdr != null) {
          page.put("hosthdr", hosthdr);
        }
        if (policy.getRoot().getGeneral().getHostName() != null) {
          page.put("hostname", policy.getRoot().getGeneral().getHostName());
        }
        boolean have_ip_address = false;
        String ip_address_dhcp = null;
        // Takes the first management-allowed static address of the first enabled interface that
        // has one. A DHCP interface only supplies a fallback, and only the first such interface is
        // looked up.
        for (InterfaceObjectType if_obj : policy.getRoot().getInterfaces()) {
          if (!if_obj.isEnabled()) {
            continue;
          }
          if (!if_obj.getIpv4().getDHCP().isEnabled()) {
            for (Ipv4AddressObjectType addr : if_obj.getIpv4().getAddresses()) {
              if (addr.isAllowManagement()) {
                page.put("ip_address", addr.getAddress());
                have_ip_address = true;
                break;
              }
            }
          } else if (if_obj.getIpv4().getDHCP().isAllowManagement() && (ip_address_dhcp == null)) {
            // An interface label with no matching device gives null here, since getDeviceAddress
            // returns null for a null device.
            ip_address_dhcp = getDeviceAddress(labels.get(if_obj.getLabel()), false);
          }
          if (have_ip_address) {
            break;
          }
        }
        if (!have_ip_address && (ip_address_dhcp != null)) {
          page.put("ip_address", ip_address_dhcp);
        }
      } else {
        ManagementNetworkPolicy mgtnetpolicy = loadPolicy(ManagementNetworkPolicy.class, ManagementNetworkPolicy.DOC_TYPE, request);

        if (mgtnetpolicy.getRoot().getConfig().getHostName() != null) {
          page.put("hostname", mgtnetpolicy.getRoot().getConfig().getHostName());
        }

        // If the user isn't connected using IPv6 we'll attempt to use the IPv4 address
        boolean ipv6 = InetAddress.getByName(request.getRemoteAddr()) instanceof Inet6Address;

        // The client's address family, set just above, decides whether IPv6 is tried first. For
        // ui_commit_restart only static addresses are used, and the live-interface lookup runs for
        // the other restart pages.
        boolean localHost = !paths.equals("ui_commit_restart");

        String defaultPort = mgtnetpolicy.getRoot().getConfig().getDefaultInterface();
        // Only the default management interface contributes; if several entries match, the last
        // one yielding an address sets ip_address.
        for (MgmtInterfaceType mt : mgtnetpolicy.getRoot().getMgmtInterfaces()) {

          // Pick up the default management interface
          if (mt.getPort().equals(defaultPort)) {
            String ipAddr = null;

            if (ipv6) {
              // We might be able to use an IPv6 address
              if (mt.getIP6().getStaticAddr() != null && mt.getIP6().getStaticAddr().getIpAddr() != null) {
                // If we are using a static IP address then that is preferable
                ipAddr = mt.getIP6().getStaticAddr().getIpAddr();
              } else if (localHost) {
                // Otherwise read the address from the device
                ipAddr = getMgmtIpAddr(request, defaultPort, ipv6);
              }
              // If we found one of these IPv6 addresses then use them
              if (ipAddr != null) {
                // Bracketed for use as an IPv6 literal in a URL host, e.g. fe80::1 becomes
                // [fe80::1].
                ipAddr = "[" + ipAddr + "]";
              }
            }

            // If we couldn't use IPv6 or didn't find an IPv6 address to use then try the IPv4
            // address next
            if (!ipv6 || ipAddr == null) {
              // If we are using a static IP address then that is preferable
              if (mt.getIP4().getStaticAddr() != null && mt.getIP4().getStaticAddr().getIpAddr() != null) {
                // Reached for IPv4 clients or when no IPv6 address was found; a static IPv4
                // address wins over a live lookup.
                ipAddr = mt.getIP4().getStaticAddr().getIpAddr();
              } else if (localHost) {
                // Otherwise, scan the list of interfaces and pick up the eth number for the default
                // interface which is the label.
                ipAddr = getMgmtIpAddr(request, defaultPort, false);
              }
            }

            if (ipAddr != null) {
              page.put("ip_address", ipAddr);
            }
          }
        }
      }
    }
    response.setStatus(HttpServletResponse.SC_OK);
    page.process(response.getWriter());
  }

  /**
   * Runs a shell pipeline on the named device. The IPv6 form takes the first inet6 address without
   * its prefix length, and the IPv4 form cuts the address from ifconfig's inet addr: line. Returns
   * the trimmed output, or null for a null device, a non-zero exit or empty output.
   */
  String getDeviceAddress(String device, boolean ipv6) {
    if (device == null) {
      return null;
    }
    MesaSystem.MesaSystemReturn ret = null;
    if (ipv6) {
      ret = MesaSystem.exec("sh",
          "-c", "/sbin/ip addr show " + quoteShellArg(device) + " | grep 'inet6' -m 1 | cut -d ' ' -f 6 | cut -d '/' -f 1");
    } else {
      ret = MesaSystem.exec("sh", "-c", "/sbin/ifconfig " + quoteShellArg(device) + " | grep 'inet addr:' | cut -d ':' -f 2 | cut -d ' ' -f 1");
    }
    if (ret.rc == 0 && ret.output.length() != 0) {
      return ret.output.trim();
    }
    return null;
  }

  // Quote a value so the shell treats it as a single literal argument
  private static String quoteShellArg(String value) {
    // Wraps the value in single quotes and rewrites each inner quote as '\''; e.g. a'b becomes
    // 'a'\''b'.
    return "'" + value.replace("'", "'\\''") + "'";
  }

  /**
   * Looks through the comma-separated devices in sys.net.mgmt for those whose sys.net.if.label
   * entry equals label, and returns the address of the last match. For example,
   * sys.net.mgmt=eth0,eth1 with only eth1 labelled that way gives eth1's address. Returns null
   * when sys.net.mgmt is absent or nothing matches.
   */
  String getMgmtIpAddr(MesaRequest request, String label, boolean ipv6) throws DocumentStoreException {
    String ipAddr = null;

    Document sys_settings = getDocument("system_settings", request);
    MesaTuningMap sys_settings_map = new MesaTuningMap(sys_settings.docContents);

    String mgmt = sys_settings_map.get("sys.net.mgmt");

    // Couldn't find the mgmt list
    if (mgmt == null) {
      return null;
    }
    String[] ifs = mgmt.split(",");
    for (String device : ifs) {
      String dll = "sys.net.if.label." + device;
      if (sys_settings_map.containsKey(dll) && sys_settings_map.get(dll).equals(label)) {
        ipAddr = getDeviceAddress(device, ipv6);
      }
    }
    return ipAddr;
  }

  @Override
  protected void doRestGet(MesaRequest request, MesaResponse response, String fqpath, String[] path) throws Exception {
    // Handles the uuid paths only: /deploy commits, /forget rolls back and /count counts, and
    // anything else answers 501.
    if ((fqpath != null) && fqpath.equals("uuid")) {
      if ((path.length > 0) && (path[0] != null)) {
        if (path[0].endsWith("deploy")) {
          doRestUpdate(request, response);
          return;
        }
        if (path[0].endsWith("forget")) {
          doRestDelete(request, response);
          return;
        }
        if (path[0].endsWith("count")) {
          doRestCount(request, response);
          return;
        }
      }
    }
    response.setStatus(HttpServletResponse.SC_NOT_IMPLEMENTED);
  }

  @Override
  protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
    List<PendingChange> changes = new ArrayList<PendingChange>();

    changes.addAll(PIPELINE.doPipelineGet(request));

    // Wrapped in PendingChangesResult so the JSON has a changes array, written with the fields
    // from TO_JSON_FIELDS.
    PendingChangesResult pcr = new PendingChangesResult(changes);
    response.setStatus(HttpServletResponse.SC_OK);
    response.getWriter().write(Json.toJson(pcr, TO_JSON_FIELDS));
  }

  @Override
  protected void doRestUpdate(MesaRequest request, MesaResponse response) throws Exception {

    CommitResult commit = new CommitResult();
    commit.status = doCommit(request);
    // Only status 1 sets 500; other non-zero codes such as 8 leave the default status and go back
    // in the JSON body.
    if (commit.status == 1) {
      response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    }
    // This local map shadows the static TO_JSON_FIELDS and covers only CommitResult.
    final Map<Class, String[]> TO_JSON_FIELDS =
        literals.Map(literals.Tuple(CommitResult.class, literals.Array("status", "ipAddress")));
    response.getWriter().write(Json.toJson(commit, TO_JSON_FIELDS));
  }

  public int doCommit(MesaRequest request) throws Exception {
    return PIPELINE.doPipelineCommit(request);
  }

  @Override
  protected void doRestDelete(MesaRequest request, MesaResponse response) throws Exception {
    // The rollback code is not checked and no status is set here.
    PIPELINE.doPipelineRollback(request);
  }

  protected void doRestCount(MesaRequest request, MesaResponse response) throws Exception {
    List<PendingChange> changes = new ArrayList<PendingChange>();

    changes.addAll(PIPELINE.doPipelineGet(request));

    response.setStatus(HttpServletResponse.SC_OK);
    MesaJson json = new MesaJson();
    // Counts the same combined list the list handler returns, written as a count field.
    json.add("count", changes.size());
    response.getWriter().write(json.toString());
  }

  /**
   * Runs mesa_config with the policy name and pending, and returns its trimmed stdout on exit code
   * 0; any other exit code or a failure to run gives an empty string.
   */
  public String getInstancesToRestart(String policy_name) {
    String instances = "";
    String[] cmd = new String[] { "mesa_config", policy_name, "pending" };

    try {
      MesaCommand call = new MesaCommand(cmd);
      int ret = call.getRC();

      if (ret == 0) {
        String out = call.getStdout();
        instances = out.trim();
      }
    } catch (CommandFailedToExecuteException e) {
      _logger.logDebug("An error occurred while attempting to list the pending instances. " + e.toString());
      instances = "";
    }

    return instances;
  }

  // wraps list of PendingChange objects
  public class PendingChangesResult {
    // list of PendingChanges
    public List<PendingChange> changes;

    public PendingChangesResult(List<PendingChange> changes) {
      this.changes = changes;
    }

    public List<PendingChange> getChanges() {
      return changes;
    }
  }

}
