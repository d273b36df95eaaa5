/*
 * Base for the field validators: subclasses implement isValid, and addError builds each message
 * from a translated field label plus a translated message key. A key set with setMsgKey takes
 * precedence over the key a subclass passes in.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.i18n.I18n;

import java.util.List;
import java.util.Map;

public abstract class UnaryValidator 
{
    public abstract boolean isValid(Object val, String msgPfx, List<String> errs);

    public UnaryValidator setMsgKey(String key)
    {
    	m_msgKey = key;
    	return this;
    }
    
    protected String getMsgPrefix(String msgPfx)
    {
		String translatedMsg = I18n.translate(msgPfx, null, I18n.Lookup_Type.PATH_WALK) + I18n.t("global_ui.colon_separator");
		// The fallback applies only to the exact prefix hostName, and only when its translation
		// contains the missing marker.
		if (translatedMsg != null && (translatedMsg.indexOf("[missing") != -1 && msgPfx != null && msgPfx.equals("hostName")))
		{
			// fall back to the "hostname" label when "hostName" has no translation
			translatedMsg = I18n.translate("hostname", null, I18n.Lookup_Type.PATH_WALK) + I18n.t("global_ui.colon_separator");
		}
		return translatedMsg;
    }

    protected void addError(List<String>errs, String msgPfx, String msgKey, Map<String, String> args)
    {
    	if (m_msgKey != null)
    	{
    		errs.add(getMsgPrefix(msgPfx) + I18n.t(m_msgKey, args));
    	}
    	else
    	{
    		errs.add(getMsgPrefix(msgPfx) + I18n.t(msgKey, args));
    	}
    }
    
    protected void addError(List<String>errs, String msgPfx, String msgKey)
    {
    	if (m_msgKey != null)
    	{
    		errs.add(getMsgPrefix(msgPfx) + I18n.t(m_msgKey));
    	}
    	else
    	{
    		errs.add(getMsgPrefix(msgPfx) + I18n.t(msgKey));
    	}
    }
    
    /**
     * Null by default, so each subclass's own keys are used until setMsgKey is called.
     */
    String m_msgKey = null;
    
}
