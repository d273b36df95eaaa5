/*
 * Registers the validation rules for the rsyslog policy document, whose root is a PolicyType
 * holding a list of RsyslogObjectType entries. Each entry's fields get their own validators, and
 * the root's list gets a check that no two entries share a name. DOC_TYPE names the document for
 * the servlet that serves it.
 */
package com.ibm.mesa.rsyslog_object;

import com.ibm.mesa.jaxb.rsyslog_object.PolicyType;
import com.ibm.mesa.jaxb.rsyslog_object.RsyslogObjectType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.NetAddressValidator;
import com.ibm.mesa.validators.PortValidator;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UniquenessValidator;

/**
 * Rsyslog policy
 */
public class RsyslogPolicy extends MesaPolicy<PolicyType> {

    public static String DOC_TYPE = "rsyslog";

    public RsyslogPolicy() {

        super(PolicyType.class);

        // Per-object rules: collector must be a network address and collectorPort a port, while
        // collectorLeef and objType carry no rule here.
        setValidators(RsyslogObjectType.class, literals.Array(new Tuple2[]{

            literals.Tuple("uuid",                            new UUIDValidator()),
            literals.Tuple("name",                            new NameValidator()),
            literals.Tuple("comment",                         new CommentValidator()),
            literals.Tuple("collector",                       new NetAddressValidator()),
            literals.Tuple("collectorPort",                   new PortValidator())
        }));

        // The uniqueness rule compares entries by their name field and reports duplicates under
        // the given message key.
        setValidators(PolicyType.class, literals.Array(new Tuple2[]{

            literals.Tuple("rsyslogObjects",                  new UniquenessValidator("name")
                      .setMsgKey("activemodel.errors.models.rsyslog_object."
                               + "attributes.title.rsyslog_duplicate_title"))
        }));
    }
}
