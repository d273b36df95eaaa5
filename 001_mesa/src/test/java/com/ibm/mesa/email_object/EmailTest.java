/*
 * Exercises the /email_object REST resource against the test server. One test runs a full create,
 * validate, change and delete cycle through the shared PolicyRest helpers. The other posts a new
 * email object with a chunked body, expects 201 and deletes the object named in the Location
 * header.
 */
package com.ibm.mesa.email_object;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertEquals;

import com.ibm.mesa.MesaTestServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.junit.Test;

public class EmailTest
{
    @Test
    public void emailResponsesAreCreatedListedChangedAndDeleted() throws Exception
    {
        // The template has two %s slots, the name and the recipient, which the calls below fill
        // differently to make the invalid, created and changed bodies.
        String body = "{'name':'%s','smtpServer':'mail.example.com','smtpPort':25,'from':'lmi@example.com','to':'%s'}", name = unique("mail");
        // The empty name is paired with the length error text. The second body creates the object.
        // The third changes only the recipient, whose new value is passed last as the text to
        // expect.
        delete(crud("/email_object", "email", "15bce121-63d5-4495-9b26-2c9efa9b3756", String.format(body, "", "a@example.com"),
            "Name: Must be between 1 and 50 long", String.format(body, name, "a@example.com"), String.format(body, name, "ops213@example.com"),
            "ops213@example.com"), "email");
    }

    /** A body sent in chunks, with no Content-Length, is read whole. */
    @Test
    public void aChunkedBodyIsRead() throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(MesaTestServer.base() + "/email_object").openConnection();
        // With 16-byte chunks, this body spans several chunks and no Content-Length is sent. This
        // mode must be set before the output stream opens the connection.
        c.setChunkedStreamingMode(16);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Accept", "application/json");
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes()));
        c.getOutputStream().write(("{\"name\":\"" + unique("chunked") + "\",\"smtpServer\":\"mail.example.com\",\"smtpPort\":25,"
            + "\"from\":\"lmi@example.com\",\"to\":\"a@example.com\"}").getBytes());
        // A 201 shows the JSON was accepted after being reassembled from its chunks, and the
        // Location header names the object to delete.
        assertEquals(201, c.getResponseCode());
        delete(c.getHeaderField("Location"), "email");
    }
}
