/*
 * Validates address collection documents: per-object fields, entity references and unique object
 * names, with reference checking driven by data the caller passes through the two setters. One
 * ConditionalRefValidator instance is both registered for entity references and configured by
 * those setters, so setter calls change how references are checked from then on.
 */
package com.ibm.mesa.address_collection;

import static com.ibm.mesa.literals.Array;
import static com.ibm.mesa.literals.Tuple;

import com.ibm.mesa.jaxb.address_collection.AddressCollectionType;
import com.ibm.mesa.jaxb.address_collection.PolicyType;
import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.jaxb.common.mesa.EntityType;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.validators.CommentValidator;
import com.ibm.mesa.validators.ConditionalRefValidator;
import com.ibm.mesa.validators.NameValidator;
import com.ibm.mesa.validators.OccurrenceValidator;
import com.ibm.mesa.validators.PresenceValidator;
import com.ibm.mesa.validators.UUIDValidator;
import com.ibm.mesa.validators.UniquenessValidator;

import java.util.Map;

public class AddressCollectionPolicy extends MesaPolicy<PolicyType>
{
	/**
	 * The DOC_TYPE this class uses
	 */
	@SuppressWarnings("hiding")
	public static String DOC_TYPE = "address_collection";

	/**
	 * Kept in a field rather than created inline so the setters below reach the same object that
	 * is registered for the "_item" field of EntityRefType.
	 */
	private ConditionalRefValidator m_refTypeValidator = new ConditionalRefValidator();

	public AddressCollectionPolicy()
	{
		super(PolicyType.class);

		setValidators(AddressCollectionType.class,
		    Array(Tuple("uuid", new UUIDValidator()), Tuple("name", new NameValidator()), Tuple("comment", new CommentValidator()),
		        Tuple("objType", new PresenceValidator()), Tuple("addresses", new OccurrenceValidator(1, 10000))));

		// Each entity reference gets its uuid checked and its "_item" handed to the shared
		// reference validator.
		setValidators(EntityRefType.class, Array(Tuple("uuid", new UUIDValidator()), Tuple("_item", m_refTypeValidator)));

		// top level validators
		setValidators(PolicyType.class, Array(Tuple("addressCollectionObjects", new UniquenessValidator("name").setMsgKey("errors.messages.duplicate"))));
	}

	/**
	 * Forwards the entity map to the registered reference validator, so the map is seen by any
	 * validation that runs after this call.
	 */
	public void setEntityRefTypeData(Map<String, ? extends EntityType> pObjects)
	{
		m_refTypeValidator.setEntityRefTypeData(pObjects);
	}

	public void setPerformRefTypeValidation(Boolean pPerform)
	{
		m_refTypeValidator.setPerformValidation(pPerform);
	}
}
