/*
 * Matches a string value against a regular expression that must cover the whole string, because
 * Matcher.matches is used. Null is accepted only when allowNull was set, and a non-string fails
 * with an untranslated message that names its class.
 */
package com.ibm.mesa.validators;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReValidator extends UnaryValidator
{
    public static boolean isValid(String s, String reStr)
    {
        return isValid(s, reStr, 0);
    }
    
    public static boolean isValid(String s, String reStr, int flags)
    {
        Pattern reg = Pattern.compile(reStr,flags);
        Matcher m = reg.matcher(s);
        return m.matches();
    }
    
    public ReValidator(String reStr, String msgKey)
    {
    	this(reStr, msgKey, 0, false);
    }
    
    public ReValidator(String reStr, String msgKey, int flags)
    {
    	this(reStr, msgKey, flags, false);
    }
    
	public ReValidator(String reStr, String msgKey, int flags, boolean allowNull)
	{
		m_regex = reStr;
		m_flags = flags;
		m_allowNull = allowNull;
		// The pattern-failure path passes a null key to addError, so its message comes from this
		// key.
		this.setMsgKey(msgKey);
	}
	
	@Override
	public boolean isValid(Object val, final String msgPfx, List<String> errs)
	{
		boolean isValid = true;
		if (val == null)
		{
			if (!m_allowNull)
			{
				isValid = false;
				errs.add(getMsgPrefix(msgPfx) + "is null");
			}
		}
		else if (val instanceof String) 
		{
			// The pattern is compiled again on every call from the stored text and flags, so a bad
			// expression shows up here rather than in the constructor.
			Pattern reg = Pattern.compile(m_regex,m_flags);
			Matcher m = reg.matcher((String) val);
			if (!m.matches()) 
			{
				isValid = false;
				addError(errs, msgPfx, null);
			}
		} 
		else 
		{
			isValid = false;
			errs.add(getMsgPrefix(msgPfx)+ "is not a string: " + val.getClass().getName());
		}
		return isValid;
	}
	
	private String m_regex;
	private int m_flags;
	private boolean m_allowNull;

}
