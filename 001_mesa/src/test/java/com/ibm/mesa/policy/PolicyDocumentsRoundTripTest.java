/*
 * For every listed policy class, finds the file that its DOC_TYPE maps to in the document store
 * properties. It unmarshals that file through a new instance and marshals it, then marshals the
 * result once more; the two outputs must match. The element content of the shipped file must also
 * match that of the first output. Last, the set of mapped paths must equal the set of regular
 * files under the policies directory, so every file there is mapped by some listed class and every
 * mapping names a file that exists.
 */
package com.ibm.mesa.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.mesa.addr_host.AddressHostPolicy;
import com.ibm.mesa.addr_mask.AddressMaskPolicy;
import com.ibm.mesa.addr_range.AddressRangePolicy;
import com.ibm.mesa.address_collection.AddressCollectionPolicy;
import com.ibm.mesa.email_object.EmailPolicy;
import com.ibm.mesa.feature.admin_configuration.AdminConfigurationPolicy;
import com.ibm.mesa.feature.device_params.AdvancedTuningParametersPolicy;
import com.ibm.mesa.feature.gw_net.GwNetPolicy;
import com.ibm.mesa.feature.logdb_object.LogdbPolicy;
import com.ibm.mesa.feature.management_network.ManagementNetworkPolicy;
import com.ibm.mesa.feature.route.RoutePolicy;
import com.ibm.mesa.feature.system_alert.SystemAlertPolicy;
import com.ibm.mesa.feature.time_settings.TimeSettingsPolicy;
import com.ibm.mesa.feature.update_dca.UpdateDcaPolicy;
import com.ibm.mesa.feature.update_license_server.UpdateLicenseServerPolicy;
import com.ibm.mesa.feature.update_scheduled_install.UpdateScheduledInstallPolicy;
import com.ibm.mesa.feature.update_xforce.UpdateXForcePolicy;
import com.ibm.mesa.rsyslog_object.RsyslogPolicy;
import com.ibm.mesa.snmp_object.SnmpPolicy;
import com.ibm.mesa.sp.Document;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Loads every deployed policy document of the appliance stand-in through its own policy class,
 * saves it (which validates it), and loads the saved text back.
 */
public class PolicyDocumentsRoundTripTest {

    /**
     * A relative path, so it resolves against the working directory the tests run in.
     */
    private static final File POLICIES = new File("../stubs/appliance/etc/policies");

    /**
     * Every class here must have a public static String DOC_TYPE and a public no-argument
     * constructor, because both are reached by reflection. A class left out of this list leaves
     * its file unmapped, and the final comparison fails.
     */
    private static final Class<?>[] POLICY_CLASSES = {
        AddressHostPolicy.class, AddressMaskPolicy.class, AddressRangePolicy.class,
        AddressCollectionPolicy.class, EmailPolicy.class, AdminConfigurationPolicy.class,
        AdvancedTuningParametersPolicy.class, GwNetPolicy.class, LogdbPolicy.class,
        ManagementNetworkPolicy.class, RoutePolicy.class, SystemAlertPolicy.class,
        TimeSettingsPolicy.class, UpdateDcaPolicy.class, UpdateLicenseServerPolicy.class,
        UpdateScheduledInstallPolicy.class, UpdateXForcePolicy.class, RsyslogPolicy.class,
        SnmpPolicy.class };

    @Test
    public void everyDeployedDocumentLoadsSavesAndLoadsBack() throws Exception {
        Properties store = new Properties();
        // Loaded from the classpath. A missing resource gives a null stream, and load then throws.
        try (InputStream in = getClass().getResourceAsStream("/com/ibm/mesa/docstore/file/PolicyDocumentStore.properties")) {
            store.load(in);
        }
        TreeSet<String> mapped = new TreeSet<String>();
        for (Class<?> policyClass : POLICY_CLASSES) {
            // get(null) reads the static field and throws if the field is absent or not public.
            String docType = (String) policyClass.getField("DOC_TYPE").get(null);
            // The key is mapping. followed by the doc type, and the value is a path relative to
            // POLICIES.
            String path = store.getProperty("mapping." + docType);
            assertNotNull("mapping." + docType, path);
            // Collected for the final comparison with the files on disk.
            mapped.add(path);
            File file = new File(POLICIES, path);

            String saved = save(policyClass, docType, new FileInputStream(file));
            // Feeding the first output back in checks that the saved form is stable: a second save
            // must change nothing.
            String savedAgain = save(policyClass, docType, new ByteArrayInputStream(saved.getBytes(StandardCharsets.UTF_8)));
            assertEquals(docType, saved, savedAgain);
            // Nothing of the shipped document is lost on the way (e.g. an element in the wrong namespace).
            assertEquals(docType, content(new FileInputStream(file)), content(new ByteArrayInputStream(saved.getBytes(StandardCharsets.UTF_8))));
        }
        TreeSet<String> shipped = new TreeSet<String>();
        try (Stream<Path> files = Files.walk(POLICIES.toPath())) {
            // Paths are made relative to POLICIES so that they compare with the mapping values.
            files.filter(Files::isRegularFile).forEach(f -> shipped.add(POLICIES.toPath().relativize(f).toString()));
        }
        // TreeSet equality ignores order. Either a file without a mapping or a mapping without a
        // file fails here.
        assertEquals(mapped, shipped);
    }

    /**
     * Builds a fresh policy for each call, so no state carries over from the first save into the
     * second. The Document gets the doc type and the stream, with its other two arguments null.
     */
    private static String save(Class<?> policyClass, String docType, InputStream in) throws Exception {
        MesaPolicy<?> policy = (MesaPolicy<?>) policyClass.getConstructor().newInstance();
        policy.unmarshal(new Document(docType, in, null, null));
        // The marshalled docContents stream is read fully and decoded as UTF-8.
        return new String(policy.marshal().docContents.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Every element in document order, as its qualified name with its attributes. */
    private static List<String> content(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getNamespaceURI and getLocalName to be filled in;
        // without it, the local name is null.
        factory.setNamespaceAware(true);
        // The "*" pattern returns all elements, root included, in document order.
        NodeList elements = factory.newDocumentBuilder().parse(in).getElementsByTagName("*");
        List<String> content = new ArrayList<String>();
        for (int i = 0; i < elements.getLength(); i++) {
            Element e = (Element) elements.item(i);
            TreeSet<String> attributes = new TreeSet<String>();
            NamedNodeMap map = e.getAttributes();
            for (int j = 0; j < map.getLength(); j++) {
                // Namespace declarations are left out, so a change of prefix does not count as a
                // difference, while a change of an element's namespace URI does.
                if (!map.item(j).getNodeName().startsWith("xmlns")) {
                    attributes.add(map.item(j).getNodeName() + "=" + map.item(j).getNodeValue());
                }
            }
            // Each entry is {uri}local, then the sorted attributes, then the whole text content
            // with whitespace collapsed. For example, element a in namespace u with x="1" and text
            // " b \n c " gives {u}a[x=1]b c. Child text is repeated in every ancestor.
            content.add("{" + e.getNamespaceURI() + "}" + e.getLocalName() + attributes + e.getTextContent().trim().replaceAll("\\s+", " "));
        }
        return content;
    }
}
