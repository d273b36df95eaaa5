/*
 * Resolves user-interface strings by key for a per-thread locale. A static initializer reads
 * I18nCatalogs.properties to build an ordered list of resource bundle base names, and trims a
 * built-in language table down to the codes it configures. translate tries each base name in turn,
 * loading the bundle for the calling thread's locale. It looks the key up directly or by
 * shortening it, then substitutes {name} placeholders from a map, and the first catalog that
 * yields a value wins. Each thread sees English until it calls setLocale.
 */
package com.ibm.mesa.i18n;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.literals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class I18n {
	/**
	 * Bundle base names in search order, filled once by the static initializer from the stage.N
	 * properties; when loading fails, a default name is appended.
	 */
	static ArrayList<String> msgCatalog = new ArrayList<String>();
	private static List<Language> s_supportedLanguages = null;

	private static MesaLog m_logger;
	private static ThreadLocal<Locale> s_locale;
	
	/**
	 * Holds three strings: a code matched against Locale.getLanguage and the supported.languages
	 * property, a name written in its own language, and the OS locale string that
	 * getCurrentOSLanguageName returns.
	 */
	public static class Language {
		private String m_language;
		private String m_displayLanguage;
		private String m_osLanguage;

		public Language(
			String language,
			String displayLanguage,
			String osLanguage) {
			m_language = language;
			m_displayLanguage = displayLanguage;
			m_osLanguage = osLanguage;
		}

		public String getLanguage() { return m_language; }
		public String getDisplayLanguage() { return m_displayLanguage; }
		public String getOSLanguage() { return m_osLanguage; }
	}
	

	/**
	 * DIRECT_LOOKUP needs the exact key in a bundle; PATH_WALK retries with shorter keys, as
	 * pathWalk does.
	 */
	public enum Lookup_Type {DIRECT_LOOKUP, PATH_WALK} 
	
	static {	
		Properties prop = new Properties();
		try {
			prop.load(I18n.class.getResourceAsStream("I18nCatalogs.properties"));
			MesaLog logLoader = new MesaLog(I18n.class.getName());
			String stageDef = "";
			// Numbering must be contiguous from 1, because the loop stops at the first missing
			// index: stage.1, stage.2 and stage.4 yield only the first two catalogs. At most 999
			// are read.
			for (int i = 1; i < 1000; i++) {
				stageDef = String.format("stage.%d", i);
				if (!prop.containsKey(stageDef)) {
					break;
				}
				logLoader.logDebug(String.format("I18n stage.%d=%s", i, prop.get(stageDef)));
				msgCatalog.add(prop.getProperty(stageDef));
			}
			s_supportedLanguages = literals.List(new Language[] {
				new Language("en", "English", "en_US.utf8"),
				new Language("cs", "Čeština", "cs_CZ.utf8"),
				new Language("de", "Deutsch", "de_DE.utf8"),
				new Language("es", "Español", "es_ES.utf8"),
				new Language("fr", "Français", "fr_FR.utf8"),
				new Language("hu", "Magyar", "hu_HU.utf8"),
				new Language("it", "Italiano", "it_IT.utf8"),
				new Language("pl", "Polski", "pl_PL.utf8"),
				new Language("pt", "Português", "pt_BR.utf8"),
				new Language("ru", "Русский", "ru_RU.utf8"),
				new Language("nl", "Nederlands", "nl_NL.utf8"),
				new Language("tr", "Turkse", "tr_TR.utf8"),
				new Language("el", "Ελληνική", "el_GR.utf8"),

				
				
				new Language("ja", "日本語", "ja_JP.utf8"),
				new Language("ko", "한국어", "ko_KR.utf8"),
				new Language("zh_cn", "简体中文", "zh_CN.utf8"),
				new Language("zh_tw", "繁體中文", "zh_TW.utf8"),
				
				new Language("he", "עברית", "he_IL.utf8"),
				new Language("ar", "العربية‏", "ar_EG.utf8"),

				// Norwegian
				new Language("nb", "Norsk", "nb_NO.utf8")
			});

			String uiLanguages = prop.getProperty("supported.languages");

			// Keep only the languages listed in "supported.languages"
			ArrayList<String> uiLang = new ArrayList<String>(Arrays.asList(uiLanguages.split(",")));

			ArrayList<Language> toBeRemovedLang = new ArrayList<Language>();

			for (Language language : s_supportedLanguages) {
				if (!uiLang.contains(language.getLanguage())) {
					toBeRemovedLang.add(language);					
				}
			}
			// Matches are collected during the for-each and removed only afterwards, so the list
			// is not changed while it is being iterated.
			s_supportedLanguages.removeAll(toBeRemovedLang);

		} catch (Exception e) {
			MesaLog logLoader = new MesaLog(I18n.class.getName());
			logLoader.logError("I18n could not load its properties file.");
			logLoader.logException(e);
			// Any failure above lands here, including a missing properties file or a missing
			// supported.languages key. The default base name is appended after whatever stages
			// were already added.
			msgCatalog.add("com.ibm.mesa.i18n.LabelResource");
		}	
		
		m_logger = new MesaLog(I18n.class.getName());
		
		// Each thread gets its own English default, and setLocale changes only the calling
		// thread's value.
		s_locale = new ThreadLocal<Locale>() {
			@Override
			protected Locale initialValue() {
				return new Locale("en");
			}
		};
	}
	
	public static void setLocale(Locale locale) {
		s_locale.set(locale);
	}
	
	public static Locale getLocale() {
		return s_locale.get();
	}

	public static String t(String key) {
		return translate(key, null, Lookup_Type.DIRECT_LOOKUP);
	}
	
	public static String t(String key, Map<String, String> parms) {
		return translate(key, parms, Lookup_Type.DIRECT_LOOKUP);
	}

	/**
	 * Tries the catalogs in msgCatalog order. A MissingResourceException, whether for a missing
	 * bundle or a missing key, moves on to the next catalog, and the first success breaks out of
	 * the loop. lastMre is reset for each catalog, so after the loop it is non-null only when
	 * every catalog failed, and that last exception is logged at debug level. With no catalogs or
	 * no hit the key is wrapped: "title" returns [missing "title" translation].
	 */
	public static String translate(String key, Map<String, String> args, Lookup_Type lookuptype) {		
		String toReturn = null;
		MissingResourceException lastMre = null;
		for (String mc : msgCatalog) {
			lastMre = null;
			try {
				toReturn = getMessage(mc, key, args, lookuptype);
			} catch (MissingResourceException mre) {
				lastMre = mre;
				continue;
			}
			break;
		}
		if (lastMre != null) {
			m_logger.logDebug(lastMre.toString());
		}
		if (toReturn == null) {
			toReturn = "[missing \"" + key + "\" translation]";
		}
		return toReturn;
	}
		
	private static String getMessage(String catalog, String key, Map<String,String> args, Lookup_Type type) throws MissingResourceException {
		String toReturn = null;
		// getBundle applies the thread's locale with the standard candidate fallback. It throws
		// MissingResourceException when no bundle exists for the base name, and translate catches
		// that.
		ResourceBundle rb = ResourceBundle.getBundle(catalog, getLocale());
		
		switch (type) {
		case DIRECT_LOOKUP:
			toReturn = rb.getString(key);
			break;
		case PATH_WALK:
			toReturn = pathWalk(key, rb);
			break;
		default:
			m_logger.logDebug("Not Implemented");
			toReturn = rb.getString(key);
		}
		// Substitution runs only for a non-empty map, so a call without arguments returns braces
		// untouched.
		if (toReturn != null && args != null && args.size() > 0) {			
			toReturn = formatMessage(toReturn, args);
		}
		return toReturn;
	}
	
	public static String getCurrentOSLanguageName() {
		// Returns the OS locale string of the first supported language whose code equals the
		// thread locale's language. It falls back to en_US.utf8 when none matches.
		Locale locale = getLocale();
		for (Language l : I18n.getSupportedLanguages()) {
			if (l.getLanguage().equals(locale.getLanguage())) {
				return l.getOSLanguage();				
			}
		}
		return new String("en_US.utf8");
	}
    
    public static List<Language> getSupportedLanguages() {
        // Callers get the same list object the class holds, not a copy.
        return s_supportedLanguages;
    }

    public static boolean isSupportedLanguage(String languageCode) {
        for (Language lang : getSupportedLanguages()) {
            if (lang.getLanguage().equals(languageCode)) {
                return true;
            }
        }
        return false;
    }

    // Retries the lookup with the second-to-last key segment dropped until a match is found
    private static String pathWalk(String key, ResourceBundle rb) {
		String toReturn = null;
		MissingResourceException mre = null;
		try {
			toReturn = rb.getString(key);
		} catch (MissingResourceException e) {
			mre = e;
			String[] parts = key.split("\\.");
			// For example, a missing a.b.c.d tries a.b.d, then a.d, then d; a key with no dots
			// that is also missing ends the walk.
			if (parts.length > 2) {
				String rollKey = "";
				for (int i = 0; i < parts.length - 2; i++) {
					rollKey += parts[i] + ".";
				}
				rollKey += parts[parts.length -1];
				toReturn = pathWalk(rollKey, rb);
			} else if (parts.length == 2) {
				toReturn = pathWalk(parts[1], rb);
			} else {
				m_logger.logDebug("Out of options throwing mre");
				// The exception propagates through getMessage, so translate can try the next
				// catalog.
				throw mre;
			}
		}
		return toReturn;
	} 
	
	private static String formatMessage(String toReturn, Map<String,String> args) {
		String messageStr = "";			
		// Both brace characters must appear somewhere in the text; otherwise it is returned as is.
		if (toReturn.contains("{") && toReturn.contains("}")) {
			String[] splitParms = toReturn.split("\\{");
			// Splitting "Hi {name}, {n} new" on { gives the pieces "Hi ", "name}, " and "n} new".
			// With name=Ann and n=3 they rebuild as "Hi Ann, 3 new".
			for (int i = 0; i < splitParms.length; i++) {
				if (splitParms[i].contains("}")) {
					String[] parmArr = splitParms[i].split("\\}");
					// A name absent from args appends the text null, because string concatenation
					// renders a null value that way.
					messageStr += args.get(parmArr[0]);
					if (parmArr.length == 2) { 
						messageStr += parmArr[1]; 
					}
				} else {
					messageStr += splitParms[i];
				}
			}
		} else {
			messageStr = toReturn;
		}
		return messageStr;
	}
	
}
