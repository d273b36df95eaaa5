package com.ibm.mesa.jaxb;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Return a boolean value as a lower-case string (as expected by the
 * policy item XML schemas)
 */
public class BooleanAdapter extends XmlAdapter<String,Boolean>
{
      @Override
      public String marshal(Boolean bool) throws Exception
      {
            if (bool == null)
            {
                  return null;
            }

            // printBoolean writes lower-case "true" or "false", the form the schemas expect.
            return DatatypeConverter.printBoolean(bool);
      }

      @Override
      public Boolean unmarshal(String bool)
      {
            // An absent attribute stays null instead of becoming false, so callers can still apply
            // their own default.
            if (bool == null)
            {
                  return null;
            }

            return DatatypeConverter.parseBoolean(bool);
      }
}
