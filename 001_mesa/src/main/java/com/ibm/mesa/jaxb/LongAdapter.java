package com.ibm.mesa.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Return an Long value as a String (as expected by the
 * policy item XML schemas)
 */
public class LongAdapter extends XmlAdapter<String,Long>
{
      @Override
      public String marshal(Long value) throws Exception
      {
            if (value == null)
            {
                  return null;
            }

            return(value.toString());
      }

      @Override
      public Long unmarshal(String value)
      {
            if (value == null)
            {
                  return(null);
            }

            // Throws NumberFormatException on text that is not a whole number in long range, e.g.
            // "1.5". Null passes through as absent.
            return(new Long(value));
      }
}
