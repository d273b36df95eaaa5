/*
 * Checks one value against the id pattern. A String goes through ReValidator with UUID_RE and adds
 * errors.messages.invalid on a mismatch. Anything else, null included since instanceof is false
 * for it, fails with not_a_string.
 */
package com.ibm.mesa.validators;

import java.util.List;

/**
 * Accepts the id form the servlets route on (MesaServlet.UUID_RE): lower-case hex 8-4-4-4-12 with an
 * optional leading '_'. Non-string values fail with not_a_string.
 */
public class UUIDValidator extends UnaryValidator {

	/**
	 * Only lower-case hex passes, so the same id written with capital letters is reported invalid.
	 */
	private static final String UUID_RE = "_?[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}";

	@Override
	public boolean isValid( Object value, String field, List<String> errors ) {

		boolean isValid = true;

		if ( value instanceof String ) {
			isValid = ReValidator.isValid( (String)value, UUID_RE );

			if ( !isValid ) {
				addError( errors, field, "errors.messages.invalid" );
			}
		} else {
			isValid = false;
			addError( errors, field, "not_a_string" );
		}

		return isValid;
	}

}
