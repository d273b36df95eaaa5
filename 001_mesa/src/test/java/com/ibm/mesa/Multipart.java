/*
 * Builds raw multipart/form-data request bodies for the upload tests. The body method writes the
 * fixed delimiter, and TYPE carries that same boundary for the content-type header, so the two
 * must stay in step.
 */
package com.ibm.mesa;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** A multipart/form-data body as an upload form sends it. */
public final class Multipart
{
    public static final String TYPE = "multipart/form-data; boundary=B0undary";

    /** Three values a part: field name, file name (null for a plain field), content (String or byte[]). */
    public static byte[] body(Object... parts)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Steps through the arguments three at a time, so six values give two parts. A count that
        // is not a multiple of three makes the indexing throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < parts.length; i += 3)
        {
            out.writeBytes(("--B0undary\r\nContent-Disposition: form-data; name=\"" + parts[i] + "\""
                + (parts[i + 1] == null ? "" : "; filename=\"" + parts[i + 1] + "\"") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // A byte[] is written as is; any other object goes in as the UTF-8 bytes of its
            // toString.
            out.writeBytes(parts[i + 2] instanceof byte[] ? (byte[]) parts[i + 2] : parts[i + 2].toString().getBytes(StandardCharsets.UTF_8));
            out.writeBytes("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The closing delimiter with trailing dashes ends the body; with no parts it is the only
        // line written.
        out.writeBytes("--B0undary--\r\n".getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
