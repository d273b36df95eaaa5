/*
 * Applies a wrapped validator only when a predicate accepts the value; otherwise the value passes.
 * The target is named by the first element of the tuple. The special name _item validates the
 * value itself, while any other name is read reflectively as a field of the value, with the Field
 * lookup cached per class. setMsgKey passes the key to the wrapped validator as well as to this
 * one.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.util.Reflection;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*******************************************************************************
 *
 * NAME:
 *   ConditionalValidator
 *
 ******************************************************************************/

public class ConditionalValidator extends UnaryValidator
{
    private Predicate                    m_condition;
    private Object                       m_value;
    private String                       m_fieldName;
    /**
     * Filled lazily in isValid so the reflective lookup runs once per concrete class of validated
     * object.
     */
    private Map<Class<?>, Field>         m_fieldCache;
    private UnaryValidator          m_fieldValidator;
    private MesaLog                      m_logger;

    public ConditionalValidator( Predicate predicate, Tuple2<String,? extends UnaryValidator> fieldValidator )
    {
        m_condition      = predicate;
        m_fieldName      = fieldValidator.o1;
        m_fieldValidator = fieldValidator.o2;
        m_fieldCache     = new HashMap<Class<?>, Field>();
        m_logger         = new MesaLog( getClass().getName() );
    }

    /*-------------------------------------------------------------------------*/

    @Override
    public UnaryValidator setMsgKey(String msgKey)
    {
        m_fieldValidator.setMsgKey( msgKey );
        return super.setMsgKey(msgKey);
    }

    /*-------------------------------------------------------------------------*/
    
    @Override
    public boolean isValid( Object o, String fieldName, List<String> msgs )
    {
        m_value = o;
        if( m_condition.evaluate( o ) )
        {
            // The reserved name _item means the value itself is validated under the caller's field
            // name.
            if ( m_fieldName.equals("_item") )
            {
                return m_fieldValidator.isValid( o, fieldName, msgs );
            }
            else
            {
                // Requires a non-null o, since its class is the cache key.
                Field f = m_fieldCache.get( o.getClass() );
                if ( f == null )
                {
                    try
                    {
                        f = Reflection.getField( o.getClass(), m_fieldName );
                        m_fieldCache.put( o.getClass(), f );
                    }
                    catch( NoSuchFieldException e )
                    { 
                        m_logger.logError("No such field " + m_fieldName + " in class " + o.getClass().getName() );
                        // A missing field or unreadable value returns false after logging but adds
                        // no message to msgs.
                        return false;
                    }
                }
                try
                {
                    Object obj = f.get( o );
                    // Errors are reported under a qualified name, e.g. pkg.Foo.bar for field bar
                    // of class pkg.Foo.
                    return m_fieldValidator.isValid( obj, o.getClass().getName() + "." + m_fieldName, msgs );
                }
                catch( Exception e )
                {
                    m_logger.logError("Could not get value for field " + m_fieldName + " in object of class " + o.getClass().getName() );
                    return false;
                }
            }
        }
        return true;
    }    
}
