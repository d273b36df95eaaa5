/*
 * Rejects strings containing any of the characters backtick, $, >, <, |, ; or &, and logs the
 * failure before adding a fixed error key.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.MesaLog;

import java.util.List;

public class StringSecurityValidator extends UnaryValidator {
    @Override
    public boolean isValid(Object value, String msgPfx, List<String> errors) {
        boolean isValid = true;
    	// Null and non-string values pass. The error key is added without a field prefix or
    	// translation, so msgPfx and setMsgKey have no effect on it.
    	if(value instanceof String){
    		String str = (String)value;
	    	if(str.contains("`") || str.contains("$") || str.contains(">")
			    		|| str.contains("<") || str.contains("|")
			    		|| str.contains(";") || str.contains("&")){
	    		isValid = false;	    		
    		}
    	}
   		if(!isValid){
   			s_logger.logError("Input contains one of the following invalid character sequence : [`,$,>,<,|,;,&]" , CLASSNAME, "isValid");
    		errors.add("contains_invalid_characters");
		}   	   	 
        return isValid;
    }
    
    private static final String CLASSNAME = StringSecurityValidator.class.getName();
    private static MesaLog s_logger = new MesaLog(CLASSNAME);
}
