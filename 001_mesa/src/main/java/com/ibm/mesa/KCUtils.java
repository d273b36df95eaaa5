/*
 * Lazily builds one shared holder of three knowledge-center settings (base, plug-in and taxonomy),
 * read from a properties file whose path comes from the main configuration file. Failures are
 * printed to standard output and leave the unset fields null.
 */
package com.ibm.mesa;

import java.io.FileInputStream;
import java.util.Properties;

public class KCUtils {
	private static KCUtils instance = null;
	private String kcPropertyFile;
	private String kcBase;
	private String kcTaxonomy;
	private String kcPlugin;

	public static KCUtils getInstance() {
		// The first call creates and fills the instance; after a failed load the object keeps
		// whatever was set, and no later call retries the read.
		if (instance == null) {
			instance = new KCUtils();
			try {
				instance.kcPropertyFile = loadProperties("/home/www-data/ispim-configuration/ispim.conf")
						.getProperty("kc_input_file");
				Properties properties = loadProperties(instance.kcPropertyFile);

				// getProperty returns null for a missing key, so an absent KC, PLUG_IN or TAXONOMY
				// makes the matching getter return null.
				instance.setKcBase(properties.getProperty("KC"));
				instance.setKcPlugin(properties.getProperty("PLUG_IN"));
				instance.setKcTaxonomy(properties.getProperty("TAXONOMY"));
			} catch (Exception e) {
				System.out.println("Unable to get the required knowledge center properties. " + e.getMessage());
			}
		}
		return instance;
	}

	public static Properties loadProperties(String fname) throws Exception {
		Properties kcProperties = new Properties();
		kcProperties.load(new FileInputStream((fname)));
		return kcProperties;
	}

	public String getKcBase() {
		return kcBase;
	}

	public void setKcBase(String kcBase) {
		this.kcBase = kcBase;
	}

	public String getKcTaxonomy() {
		return kcTaxonomy;
	}

	public void setKcTaxonomy(String kcTaxonomy) {
		this.kcTaxonomy = kcTaxonomy;
	}

	public String getKcPlugin() {
		return kcPlugin;
	}

	public void setKcPlugin(String kcPlugin) {
		this.kcPlugin = kcPlugin;
	}
}
