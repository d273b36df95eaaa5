/*
 * Extends entity-reference validation to nested references, but only when enabled through
 * setPerformValidation; by default isValid accepts everything. A single EntityRefType, or each
 * element of a collection, is checked first by the inherited validation and then by
 * checkNestedReferences. For address_collection references, checkNestedReferences looks up the
 * referenced entity and runs isValid again on its addresses, so the check recurses through address
 * collections that those addresses reference.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.jaxb.address_collection.AddressCollectionType;
import com.ibm.mesa.jaxb.common.mesa.EntityRefType;

import java.util.Collection;
import java.util.List;

/*******************************************************************************
 *
 * NAME:
 *   ConditionalRefValidator
 *
 ******************************************************************************/

public class ConditionalRefValidator extends EntityRefTypeValidator
{
    /**
     * False until setPerformValidation(true) is called; while false, isValid returns true without
     * inspecting the argument, even for unsupported types.
     */
    private boolean m_performValidation = false;

    /*-------------------------------------------------------------------------*/
    
    @Override
    public boolean isValid( Object o, String fieldName, List<String> msgs )
    {
        boolean success = true;
        if ( m_performValidation )
        {
            if (o instanceof EntityRefType)
            {
                success = super.isValid( o, fieldName, msgs );
                if ( success )
                {
                    success = checkNestedReferences( (EntityRefType)o, fieldName, msgs );
                }
            }
            else if (o instanceof Collection<?>)
            {
                // Elements are checked in order and the loop stops at the first failure, so later
                // elements add no messages; an empty collection passes.
                for( Object subObj : (Collection)o )
                {
                    if ( subObj instanceof EntityRefType )
                    {
                        success = super.isValid( subObj, fieldName, msgs );
                        if ( success )
                        {
                            success = checkNestedReferences( (EntityRefType)subObj, fieldName, msgs );
                        }
                        if ( !success ) break;
                    }
                    else
                    {
                        // Any element that is not an EntityRefType aborts with an exception rather
                        // than a false result, even if earlier elements passed.
                        throw new IllegalArgumentException("Invalid object:" + subObj.getClass().getName());                        
                    }
                }                
            }
            else
            {
                // Objects that are neither references nor collections throw the same kind of
                // exception.
                throw new IllegalArgumentException("Invalid object:" + o.getClass().getName());
            }
        }
        return success;
    }

    /*-------------------------------------------------------------------------*/

    /**
     * Enable or disable validation (validation is disabled by default)
     * @param performValidation
     */
    public void setPerformValidation( boolean performValidation )
    {
        m_performValidation = performValidation;
    }
    
    /*-------------------------------------------------------------------------*/
    
    /**
     * Several reference types may have encapsulated sub-entities that need 
     * to be checked for valid references, this method does that.
     * @param entityRef
     * @param fieldName
     * @param msgs
     * @return true if all nested references are valid
     */
    private boolean checkNestedReferences( EntityRefType entityRef, String fieldName, List<String> msgs )
    {
        String objType = entityRef.getObjType();
        switch( objType )
        {
            case "address_collection":
                // The UUID is resolved to the stored entity and cast to AddressCollectionType; its
                // address list is then validated through isValid, which re-enters the collection
                // branch above.
                AddressCollectionType ce = (AddressCollectionType)lookupEntity( entityRef.getUUID() );
                return isValid( ce.getAddresses(), fieldName, msgs );
            default:
                break;
        }
        // Any other object type has no nested references to check.
        return true;
    }

}
