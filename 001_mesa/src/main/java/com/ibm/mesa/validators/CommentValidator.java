/*
 * Validates a comment value. It must first pass StringSecurityValidator; after that, a null value
 * is accepted, a String has its length checked by a LengthValidator built with bounds 0 and 255,
 * and any other type fails with not_a_string.
 */
package com.ibm.mesa.validators;

import java.util.List;

/*******************************************************************************
 *
 * NAME:
 *   CommentValidator 
 *
 ******************************************************************************/

public class CommentValidator extends UnaryValidator
{
    private LengthValidator m_lengthValidator = new LengthValidator( 0, 255 );
    private StringSecurityValidator m_stringSecurityValidator = new StringSecurityValidator();

    @Override
    public UnaryValidator setMsgKey(String msgKey)
    {
        return super.setMsgKey(msgKey);
    }

    @Override
    public boolean isValid( Object o, String fieldName, List<String> msgs )
    {
        boolean success = true;
        // The security check runs before the null test, so null still goes through it, and a
        // failure there returns at once without the length check.
        if( ! m_stringSecurityValidator.isValid( o, fieldName, msgs ) ) return false;
        if ( o == null ) return success;

        if (o instanceof String)
        {
            String str = (String)o;
            success = m_lengthValidator.isValid( str.length(), fieldName, msgs );
        }
        else
        {
            success = false;
            addError( msgs, fieldName, "not_a_string" );
        }
        return success;
    }
}
