/*
 * For Arabic and then Japanese, a freshly logged-in session posts the locale to /language with a
 * referer. The next page must carry the matching lang and dir attributes, a title label taken from
 * the same resource bundle the test loads, and no missing-label marker. A refused JSON request
 * must carry the invalid-character message in that language.
 */
package com.ibm.mesa.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

/** A language chosen through the Language servlet reaches the next page and the validation messages. */
public class LanguagesTest
{
    @Test
    public void pagesAndMessagesShowTheChosenLanguage() throws Exception
    {
        // Each pair is a locale and its expected text direction, right-to-left for ar.
        for (String[] choice : new String[][] { { "ar", "rtl" }, { "ja", "ltr" } })
        {
            ResourceBundle labels = ResourceBundle.getBundle("com.ibm.mesa.i18n.LabelResource", new Locale(choice[0]));
            // A new login for each locale, so the choice made for ar cannot carry over into ja.
            Client admin = Client.login("admin", "admin");
            // Set before the POST. The 302 status shows that the language servlet answers with a
            // redirect.
            admin.referer = "/time_settings";
            Response chosen = admin.call("POST", "/language", "text/html", "application/x-www-form-urlencoded", "locale=" + choice[0]);
            assertEquals(302, chosen.status);

            Response page = admin.call("GET", "/time_settings", "text/html", null, (byte[]) null);
            assertTrue(page.body, page.body.contains("lang=\"" + choice[0] + "\" dir=\"" + choice[1] + "\""));
            assertTrue(page.body.contains(labels.getString("title.time_settings")));
            assertFalse(page.body.contains("[missing"));

            // The key a<b must fail validation, so the message text in the chosen language appears
            // in the body.
            Response refused = admin.json("POST", "/device_params", "{\"key\":\"a<b\",\"value\":\"1\"}");
            assertEquals(400, refused.status);
            assertTrue(refused.body, refused.body.contains(labels.getString("contains_invalid_characters")));
        }
    }
}
