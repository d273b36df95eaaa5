/*
 * Declares validation for the SNMP policy document. Each SnmpObjectType entry gets field rules,
 * and many of them apply only when a predicate over the whole entry holds. A rule on the policy
 * root keeps entry names unique. The predicates are built first from the trap version and the auth
 * and privacy flags. They are combined with NotPredicate and AndPredicate and attached through
 * ConditionalValidator entries keyed "_item", because the predicate needs the whole entry rather
 * than one field. The auth and privacy pass phrases are also registered as sensitive fields.
 */
package com.ibm.mesa.snmp_object;

import com.ibm.mesa.jaxb.snmp_object.SnmpObjectType;
import com.ibm.mesa.jaxb.snmp_object.SnmpTrapVersionType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.AndPredicate;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.ConditionalValidator;
import com.ibm.mesa.validators.LengthValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.NetAddressValidator;
import com.ibm.mesa.validators.NotPredicate;
import com.ibm.mesa.validators.ObfuscatedFieldLengthValidator;
import com.ibm.mesa.validators.PortValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.PresenceValidator;
import com.ibm.mesa.validators.ReValidator;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UniquenessValidator;

public class SnmpPolicy extends MesaPolicy<com.ibm.mesa.jaxb.snmp_object.PolicyType> {
    /**
     * Document type that SnmpServlet passes to MesaServlet along with this policy class.
     */
    public static String DOC_TYPE = "snmp";

    /**
     * Accepts any string, including an empty one, that has no single quote, space or tab; the
     * separate LengthValidator rule on the same field carries the size limits.
     */
    private static final String COMMUNITY_RE = "^[^' \t]*$";
    private static final String USERNAME_RE = "^[^' \t]*$";

    public SnmpPolicy() {
        super(com.ibm.mesa.jaxb.snmp_object.PolicyType.class);

        // Casts without a check, so it must only be evaluated against SnmpObjectType entries.
        Predicate isV1OrV2c = new Predicate() {

                @Override
                public boolean evaluate(Object obj) {
                    SnmpObjectType snmpObj = (SnmpObjectType) obj;
                    // Identity comparison works here because getTrapVersion returns
                    // SnmpTrapVersionType constants, and a null version simply compares unequal to
                    // both.
                    return (snmpObj.getTrapVersion() == SnmpTrapVersionType.V_1
                            || snmpObj.getTrapVersion() == SnmpTrapVersionType.V_2_C);
                }
            };
        // Any version other than V_1 or V_2_C counts as v3, including a null trap version, so an
        // entry missing trapVersion fails the presence check and also gets every v3 rule.
        NotPredicate isV3 = new NotPredicate(isV1OrV2c);

        Predicate isAuthEnabled = new Predicate() {

                @Override
                public boolean evaluate(Object obj) {
                    SnmpObjectType snmpObj = (SnmpObjectType) obj;
                    Boolean authEnabled = snmpObj.isAuthEnabled();

                    // A null flag counts as disabled, so the auth rules apply only when
                    // authEnabled is explicitly true.
                    return (authEnabled != null ? snmpObj.isAuthEnabled() : false);
                }
            };

        Predicate isPrivEnabled = new Predicate() {

                @Override
                public boolean evaluate(Object obj) {
                    SnmpObjectType snmpObj = (SnmpObjectType) obj;
                    Boolean privEnabled = snmpObj.isPrivEnabled();

                    // Same null handling as the auth flag: privacy rules need privEnabled to be
                    // explicitly true.
                    return (privEnabled != null ? snmpObj.isPrivEnabled() : false);
                }
            };

        // Auth rules need both v3 and the flag, so a v2c entry with authEnabled true skips
        // authType and the pass phrase checks.
        AndPredicate isValidAuthEnabled = new AndPredicate(isV3,
                isAuthEnabled);

        // Not chained to the auth flag: a v3 entry with authEnabled false but privEnabled true
        // still gets the privType and privPassPhrase rules, although privEnabled itself is only
        // required when auth is on.
        AndPredicate isValidPrivEnabled = new AndPredicate(isV3,
                isPrivEnabled);

        // sensitive fields
        setSensitiveFields(SnmpObjectType.class, literals.Array(
                                   "authPassPhrase",
                                   "privPassPhrase"));

        // field validators 
        setValidators(
                SnmpObjectType.class,
                literals.Array(
                        literals.Tuple("uuid", new UUIDValidator()),
                        literals.Tuple("name", new NameValidator()),
                        literals.Tuple("comment", new CommentValidator()),
                        literals.Tuple("trapAddress", new NetAddressValidator()),
                        literals.Tuple("trapPort", new PortValidator()),
                        literals.Tuple("trapVersion", new PresenceValidator()),
                        literals.Tuple("informTimeout", new OptionalInformTimeoutValidator(0L, 300L)),

                        // v1 or v2c only
                        literals.Tuple("_item", new ConditionalValidator(
                                isV1OrV2c,
                                literals.Tuple("trapCommunity", new ReValidator(COMMUNITY_RE, "errors.messages.snmp_invalid_community")))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isV1OrV2c,
                                literals.Tuple("trapCommunity", new LengthValidator(1, 255)))),

                        // v3 only
                        literals.Tuple("_item", new ConditionalValidator(
                                isV3,
                                literals.Tuple("trapNotificationType", new PresenceValidator()))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isV3,
                                literals.Tuple("userName", new ReValidator(USERNAME_RE, "errors.messages.snmp_invalid_username")))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isV3,
                                literals.Tuple("userName", new LengthValidator(1, 32)))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isV3,
                                literals.Tuple("authEnabled", new PresenceValidator()))),

                        // v3 and authenabled
                        literals.Tuple("_item", new ConditionalValidator(
                                isValidAuthEnabled,
                                literals.Tuple("authType", new PresenceValidator()))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isValidAuthEnabled,
                                literals.Tuple("authPassPhrase", new LengthValidator(8)))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isValidAuthEnabled,
                                literals.Tuple("authPassPhrase", new ObfuscatedFieldLengthValidator()))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isValidAuthEnabled,
                                literals.Tuple("privEnabled", new PresenceValidator()))),

                        // v3 and privenabled
                        literals.Tuple("_item", new ConditionalValidator(
                                isValidPrivEnabled,
                                literals.Tuple("privType", new PresenceValidator()))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isValidPrivEnabled,
                                literals.Tuple("privPassPhrase", new LengthValidator(8)))),
                        literals.Tuple("_item", new ConditionalValidator(
                                isValidPrivEnabled,
                                literals.Tuple("privPassPhrase", new ObfuscatedFieldLengthValidator())))

                        ));


        // snmp object list validators
        setValidators(
                com.ibm.mesa.jaxb.snmp_object.PolicyType.class,
                literals.Array(
                        // make sure there are no duplicates for name
                        literals.Tuple("snmpObjects", new UniquenessValidator("name")
                                .setMsgKey("errors.messages.snmp_duplicate_name"))
                        ));
    }
}
