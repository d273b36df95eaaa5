/*
 * Gathers the objects of several policy documents into one instance that serves a single response.
 * Each load overload takes a policy's object list into a per-type field and indexes every object
 * by UUID in one shared map, which byId and markInUse then read. The category loaders also copy
 * the per-type lists into one combined list (alerts, responses, sources or destinations) and sort
 * that list by name, while loadAll sorts each per-type list instead. markInUse only reaches
 * objects that a load call has already put in the map, so loading must come first.
 */
package com.ibm.mesa.network_objects;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.NameComparator;
import com.ibm.mesa.addr_host.AddressHostPolicy;
import com.ibm.mesa.addr_mask.AddressMaskPolicy;
import com.ibm.mesa.addr_range.AddressRangePolicy;
import com.ibm.mesa.address_collection.AddressCollectionPolicy;
import com.ibm.mesa.email_object.EmailPolicy;
import com.ibm.mesa.feature.logdb_object.LogdbPolicy;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jaxb.addr_host.HostAddressObjectType;
import com.ibm.mesa.jaxb.addr_mask.MaskAddressObjectType;
import com.ibm.mesa.jaxb.addr_range.RangeAddressObjectType;
import com.ibm.mesa.jaxb.address_collection.AddressCollectionType;
import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.jaxb.common.mesa.NamedEntityType;
import com.ibm.mesa.jaxb.email_object.EmailObjectType;
import com.ibm.mesa.jaxb.logdb_object.LogdbObjectType;
import com.ibm.mesa.jaxb.rsyslog_object.RsyslogObjectType;
import com.ibm.mesa.jaxb.snmp_object.SnmpObjectType;
import com.ibm.mesa.rsyslog_object.RsyslogPolicy;
import com.ibm.mesa.snmp_object.SnmpPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkObjects {

  /**
   * Per-type lists. Each load overload replaces its field with the list from the policy root,
   * except the LogDB loader, which appends to the existing list.
   */
  public List<HostAddressObjectType> hostAddressObjects = new ArrayList<HostAddressObjectType>();
  public List<RangeAddressObjectType> rangeAddressObjects = new ArrayList<RangeAddressObjectType>();
  public List<MaskAddressObjectType> maskAddressObjects = new ArrayList<MaskAddressObjectType>();
  public List<AddressCollectionType> addressCollectionObjects = new ArrayList<AddressCollectionType>();
  public List<SnmpObjectType> snmpObjects = new ArrayList<SnmpObjectType>();
  public List<EmailObjectType> emailObjects = new ArrayList<EmailObjectType>();
  public List<LogdbObjectType> logdbObjects = new ArrayList<LogdbObjectType>();
  public List<RsyslogObjectType> rsyslogObjects = new ArrayList<RsyslogObjectType>();
  /**
   * Holds only the any-address object that addStatics creates in the constructor.
   */
  public List<NamedEntityType> addressStaticObjects = new ArrayList<NamedEntityType>();

  /**
   * alerts and responses are both filled from the same four kinds (SNMP, email, LogDB, rsyslog),
   * so after loading they hold the same objects.
   */
  public List<NamedEntityType> alerts = new ArrayList<NamedEntityType>();
  public List<NamedEntityType> responses = new ArrayList<NamedEntityType>();

  /**
   * sources and destinations are both filled from the same four address kinds: host, range, mask
   * and collection.
   */
  public List<NamedEntityType> sources = new ArrayList<NamedEntityType>();
  public List<NamedEntityType> destinations = new ArrayList<NamedEntityType>();
  public List<NamedEntityType> apps = new ArrayList<NamedEntityType>();
  public List<NamedEntityType> domains = new ArrayList<NamedEntityType>();
  public List<NamedEntityType> inspections = new ArrayList<NamedEntityType>();
  public List<NamedEntityType> schedules = new ArrayList<NamedEntityType>();

  public NetworkObjects(MesaLog logger) {
    m_logger = logger;
    // Runs before any load, so the any-address UUID is already in the map. A policy object with
    // that same UUID would replace it there.
    addStatics();
  }

  public void loadAll(AddressHostPolicy hosts, AddressRangePolicy ranges,
      AddressMaskPolicy masks, AddressCollectionPolicy collections,
      SnmpPolicy snmps, EmailPolicy emails, LogdbPolicy logdbs,
      RsyslogPolicy rsyslogs) {
    // Fills every per-type list and the map, then sorts each per-type list in place by name.
    // Nothing is copied into the category lists here, so they stay empty.
    load(hosts);
    load(ranges);
    load(masks);
    load(collections);
    load(snmps);
    load(emails);
    load(logdbs);
    load(rsyslogs);
    sort();
  }

  public void loadResponses(SnmpPolicy snmps, EmailPolicy emails,
      LogdbPolicy logdbs, RsyslogPolicy rsyslogs) {
    load(snmps);
    load(emails);
    load(logdbs);
    load(rsyslogs);
    // The per-type lists are appended only after all four loads. responses then holds SNMP, email,
    // LogDB and rsyslog objects in that order until sort reorders them by name.
    responses.addAll(snmpObjects);
    responses.addAll(emailObjects);
    responses.addAll(logdbObjects);
    responses.addAll(rsyslogObjects);
    sort(responses);
  }

  public void loadAlerts(SnmpPolicy snmps, EmailPolicy emails,
      LogdbPolicy logdbs, RsyslogPolicy rsyslogs) {
    load(snmps);
    load(emails);
    load(logdbs);
    load(rsyslogs);
    // Same loading as loadResponses; only the target list differs.
    alerts.addAll(snmpObjects);
    alerts.addAll(emailObjects);
    alerts.addAll(logdbObjects);
    alerts.addAll(rsyslogObjects);
    sort(alerts);
  }
  public void loadSources(AddressHostPolicy hosts, AddressRangePolicy ranges,
      AddressMaskPolicy masks, AddressCollectionPolicy collections) {
    load(hosts);
    load(ranges);
    load(masks);
    load(collections);
    // The four address kinds are merged and then sorted by name. loadDestinations repeats the same
    // steps for destinations.
    sources.addAll(hostAddressObjects);
    sources.addAll(rangeAddressObjects);
    sources.addAll(maskAddressObjects);
    sources.addAll(addressCollectionObjects);
    sort(sources);
  }

  public void loadDestinations(AddressHostPolicy hosts, AddressRangePolicy ranges,
      AddressMaskPolicy masks, AddressCollectionPolicy collections) {
    load(hosts);
    load(ranges);
    load(masks);
    load(collections);
    destinations.addAll(hostAddressObjects);
    destinations.addAll(rangeAddressObjects);
    destinations.addAll(maskAddressObjects);
    destinations.addAll(addressCollectionObjects);
    sort(destinations);
  }

  public void load(AddressHostPolicy p) {
    // The field now refers to the list that the policy root returns, so a later sort reorders that
    // list. Each object is indexed by UUID, and when a UUID repeats, the later object wins.
    hostAddressObjects = p.getRoot().getHostAddressObjects();
    for (HostAddressObjectType obj : hostAddressObjects) {
      m_objectMap.put(obj.getUUID(), obj);
    }
  }

  public void load(AddressRangePolicy p) {
    rangeAddressObjects = p.getRoot().getRangeAddressObjects();
    for (RangeAddressObjectType obj : rangeAddressObjects) {
      m_objectMap.put(obj.getUUID(), obj);
    }
  }

  public void load(AddressMaskPolicy p) {
    maskAddressObjects = p.getRoot().getMaskAddressObjects();
    for (MaskAddressObjectType obj : maskAddressObjects) {
      m_objectMap.put(obj.getUUID(), obj);
    }
  }

  public void load(AddressCollectionPolicy p) {
    addressCollectionObjects = p.getRoot().getAddressCollectionObjects();
    for (AddressCollectionType obj : addressCollectionObjects) {
      m_objectMap.put(obj.getUUID(), obj);
    }
  }

  public void load(SnmpPolicy p) {
    snmpObjects = p.getRoot().getSnmpObjects();
    for (SnmpObjectType obj : snmpObjects) {
      m_objectMap.put(obj.getUUID(), obj);
    }
  }

  public void load(EmailPolicy p) {
    emailObjects = p.getRoot().getEmailObjects();
    for (EmailObjectType obj : emailObjects) {
      m_objectMap.put(obj.getUUID(), obj);
    }
  }

  public void load(LogdbPolicy p) {
    List<LogdbObjectType> logdbPolicyObjects = p.getRoot().getLogdbObjects();
    // Exactly one LogDB object is expected. With zero or several objects, only a warning is
    // logged, and neither logdbObjects nor the map gets anything from this policy.
    if (logdbPolicyObjects.size() != 1) {
      m_logger.logWarn("LogDB Object not found");
      return;
    }

    // fix up its static data
    LogdbObjectType localLog = logdbPolicyObjects.get(0);
    // The name and comment are overwritten with localized text, and the type and deletability with
    // fixed values. This happens on the policy's own object, before it is listed and indexed.
    localLog.setName(I18n.t("logdb_object.local_log_name"));
    localLog.setComment(I18n.t("logdb_object.local_log_comment"));
    localLog.setObjType("logdb");
    localLog.setDeletable(false);
    // Unlike the other loaders, this appends to the existing list instead of replacing the field.
    logdbObjects.add(localLog);
    m_objectMap.put(localLog.getUUID(), localLog);
  }

  public void load(RsyslogPolicy p) {
    rsyslogObjects = p.getRoot().getRsyslogObjects();
    for (RsyslogObjectType obj : rsyslogObjects) {
      m_objectMap.put(obj.getUUID(), obj);
    }
  }

  public void markInUse(List<EntityRefType> entities) {
    // A null list is accepted and does nothing. References whose UUID is not in the map are
    // skipped without error, so only objects loaded into this instance can be flagged.
    if (entities == null)
      return;
    for (EntityRefType e : entities) {
      if (m_objectMap.containsKey(e.getUUID()))
        m_objectMap.get(e.getUUID()).setInUse(true);
    }
  }

  /**
   * Returns null for a UUID that was never loaded or added as a static object; the servlet turns
   * that into a 404.
   */
  public NamedEntityType byId(String uuid) {
    return m_objectMap.get(uuid);
  }

  /**
   * Returns the live map itself, not a copy, so changes made through it are seen by byId and
   * markInUse.
   */
  public Map<String, NamedEntityType> getAllLoaded() {
    return m_objectMap;
  }

  /**
   * Always returns true.
   */
  boolean addStatics() {
    // static, read-only "any address" object
    NamedEntityType any = new NamedEntityType();
    // The fixed UUID gives the any-address object the same identity in every instance. The object
    // is marked neither editable nor deletable.
    any.setUUID("a4a32410-394a-012e-4714-0017f2db32a6");
    any.setObjType("any-address");
    any.setName(I18n.t("any_address"));
    any.setComment(I18n.t("any_addr_comment"));
    any.setEditable(false);
    any.setDeletable(false);
    addressStaticObjects.add(any);
    m_objectMap.put(any.getUUID(), any);

    return true;
  }

  void sort(List<? extends NamedEntityType> objs) {
    // Sorts in place with NameComparator, so the list passed in must be modifiable.
    Collections.sort(objs, m_nameCompare);
  }

  void sort() {
    sort(hostAddressObjects);
    sort(rangeAddressObjects);
    sort(maskAddressObjects);
    sort(addressCollectionObjects);
    sort(snmpObjects);
    sort(emailObjects);
    sort(logdbObjects);
    sort(rsyslogObjects);
  }

  /**
   * UUID index shared by all kinds, filled by every load overload and by addStatics.
   */
  private Map<String, NamedEntityType> m_objectMap = new HashMap<String, NamedEntityType>();

  private Comparator<NamedEntityType> m_nameCompare = new NameComparator();

  private MesaLog m_logger;

}
