package com.ibm.mesa.validators;

import java.util.List;

public class ValuesRangeValidator extends UnaryValidator {
/**
 * Validates that each comma-separated integer in a string lies within a range.
 * Constructor takes the min and max of the allowed range.
 */

    public ValuesRangeValidator(int min, int max){
        super();
        m_rangeValidator = new RangeValidator<Integer>(min , max);
    }
    
    @Override
    public UnaryValidator setMsgKey(String key)
    {
    	// The key is forwarded so that bound errors from the inner range validator use it as well.
    	m_rangeValidator.setMsgKey(key);
    	return super.setMsgKey(key);
    }
    
    @Override
    public boolean isValid (Object val, final String msgPfx, List<String> errs) {
        boolean isValid = true;
        if(val == null) {
            isValid = false;
            // Null is reported with the empty message, not the blank one.
            addError(errs, msgPfx, "errors.messages.empty"); 
        } else {
            try { 
                if(val instanceof java.lang.String) {  
                    // Split the string on commas and check each value against
                    // the range validator, stopping at the first invalid one.
                    String [] tmpArr = ((String)val).split(",");
                    for(int i = 0; isValid && (i < tmpArr.length); i++) {
                        // There is no trimming, so "1, 2" fails on " 2". Values outside int range
                        // also throw NumberFormatException.
                        int ipCnt = Integer.parseInt(tmpArr[i]);
                        // Range errors come from the inner validator, using min or max as the
                        // count argument.
                        isValid = m_rangeValidator.isValid(ipCnt,msgPfx,errs);
                    }
                } else {
                     isValid = false;
                     errs.add(getMsgPrefix(msgPfx) + "is not a string " + val.getClass().getName());
                }
             } catch (NumberFormatException e) {
                isValid = false;
                addError(errs, msgPfx, "errors.messages.invalid"); 
            } 
        }
        
        return isValid;
    }
        
    private RangeValidator<Integer> m_rangeValidator;
}
