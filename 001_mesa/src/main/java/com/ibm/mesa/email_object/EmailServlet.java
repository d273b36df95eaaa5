/*
 * Serves email objects over HTTP: an HTML page at the base path, and a JSON API that lists and
 * creates objects at the base path and reads, updates and deletes one object at the uuid path.
 * Each REST handler loads the policy for the request and changes its email object list. It calls
 * savePolicy only after a change. The two field maps limit what the JSON output shows and what a
 * client body may set.
 */
package com.ibm.mesa.email_object;

import com.ibm.mesa.NameComparator;
import com.ibm.mesa.Page;
import com.ibm.mesa.jaxb.email_object.EmailObjectType;
import com.ibm.mesa.jaxb.email_object.PolicyType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ibm.mesa.literals.*;
import static javax.servlet.http.HttpServletResponse.*;

public class EmailServlet extends MesaServlet {
  /**
   * Fields written out for each class: a policy serializes only its emailObjects list, and each
   * item serializes the eight fields listed.
   */
  final static Map<Class, String[]> TO_JSON_FIELDS = Map(
                              Tuple(PolicyType.class,      Array("emailObjects")),
                              Tuple(EmailObjectType.class, Array("uuid", "name", "comment", "objType", "smtpServer", "smtpPort", "from", "to"))
                            );
  /**
   * Fields read from client bodies. uuid and objType are left out, so clients cannot set them, and
   * create assigns both on the server.
   */
  final static Map<Class, String[]> FROM_JSON_FIELDS = Map(
                              Tuple(EmailObjectType.class, Array("name", "comment", "smtpServer", "smtpPort", "from", "to"))
                              );

  public EmailServlet() {
    super(EmailPolicy.DOC_TYPE, EmailPolicy.class);
    setPaths(Array(PATH_BASE, PATH_UUID));
    // HTML is offered only for GET on the base path; JSON adds POST there, and GET, PUT and DELETE
    // on the uuid path.
    setOptions("html", PATH_BASE, "GET");
    setOptions("json", PATH_BASE, "GET,POST");
    setOptions("json", PATH_UUID, "GET,PUT,DELETE");
  }

  protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
    Page p = new Page(this, request);
    response.setStatus(SC_OK);
    p.process(response.getWriter());
  }

  protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
    EmailPolicy          policy = (EmailPolicy)loadServletPolicy(request);
    List<EmailObjectType> items = policy.getRoot().getEmailObjects();
    // Sorting by name before getRange makes the returned slice follow name order rather than
    // stored order.
    Collections.sort(items, new NameComparator());
    List<EmailObjectType>  range = getRange(items, request, response);

    response.setStatus(SC_OK);
    // Keep only the requested range in the serialized policy
    policy.getRoot().getEmailObjects().retainAll(range);
    response.getWriter().write(Json.toJson(policy.getRoot(), TO_JSON_FIELDS, EmailObjectType.class));
  }

  protected void doRestCreate(MesaRequest request, MesaResponse response) throws Exception {
    EmailObjectType item = Json.fromJson(request.getBodyAsString(), EmailObjectType.class, FROM_JSON_FIELDS);
    item.setUUID(UUID.randomUUID().toString());
    item.setObjType("email");
    EmailPolicy policy = (EmailPolicy)loadServletPolicy(request);
    policy.getRoot().getEmailObjects().add(item);
    // If savePolicy throws, the 201 status and Location header below are never set.
    savePolicy(policy);

    response.setStatus(SC_CREATED);
    // For example, a request URI of /x/email gives /x/email/ followed by the generated uuid.
    response.setHeader("Location", request.getRequestURI() + "/" + item.getUUID());
    response.getWriter().write(Json.toJson(item, TO_JSON_FIELDS, EmailObjectType.class));
  }

  protected void doRestGet(MesaRequest request, MesaResponse response, String path, String[] uriMatch) throws Exception {
    // uriMatch[0] is read as the object id taken from the uuid path.
    String         uuid = uriMatch[0];
    EmailObjectType item = (EmailObjectType)((EmailPolicy)loadServletPolicy(request)).getById(uuid);

    if (item == null) {
      response.setStatus(SC_NOT_FOUND);
    } else {
      response.setStatus(SC_OK);
      response.getWriter().write(Json.toJson(item, TO_JSON_FIELDS, EmailObjectType.class));
    }
  }

  protected void doRestUpdate(MesaRequest request, MesaResponse response, String path, String[] uriMatch) throws Exception {
    String         uuid = uriMatch[0];
    EmailPolicy   policy = (EmailPolicy)loadServletPolicy(request);
    EmailObjectType item = (EmailObjectType)policy.getById(uuid);

    if (item == null) {
      response.setStatus(SC_NOT_FOUND);
    } else {
      // The body is parsed against the existing item, reading only FROM_JSON_FIELDS. A null result
      // answers 400 and leaves the policy unsaved.
      EmailObjectType updates = Json.fromJson(request.getBodyAsString(), item, FROM_JSON_FIELDS);

      if (updates == null) {
        response.setStatus(SC_BAD_REQUEST);
      } else {
        response.setStatus(SC_OK);
        savePolicy(policy);
        response.getWriter().write(Json.toJson(updates, TO_JSON_FIELDS, EmailObjectType.class));
      }
    }
  }

  protected void doRestDelete(MesaRequest request, MesaResponse response, String path, String[] uriMatch) throws Exception {
    String         uuid = uriMatch[0];
    EmailPolicy   policy = (EmailPolicy)loadServletPolicy(request);
    // Deleting an unknown id still answers 204
    response.setStatus(SC_NO_CONTENT);
    EmailObjectType item = (EmailObjectType)policy.getById(uuid);

    // The policy is saved only when an item was actually removed.
    if (item != null) {
      policy.getRoot().getEmailObjects().remove(item);
      savePolicy(policy);
    }
  }

  private static final long serialVersionUID = 1L;
}
