/*
 * Serves read-only JSON views of network objects over GET. Each request builds a fresh
 * NetworkObjects from only the policy documents its route needs, flags objects in use, and
 * serializes either the whole instance or one object found by UUID. Json.toJson receives a map
 * from class to field names that decides which properties are written. The base table covers the
 * object types, and an extra entry for NetworkObjects chooses which of its lists appear. The route
 * names from the path tuples select the case in doRestGet.
 */
package com.ibm.mesa.network_objects;

import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.addr_host.AddressHostPolicy;
import com.ibm.mesa.addr_mask.AddressMaskPolicy;
import com.ibm.mesa.addr_range.AddressRangePolicy;
import com.ibm.mesa.address_collection.AddressCollectionPolicy;
import com.ibm.mesa.email_object.EmailPolicy;
import com.ibm.mesa.feature.logdb_object.LogdbPolicy;
import com.ibm.mesa.feature.system_alert.SystemAlertPolicy;
import com.ibm.mesa.jaxb.addr_host.HostAddressObjectType;
import com.ibm.mesa.jaxb.addr_mask.MaskAddressObjectType;
import com.ibm.mesa.jaxb.addr_range.RangeAddressObjectType;
import com.ibm.mesa.jaxb.address_collection.AddressCollectionType;
import com.ibm.mesa.jaxb.common.mesa.AddressObjectType;
import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.jaxb.common.mesa.NamedEntityType;
import com.ibm.mesa.jaxb.email_object.EmailObjectType;
import com.ibm.mesa.jaxb.logdb_object.LogdbObjectType;
import com.ibm.mesa.jaxb.rsyslog_object.RsyslogObjectType;
import com.ibm.mesa.jaxb.snmp_object.SnmpObjectType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.rsyslog_object.RsyslogPolicy;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.snmp_object.SnmpPolicy;
import com.ibm.mesa.types.Tuple2;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class NetworkObjectsServlet extends MesaServlet {
  /**
   * Class-to-field-names table passed to Json.toJson. Every request copies it into a new map, so
   * per-route additions never change this shared table.
   */
  static final Map<Class, String[]> BASE_JSON_FIELDS = literals.Map(
      literals.Tuple(NamedEntityType.class, literals.Array(
          "uuid", "name", "comment", "objType", "inUse", "editable",
          "deletable", "isDefault")),
      literals.Tuple(EntityRefType.class, literals.Array("uuid", "objType")),
      literals.Tuple(AddressObjectType.class, literals.Array("adapters", "vlanId")),
      literals.Tuple(HostAddressObjectType.class, literals.Array("value")),
      literals.Tuple(RangeAddressObjectType.class, literals.Array("value")),
      literals.Tuple(MaskAddressObjectType.class, literals.Array("value")),
      literals.Tuple(AddressCollectionType.class, literals.Array("addresses")),
      literals.Tuple(SnmpObjectType.class,
          literals.Array("trapAddress", "trapPort", "trapCommunity",
              "trapVersion", "trapNotificationType", "userName",
              "authEnabled", "authType", "privEnabled",
              "privType", "informSnmpEngineID",
              "informTimeout")),
      literals.Tuple(EmailObjectType.class,
          literals.Array("smtpServer", "smtpPort", "from", "to")),
      literals.Tuple(LogdbObjectType.class,
          literals.Array("aclEventsAllocation", "ipsEventsAllocation",
              "sysEventsAllocation")),
      literals.Tuple(RsyslogObjectType.class,
          literals.Array("collector", "collectorPort",
              "collectorLeef")),
      literals.Tuple(Object.class, literals.Array("")));
  /**
   * Lists written for the route without a path name. The category lists such as sources are
   * absent, so this view shows objects grouped by type plus the static any-address object.
   */
  static Map<Class, String[]> ALL_JSON_FIELDS = literals.Map(
      literals.Tuple(NetworkObjects.class,
          literals.Array("hostAddressObjects", "rangeAddressObjects",
              "maskAddressObjects", "addressCollectionObjects", "snmpObjects",
              "emailObjects", "logdbObjects", "rsyslogObjects",
              "addressStaticObjects"))
      );
  /**
   * Matches a lowercase 8-4-4-4-12 hex UUID with an optional leading underscore, wrapped in one
   * capturing group. Uppercase hex digits do not match.
   */
  static final String UUID_RE = "(_?[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12})";
  /**
   * Each route pairs the name the switch matches on with an anchored regex. The plural form lists
   * a category, and the singular form adds a UUID segment.
   */
  static final Tuple2<String, String> PATH_ALERTS = literals.Tuple("alerts",
      "^/alerts$");
  static final Tuple2<String, String> PATH_ALERT = literals.Tuple("alert", "^/alerts/"
      + UUID_RE + "$");
  static final Tuple2<String, String> PATH_SOURCES = literals.Tuple("sources",
      "^/sources$");
  static final Tuple2<String, String> PATH_SOURCE = literals.Tuple("source", "^/sources/"
      + UUID_RE + "$");
  static final Tuple2<String, String> PATH_DESTINATIONS = literals.Tuple("destinations",
      "^/destinations$");
  static final Tuple2<String, String> PATH_DESTINATION = literals.Tuple("destination",
      "^/destinations/" + UUID_RE + "$");
  static final Tuple2<String, String> PATH_RESPONSES = literals.Tuple("responses",
      "^/responses$");
  static final Tuple2<String, String> PATH_RESPONSE = literals.Tuple("response",
      "^/responses/" + UUID_RE + "$");

  public NetworkObjectsServlet() {
    super(null, null);
    // Registers all ten routes, and each one then allows only GET with the json option.
    setPaths(literals.Array(PATH_BASE, PATH_UUID, PATH_ALERTS, PATH_ALERT, PATH_SOURCES,
        PATH_SOURCE, PATH_DESTINATIONS, PATH_DESTINATION, PATH_RESPONSES,
        PATH_RESPONSE));
    setOptions("json", PATH_BASE, "GET");
    setOptions("json", PATH_UUID, "GET");
    setOptions("json", PATH_ALERTS, "GET");
    setOptions("json", PATH_ALERT, "GET");
    setOptions("json", PATH_SOURCES, "GET");
    setOptions("json", PATH_SOURCE, "GET");
    setOptions("json", PATH_DESTINATIONS, "GET");
    setOptions("json", PATH_DESTINATION, "GET");
    setOptions("json", PATH_RESPONSES, "GET");
    setOptions("json", PATH_RESPONSE, "GET");
  }

  private static final long serialVersionUID = 1L;

  @Override
  protected void doRestGet(MesaRequest req, MesaResponse res) throws Exception {

    // Loads every kind, then writes the per-type lists named in ALL_JSON_FIELDS.
    NetworkObjects data = loadAll(req);

    res.setStatus(200);
    // A new map per request merges both static tables, leaving them unchanged.
    Map<Class, String[]> fldNames = new HashMap<Class, String[]>();
    fldNames.putAll(BASE_JSON_FIELDS);
    fldNames.putAll(ALL_JSON_FIELDS);
    res.getWriter().write(Json.toJson(data, fldNames));
  }

  @Override
  protected void doRestGet(MesaRequest request, MesaResponse response,
      String path, String[] args) throws Exception {
    // The plural and singular names of each category share one case. For example, "alerts" for
    // /alerts and "alert" for /alerts/<uuid> both reach the alerts branch, and args decides which
    // view is written.
    switch (path) {
    case "uuid": {
      // The object is looked up among everything loadAll indexed, including the any-address
      // object, and a miss sends 404. Only BASE_JSON_FIELDS is needed because just that one object
      // is serialized.
      NetworkObjects allNetworkObjects = loadAll(request);
      response.setStatus(200);
      NamedEntityType obj = allNetworkObjects.byId(args[0]);
      if (obj != null) {
        response.setStatus(200);
        Map<Class, String[]> fldNames = new HashMap<Class, String[]>();
        fldNames.putAll(BASE_JSON_FIELDS);
        response.getWriter().write(Json.toJson(obj, fldNames));
      } else {
        response.setStatus(404);
      }
      break;
    }
    case "alerts":
    case "alert": {
      Map<Class, String[]> fldNames = new HashMap<Class, String[]>();
      fldNames.putAll(BASE_JSON_FIELDS);
      // For the list view, only the alerts list of NetworkObjects is written; the per-type lists
      // are left out.
      fldNames.put(NetworkObjects.class, literals.Array("alerts"));
      NetworkObjects networkObjects = loadAlerts(request);
      response.setStatus(200);
      // No argument means the plural route, and the whole instance is written with just alerts.
      // With a UUID, byId searches every object loaded into this instance, and a miss overrides
      // the earlier 200 with 404.
      if (args.length == 0) {
        response.getWriter().write(Json.toJson(networkObjects, fldNames));
      } else {
        NamedEntityType obj = networkObjects.byId(args[0]);
        if (obj != null) {
          response.setStatus(200);
          response.getWriter().write(Json.toJson(obj, fldNames));
        } else {
          response.setStatus(404);
        }
      }
      break;
    }
    case "responses":
    case "response": {
      Map<Class, String[]> fldNames = new HashMap<Class, String[]>();
      fldNames.putAll(BASE_JSON_FIELDS);
      // Same pattern as the alerts case, but it writes the responses list built by loadResponses.
      fldNames.put(NetworkObjects.class, literals.Array("responses"));
      NetworkObjects networkObjects = loadResponses(request);
      response.setStatus(200);
      if (args.length == 0) {
        response.getWriter().write(Json.toJson(networkObjects, fldNames));
      } else {
        NamedEntityType obj = networkObjects.byId(args[0]);
        if (obj != null) {
          response.setStatus(200);
          response.getWriter().write(Json.toJson(obj, fldNames));
        } else {
          response.setStatus(404);
        }
      }
      break;
    }
    case "sources":
    case "source": {
      Map<Class, String[]> fldNames = new HashMap<Class, String[]>();
      fldNames.putAll(BASE_JSON_FIELDS);
      // Same pattern, but only the four address kinds are loaded, and the sources list is written.
      fldNames.put(NetworkObjects.class, literals.Array("sources"));
      NetworkObjects networkObjects = loadSources(request);
      response.setStatus(200);
      if (args.length == 0) {
        response.getWriter().write(Json.toJson(networkObjects, fldNames));
      } else {
        NamedEntityType obj = networkObjects.byId(args[0]);
        if (obj != null) {
          response.setStatus(200);
          response.getWriter().write(Json.toJson(obj, fldNames));
        } else {
          response.setStatus(404);
        }
      }
      break;
    }
    case "destinations":
    case "destination": {
      Map<Class, String[]> fldNames = new HashMap<Class, String[]>();
      fldNames.putAll(BASE_JSON_FIELDS);
      // Same pattern as sources, but it fills and writes the destinations list.
      fldNames.put(NetworkObjects.class, literals.Array("destinations"));
      NetworkObjects networkObjects = loadDestinations(request);
      response.setStatus(200);
      if (args.length == 0) {
        response.getWriter().write(Json.toJson(networkObjects, fldNames));
      } else {
        NamedEntityType obj = networkObjects.byId(args[0]);
        if (obj != null) {
          response.setStatus(200);
          response.getWriter().write(Json.toJson(obj, fldNames));
        } else {
          response.setStatus(404);
        }
      }
      break;
    }
    default:
      // Any other route name ends the request by throwing FileNotFoundException.
      throw new FileNotFoundException();
    }
  }

  /**
   * Builds a fresh instance per request from eight policy documents. markInUse must follow loading
   * because it only flags objects already in the map.
   */
  private NetworkObjects loadAll(MesaRequest request) throws Exception {
    NetworkObjects allObjects = new NetworkObjects(getLogger());

    allObjects.loadAll(
        loadPolicy(AddressHostPolicy.class, AddressHostPolicy.DOC_TYPE,
            request),
        loadPolicy(AddressRangePolicy.class, AddressRangePolicy.DOC_TYPE,
            request),
        loadPolicy(AddressMaskPolicy.class, AddressMaskPolicy.DOC_TYPE,
            request),
        loadPolicy(AddressCollectionPolicy.class,
            AddressCollectionPolicy.DOC_TYPE, request),
        loadPolicy(SnmpPolicy.class, SnmpPolicy.DOC_TYPE, request),
        loadPolicy(EmailPolicy.class, EmailPolicy.DOC_TYPE, request),
        loadPolicy(LogdbPolicy.class, LogdbPolicy.DOC_TYPE, request),
        loadPolicy(RsyslogPolicy.class, RsyslogPolicy.DOC_TYPE, request));
    markInUse(allObjects, request);
    return allObjects;
  }

  private NetworkObjects loadResponses(MesaRequest request) throws Exception {
    NetworkObjects allObjects = new NetworkObjects(getLogger());

    // Loads only the four response kinds, so the address lists and addressCollectionObjects keep
    // their initial empty lists.
    allObjects.loadResponses(
        loadPolicy(SnmpPolicy.class, SnmpPolicy.DOC_TYPE, request),
        loadPolicy(EmailPolicy.class, EmailPolicy.DOC_TYPE, request),
        loadPolicy(LogdbPolicy.class, LogdbPolicy.DOC_TYPE, request),
        loadPolicy(RsyslogPolicy.class, RsyslogPolicy.DOC_TYPE, request));
    markInUse(allObjects, request);
    return allObjects;
  }

  private NetworkObjects loadAlerts(MesaRequest request) throws Exception {
    NetworkObjects allObjects = new NetworkObjects(getLogger());

    // Same four documents as loadResponses; only the combined list differs.
    allObjects.loadAlerts(
        loadPolicy(SnmpPolicy.class, SnmpPolicy.DOC_TYPE, request),
        loadPolicy(EmailPolicy.class, EmailPolicy.DOC_TYPE, request),
        loadPolicy(LogdbPolicy.class, LogdbPolicy.DOC_TYPE, request),
        loadPolicy(RsyslogPolicy.class, RsyslogPolicy.DOC_TYPE, request));
    markInUse(allObjects, request);
    return allObjects;
  }

  private NetworkObjects loadSources(MesaRequest request) throws Exception {
    NetworkObjects allObjects = new NetworkObjects(getLogger());

    // Loads only the four address kinds, so the response kinds are absent from the map.
    allObjects.loadSources(
        loadPolicy(AddressHostPolicy.class, AddressHostPolicy.DOC_TYPE, request),
        loadPolicy(AddressRangePolicy.class, AddressRangePolicy.DOC_TYPE, request),
        loadPolicy(AddressMaskPolicy.class, AddressMaskPolicy.DOC_TYPE, request),
        loadPolicy(AddressCollectionPolicy.class, AddressCollectionPolicy.DOC_TYPE, request));
    markInUse(allObjects, request);
    return allObjects;
  }

  private NetworkObjects loadDestinations(MesaRequest request) throws Exception {
    NetworkObjects allObjects = new NetworkObjects(getLogger());

    // Same four documents as loadSources, collected into destinations instead.
    allObjects.loadDestinations(
        loadPolicy(AddressHostPolicy.class, AddressHostPolicy.DOC_TYPE,
            request),
        loadPolicy(AddressRangePolicy.class, AddressRangePolicy.DOC_TYPE,
            request),
        loadPolicy(AddressMaskPolicy.class, AddressMaskPolicy.DOC_TYPE,
            request),
        loadPolicy(AddressCollectionPolicy.class,
            AddressCollectionPolicy.DOC_TYPE, request));

    markInUse(allObjects, request);
    return allObjects;
  }

  /**
   * Flags objects referenced from other policies. On a /responses request,
   * addressCollectionObjects is still empty, so only the system alert policy's response references
   * are flagged. On /sources, those response references match nothing in the map and are skipped.
   */
  void markInUse(NetworkObjects networkObjects, MesaRequest request)
      throws Exception {

    // Outside the Appliance deployment model, nothing is flagged, and inUse keeps whatever the
    // policy data held.
    if (!MesaProperties.DeploymentModel.equals("Appliance"))
      return;

    // mark the addresses referenced by address collections as in use
    for (AddressCollectionType col : networkObjects.addressCollectionObjects)
      networkObjects.markInUse(col.getAddresses());

    // and the responses referenced by the system alert policy
    networkObjects.markInUse(loadPolicy(SystemAlertPolicy.class,
        SystemAlertPolicy.DOC_TYPE, request).getRoot().getResponses());
  }
}
