/*
 * Validates a date string by parsing it with a strict SimpleDateFormat pattern and comparing it
 * with the current time, adding a message key to the caller's list for a wrong type, an unparsable
 * value or a past date.
 */
package com.ibm.mesa.feature.update_scheduled_install;

import com.ibm.mesa.validators.UnaryValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExtendedTimeDateValidator extends UnaryValidator { //checks that a scheduled install date parses in the given format and lies in the future

	
	private String m_format;
	
	public ExtendedTimeDateValidator(String format, String msgKey) {
		
		setMsgKey(msgKey);
		m_format = format;
	}

	@Override
	public boolean isValid(Object endDate, String key, List<String> messages) {
		
		boolean ret = true;
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// calls.
		SimpleDateFormat dateFormat = new SimpleDateFormat(m_format);
		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
		// into the next year.
		dateFormat.setLenient(false);
		
		// Null also fails this instanceof check, so a missing value is reported as not_a_string.
		if (endDate instanceof String) {

			try {

				Date inputDate = dateFormat.parse((String) endDate);
				
				Date now = new Date();
	            
				// Only a date strictly before now fails; a date equal to now, to the millisecond,
				// passes.
				if (now.compareTo(inputDate) > 0) { //input date lies in the past
					ret = false;
					addError(messages, key, "schedule_object_strings.end_date_must_be_a_future_date");
				}
				
			}
			catch (ParseException e) {
				ret = false;
				addError(messages, key, "schedule_object_strings.must_be_a_valid_date_yyyy_mm_dd");
			}
			
		} 
		else {
			ret = false;
			addError(messages, key, "not_a_string");
		}
				
		return ret;
	
	}

	
	
}
