package com.ibm.mesa.utils.yaml;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaSystem;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/*******************************************************************************
 *
 * NAME:   YamlLoader 
 *
 * DESCRIPTION: 
 *   Generic class for reading config properties from a YAML file
 *   
 ******************************************************************************/

/***
 * For each element in the config section, declare an instance variable with the
 * exact name of the property. load() will then set the value of each property in
 * the YAML to its corresponding field.
 * Strings will be set directly. Booleans will be set to true if the YAML
 * property is in the TRUE_STRINGS list below.
 * 
 * If a field is not found in the YAML and the load is not optional, or a field
 * has an unsupported type, loading fails.
 */
public class YamlLoader<T>
{
    /**
     * Load parameters into a config POJO
     * @param config
     * @param configName
     * @param configFile
     * @param optional whether missing fields are tolerated
     * @return true if every expected parameter was found in the file
     * and successfully loaded; false otherwise
     */
    public boolean load( T config, String configName, String configFile, Boolean optional)
    {
        // Only fields declared on the config's own class are loaded. Inherited fields are skipped.
        // Each field name is looked up as configName:fieldName in configFile.
        boolean success = true;

        try
        {
            for ( Field field : config.getClass().getDeclaredFields())
            {
                MesaSystem.MesaSystemReturn result = MesaSystem.mesaConfig("lum.properties", "get", configFile, configName, field.getName());
                if ( result.rc != 0 )
                {
                	// A missing field aborts the whole load when optional is false. Fields after
                	// it are then left unset. If optional is null, unboxing throws, and the catch
                	// returns false.
                	if ( optional == false )
                	{
                		throw new ReflectiveOperationException("The field \"" + configName + ":" + field.getName() + "\" could not be found in the YAML file.");
                	}
                	else
                	{
                		success = false;
                	}
                }
                else if (field.getType().equals(String.class))
                {
                    // field.set throws unless the field is accessible from this class. That
                    // failure also ends in the catch below.
                    field.set(config, result.output.trim());
                }
                else if (field.getType().equals(Boolean.class))
                {
                    // Matching ignores case and surrounding spaces, so " Yes " gives true. Any
                    // other value gives false.
                    field.set(config, TRUE_STRINGS.contains(result.output.trim().toLowerCase()));
                }
                else
                {
                    // Only String and Boolean fields are supported. Primitive boolean fields land
                    // here.
                    throw new ReflectiveOperationException("The field " + field.getName() + " is not a supported Type.");
                }
            }

        }
        catch ( Exception e )
        {
            MesaLog logger = new MesaLog(YamlLoader.class.getName());
            logger.logError("YamlLoader failed to load YAML data.");
            logger.logException(e);
            success = false;
        }

        return success;
    }
    
    private static List<String> TRUE_STRINGS = Arrays.asList("true", "yes", "1");
}
