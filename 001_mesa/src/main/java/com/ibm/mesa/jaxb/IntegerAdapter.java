package com.ibm.mesa.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Return an Integer value as a String (as expected by the
 * policy item XML schemas)
 */
public class IntegerAdapter extends XmlAdapter<String,Integer>
{
      @Override
      public String marshal(Integer value) throws Exception
      {
            if (value == null)
            {
                  return null;
            }

            return(value.toString());
      }

      @Override
      public Integer unmarshal(String value)
      {
            if (value == null)
            {
                  return(null);
            }

            // Throws NumberFormatException on text that is not a whole number in int range, e.g.
            // "3000000000" or "". Null passes through as absent.
            return(new Integer(value));
      }
}
