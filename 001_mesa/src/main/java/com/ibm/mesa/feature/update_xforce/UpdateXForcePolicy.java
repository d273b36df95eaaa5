/*
 * Registers validators for the update configuration. A config object is required at the root, and
 * the config requires enableAutoCheck. The schedule time is checked against a 12-hour pattern with
 * an AM/PM marker. The daily interval is checked against a range. Both nested checks are wrapped
 * in ConditionalValidator with predicates that return false for a null settings object, so a
 * configuration without schedule or daily-frequency settings passes those checks.
 */
package com.ibm.mesa.feature.update_xforce;

import com.ibm.mesa.jaxb.update_xforce.ConfigType;
import com.ibm.mesa.jaxb.update_xforce.PolicyType;
import com.ibm.mesa.literals;
import com.ibm.mesa.policy.MesaPolicy;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.ConditionalValidator;
import com.ibm.mesa.validators.Predicate;
import com.ibm.mesa.validators.PresenceValidator;
import com.ibm.mesa.validators.RangeValidator;
import com.ibm.mesa.validators.TimeDateValidator;

public class UpdateXForcePolicy extends MesaPolicy<PolicyType> {
	public static String DOC_TYPE = "update_xforce";

	public UpdateXForcePolicy() {
		super(PolicyType.class);

		// Predicate for altering validation behavior depending on schedule settings.
		Predicate isEnabledAutoCheck = new Predicate() { 
			@Override
			public boolean evaluate(Object obj) {
				return ((ConfigType)obj).isEnableAutoCheck();
			}
		};
		Predicate isScheduleSetting = new Predicate() { 
			@Override
			public boolean evaluate(Object obj) {
				// The cast only fixes the expected type; the result is a plain null test on the
				// nested settings object.
				return (((ConfigType.ScheduleSettings)obj) != null);
			}
		};
		Predicate isDailyFrequencySetting = new Predicate() { 
			@Override
			public boolean evaluate(Object obj) {
				return (((ConfigType.DailyFrequencySettings)obj) != null);
			}
		};
		
		// register validators for the fields
		setValidators(PolicyType.class, literals.Array(new Tuple2[]{literals.Tuple("config", new PresenceValidator())}));
		setValidators(ConfigType.class, 
				literals.Array(new Tuple2[]{literals.Tuple("enableAutoCheck", new PresenceValidator())
						}));
		setValidators(ConfigType.ScheduleSettings.class, 
				literals.Array(new Tuple2[]{literals.Tuple("_item", new ConditionalValidator(isScheduleSetting,	
								literals.Tuple("time", new TimeDateValidator("hha", "schedule_object_strings.must_be_a_valid_time_in_24_hour_time_format"))))})
		);
		// The bounds are 60 and 24 * 60 = 1440, both held as long values.
		setValidators(ConfigType.DailyFrequencySettings.class, 
				literals.Array(new Tuple2[]{literals.Tuple("_item", new ConditionalValidator(isDailyFrequencySetting,	
								literals.Tuple("interval", new RangeValidator(60L, 24L * 60L))))})
		);
		
	}
	
}
