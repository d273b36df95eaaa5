/*
 * Declares the validation rules for the email policy document. Each field of an email object is
 * paired with a validator by its field name, and the policy root checks its list of email objects
 * as a whole. The constructor registers all of these, so every new instance carries the same rule
 * set.
 */
package com.ibm.mesa.email_object;

import com.ibm.mesa.jaxb.email_object.EmailObjectType;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.EmailListValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.NetAddressValidator;
import com.ibm.mesa.validators.PortValidator;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UniquenessValidator;

import static com.ibm.mesa.literals.*;

public class EmailPolicy extends MesaPolicy<com.ibm.mesa.jaxb.email_object.PolicyType> {
  /**
   * Document type key, which EmailServlet passes to its base class together with this policy
   * class.
   */
  public static String DOC_TYPE = "email";

  public EmailPolicy() {
    super(com.ibm.mesa.jaxb.email_object.PolicyType.class);

    setValidators(EmailObjectType.class,
        Array(
            Tuple("uuid",                 new UUIDValidator()),
            Tuple("name",                 new NameValidator()),
            Tuple("comment",              new CommentValidator()),
            Tuple("smtpServer",           new NetAddressValidator()),
            Tuple("smtpPort",             new PortValidator()),
            Tuple("from",                 new EmailListValidator()),
            Tuple("to",                   new EmailListValidator())
        ));
    // Root-level rule: the emailObjects list is checked for a repeated name value, and the message
    // key selects the duplicate-title error text.
    setValidators(com.ibm.mesa.jaxb.email_object.PolicyType.class,
        Array(
            Tuple("emailObjects",         new UniquenessValidator("name").
                                              setMsgKey("activemodel.errors.models.email_object.attributes.title.email_duplicate_title"))
        ));
  }
}
