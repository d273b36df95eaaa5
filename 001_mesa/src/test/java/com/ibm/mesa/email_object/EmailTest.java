/*
 * Runs one email response object through the PolicyRest create, list, change and delete steps.
 */
package com.ibm.mesa.email_object;

import static com.ibm.mesa.PolicyRest.*;

import org.junit.Test;

public class EmailTest
{
    @Test
    public void emailResponsesAreCreatedListedChangedAndDeleted() throws Exception
    {
        // The template takes the name and the recipient. An empty name makes the refused body, and
        // the update changes only the recipient, which change then looks for.
        String body = "{'name':'%s','smtpServer':'mail.example.com','smtpPort':25,'from':'lmi@example.com','to':'%s'}", name = unique("mail");
        delete(crud("/email_object", "email", "15bce121-63d5-4495-9b26-2c9efa9b3756", String.format(body, "", "a@example.com"),
            "Name: Must be between 1 and 50 long", String.format(body, name, "a@example.com"), String.format(body, name, "ops213@example.com"),
            "ops213@example.com"), "email");
    }
}
