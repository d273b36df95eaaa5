// Stand-in for the host runtime's Base64 helper (not served by any registry); hands on to java.util.Base64.
package com.ibm.xml.crypto.util;

public class Base64
{
    public static String encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data)
    {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
