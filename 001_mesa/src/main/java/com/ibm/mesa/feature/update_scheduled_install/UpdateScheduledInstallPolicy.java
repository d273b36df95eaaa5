/*
 * Registers field validators for scheduled-install entries and for the policy root.
 * SpecialPredicate confines the future-date check to the one entry passed to setCurrentObj, so
 * entries already stored with past times still pass the format, UUID and version checks when they
 * are validated. The root check makes version unique within the IPM entries and, separately,
 * within all other entries. setCurrentObj must therefore be called before validate, or the
 * future-date check targets a stale entry or none.
 */
package com.ibm.mesa.feature.update_scheduled_install;

import com.ibm.mesa.jaxb.update_scheduled_install.PolicyType;
import com.ibm.mesa.jaxb.update_scheduled_install.ScheduledInstallType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.ConditionalValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.PresenceValidator;
import com.ibm.mesa.validators.TimeDateValidator;
import com.ibm.mesa.validators.UUIDValidator;

public class UpdateScheduledInstallPolicy extends MesaPolicy<PolicyType> {
	public static String DOC_TYPE = "update_scheduled_install";

	/**
	 * Null until setCurrentObj is first called; a candidate compared with null is unequal under
	 * the equals contract, so no entry gets the future-date check.
	 */
	private ScheduledInstallType m_currentObject;
	
	private class SpecialPredicate implements Predicate {

		@Override
		public boolean evaluate(Object object) {
			boolean ret = false;
			ScheduledInstallType candidate = (ScheduledInstallType)object;
			// Matching uses ScheduledInstallType.equals, so the result depends on how that type
			// defines equality.
			if (candidate.equals(m_currentObject)) {
				ret = true;
			}
			return ret;
		}
	}
	
	private SpecialPredicate m_NewOrModifiedScheduledObj = new SpecialPredicate();
	
	public UpdateScheduledInstallPolicy() {
		super(PolicyType.class);

		// Time must match yyyy-MM-dd'T'HH:mm:ss, for example 2030-01-31T14:00:00, and the same
		// pattern is reused for the future-date rule.
		setValidators(ScheduledInstallType.class,
				literals.Array(new Tuple2[]{literals.Tuple("uuid", new UUIDValidator()), 	
					literals.Tuple("time", new TimeDateValidator("yyyy-MM-dd'T'HH:mm:ss","schedule_object_strings.must_be_a_valid_time_in_24_hour_time_format")),
					literals.Tuple("_item", new ConditionalValidator(m_NewOrModifiedScheduledObj,
							literals.Tuple("time", new ExtendedTimeDateValidator("yyyy-MM-dd'T'HH:mm:ss","update_strings.date_must_be_a_future_date")))),
					literals.Tuple("version", new PresenceValidator())}));

		// Duplicates are keyed on version and split by type, so one version may appear once as IPM
		// and once as another type.
		setValidators(PolicyType.class,
				literals.Array(new Tuple2[]{literals.Tuple("scheduledInstalls", new ScheduledInstallUniquenessValidator("version", "type"))}));

	}

	public void setCurrentObj(ScheduledInstallType scheduledInstall) {
		m_currentObject = scheduledInstall; //always a POST or PUT case when calling this
	}
	
}
