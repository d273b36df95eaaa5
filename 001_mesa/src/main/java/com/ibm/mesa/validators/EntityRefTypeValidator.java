/*
 * Checks that an entity reference points at a known entity. The reference's uuid is looked up in a
 * map filled beforehand by the put or set methods, and the reference's objType must equal that
 * entity's objType. The map must be loaded before validating, or every reference fails as unknown.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.jaxb.common.mesa.EntityType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityRefTypeValidator extends UnaryValidator
{
	// Validation map - Default to validate the uuid given exists
	private Map<String,EntityType> m_validDataMap = new HashMap<String,EntityType>();

	@Override	public boolean isValid( Object value, String field, List<String> errors )
	{
		boolean isValid = false;
		EntityRefType ref = (EntityRefType)value;
		String objType = ref.getObjType();
		String uuid = ref.getUUID();
		EntityType entity = lookupEntity(uuid);

		if( entity != null )
		{
			// Make sure the uuid exists and objType is a match
			
			isValid = objType.equals( entity.getObjType() );
			
			if( ! isValid )
			{
				new MesaLog(getClass().getName()).logWarn("Field ("+field+") contains reference to mismatched ref_objType("+objType+") objType("+entity.getObjType()+") for uuid("+uuid+")");

				// The error key is built from the reference's class name rather than from the
				// field name, which appears only in the log line.
				addError(errors,value.getClass().getName()+".objType", "errors.messages.invalid" );
			}
		}
		else
		{
			new MesaLog(getClass().getName()).logWarn("Field ("+field+") contains invalid reference to objType("+objType+") uuid("+uuid+")");

			addError(errors,value.getClass().getName()+".uuid", "errors.messages.invalid" );
		}

		return isValid;
	}

	public void putValidEntityRefTypeData( final String uuid, final EntityType entity )
	{
		// A uuid already in the map is replaced by the new entity.
		m_validDataMap.put( uuid, entity );
	}

	public void putValidEntityRefTypeData( List<EntityType> entityCollection )
	{
		for( EntityType entity : entityCollection )
		{
			m_validDataMap.put( entity.getUUID(), entity );
		}
	}

	public void setEntityRefTypeData( final Map<String, ? extends EntityType> entityMap )
	{
		// Clear, then put all
		m_validDataMap.clear();
		// putAll copies the entries, so later changes to the caller's map are not seen here.
		m_validDataMap.putAll(entityMap);
	}

	/**
	 * Protected so that a subclass can resolve uuids from another source. A null return for an
	 * unknown uuid makes isValid fail.
	 */
	protected EntityType lookupEntity( String uuid )
	{
		return m_validDataMap.get( uuid );
	}
}
