/*
 * Counts how many entity references in a list have a given objType and reports an error when that
 * count goes past the configured maximum. The minimum is fixed at zero.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.literals;

import java.util.List;

public class EntityObjTypeCountValidator extends UnaryValidator
{
	String				m_objType;
	Integer				m_min	= 0;
	Integer				m_max	= Integer.MAX_VALUE;

	public EntityObjTypeCountValidator( String objType, int max )
	{
		m_min = 0;
		m_max = max;
		m_objType = objType;
	}

	@Override	public boolean isValid( Object value, String field, List<String> errors )
	{
		Integer				nDbl_Counted = 0;

		// The value must be a non-null list whose references all have a non-null objType, because
		// both are dereferenced. With max 2, three matching references give a count of 3, which
		// fails.
		for( EntityRefType ref : ((List<EntityRefType>)value) )
		{
			if( ref.getObjType().equals( m_objType ) ) nDbl_Counted++;
		}

		boolean 		isValid = RangeValidator.isValid(nDbl_Counted, m_min, m_max);

		if(! isValid)
		{
			// The message is built here through I18n rather than addError, with the max and
			// objType filled into the text.
			String		s = getMsgPrefix(field) + I18n.t(
				  "must_not_have_more_than_entity_type_references"
				, literals.Map(
					  literals.Tuple("max", m_max.toString())
					, literals.Tuple("objType", m_objType)
				)
			);

			errors.add(s);
		}

		return isValid;
	}
}
