package com.ibm.mesa.validators;

import java.util.List;

/*******************************************************************************
 *
 * NAME:
 *   EmailListValidator 
 *
 * DESCRIPTION:
 *   class to do validation
 *
 ******************************************************************************/

public class EmailListValidator extends UnaryValidator
{
 
       // Short description of regex: 
       //     Email address -> (local part, @, domain) or alias
       //     Email Address List -> (Email Address, [, Email Address]...)
       
       // Components of regexp: 
       //    InternetWord = word part of local part of email address (characters separated by .)
       //    LocalPart =  local part of email address (Internet words in a series) 
       //    Domain = domain name part of email address (words in series)
       //    XmlWord = Alias for email account
       //    EmailAddress = Either a standard email address with a local and domain part or a an alias
       //    List = delimited list of email addresses, delimiters allowed are ; or ,
       
   static public final String EmailList_Re = 
   	"(((((([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)(\\.([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)*)@(((([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)(\\.([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)*)|(\\[([\\x21-\\x5A\\x5E-\\x7E])*\\]))|((([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)(\\.([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)*)))\\s*([;,]\\s*(((([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)(\\.([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)*)@(((([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)(\\.([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)*)|(\\[([\\x21-\\x5A\\x5E-\\x7E])*\\]))|((([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)(\\.([a-zA-z0-9!#$%&'*+\\-/=?^_`{|}~])+)*)))*)";

	@Override
    public boolean isValid( Object o, String fieldName, List<String> msgs )
    {
        boolean success = true;
        if ( o instanceof String )
        {
        	// The domain may also be a bracketed literal. Its characters come from \x21-\x5A and
        	// \x5E-\x7E, which leaves out [, \ and ].
        	if( ! ReValidator.isValid( (String)o, EmailList_Re, 2 ) )
        	{
        		success = false;
                addError( msgs, fieldName, "must_be_valid_email_or_alias_list" );
        	}
        }
        else
        {
        	// Null and any non-string fail with not_a_string.
        	success = false;
            addError( msgs, fieldName, "not_a_string" );
        }
        return success;
    }
}
