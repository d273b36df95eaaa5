/*
 * Stores policy documents as files whose relative paths come from a bundled properties file, keyed
 * by "mapping." plus the document type. Reads prefer a copy in the undeployed directory, unless
 * the store is limited to deployed files, and then fall back to the deployed directory. Writes
 * always go to the undeployed directory and are refused for types flagged read-only while
 * MesaProperties.ManagedByOther() is true. A system event is logged when the type has a display
 * name. The properties load once during class initialisation and are shared by every instance.
 */
package com.ibm.mesa.docstore.file;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.core.catalogs.GLG_events;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.sp.DocumentStoreException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PolicyDocumentStore implements QueryableDocumentStore {

	/**
	 * When true, reads skip the undeployed directory and use only the deployed copy.
	 */
	private boolean m_deployedOnly;

	public PolicyDocumentStore(boolean deployedOnly) {
		m_deployedOnly = deployedOnly;
	}

	@Override
	public Document getDocument(String docType, String docName) throws DocumentStoreException {
		return getDocument(getFile(docType), docType);
	}

	@Override
	public boolean canHandleDocument(String docType) {
		// A type is handled whenever its "mapping." key exists, even if the value is empty.
		return DOCSTORE_PROPERTIES.containsKey(getKeyForDocType(docType));
	}

	@Override
	public void updateDocument(Document doc) throws DocumentStoreException {
		String relativePath = getRelativePath(doc.docType);
		if(relativePath == null) {
			throw new DocumentStoreException("Cannot handle unknown document type " + doc.docType);
		}

		// Is the document readonly?
		String readOnlyKey = "readOnlyIfManagedByOther." + doc.docType;
		// The read-only flag must be present and parse as true; a missing key or any other value
		// lets the write proceed.
		if(MesaProperties.ManagedByOther() && DOCSTORE_PROPERTIES.containsKey(readOnlyKey) && Boolean.parseBoolean(DOCSTORE_PROPERTIES.getProperty(readOnlyKey))) {
			throw new ReadOnlyDocumentException(doc.docType);
		}

		final File file = new File(UNDEPLOYED_DIR + "/" + relativePath).toPath().normalize().toFile();
		final File parentDir = file.getParentFile();
		if(!parentDir.exists() && !parentDir.mkdirs()) {
			throw new DocumentStoreException("Could not create policy directory structure " + parentDir.getAbsolutePath());
		}

		try {
			// A stream with no bytes available is refused; the whole stream is then copied.
			final int contentSize = doc.docContents.available();
			if(contentSize <= 0) {
				throw new DocumentStoreException("No bytes available to read from the document.");
			}

			final FileOutputStream outPutStream = new FileOutputStream(file);
			// The buffer is sized from the first available() count, but the loop reads until -1,
			// so a longer stream is written in several chunks of at most that size.
			final byte[] contents = new byte[contentSize];
			int bytesRead;
			while((bytesRead = doc.docContents.read(contents, 0, contentSize)) != -1) {
				outPutStream.write(contents, 0, bytesRead);
			}
			outPutStream.close();

			// Log a success event
			final String displayName = getDocumentDisplayName(doc.docType);
			// Only types with a display-name key produce the success event; other types are
			// written without one.
			if(displayName != null) {
				s_logger.logSystemEvent(
						GLG_events.GLGPL1002I,
						literals.Map(
								literals.Tuple("user", MesaServlet.getLoggedInUsername()),
								literals.Tuple("interface", "LMI"),
								literals.Tuple("policy", displayName)
						)
				);
			}
			// Makes the written file readable by all users, not only the owner, once it is closed.
			file.setReadable(true, false);
		} catch (FileNotFoundException fNFE) {
			throw new DocumentStoreException("File not found error while updating document for " + doc.docType, fNFE);
		} catch (IOException e) {
			throw new DocumentStoreException("IO Error encountered while updating document for " + doc.docType, e);
		}
	}

	private File getFile(String docType) throws DocumentStoreException {

		// Where is the document stored?
		// A path is specified in the Properties for each supported documentType
		String relativePath = getRelativePath(docType);
		if(relativePath == null) {
			throw new DocumentStoreException("Cannot handle unknown document type " + docType);
		}

		// Is there an undeployed changed version that could be used instead of the deployed one?
		File file = new File(UNDEPLOYED_DIR + "/" + relativePath);
		// An undeployed copy wins only when the store is not limited to deployed files. Otherwise,
		// or when no such copy exists, the deployed file must exist or the read fails.
		if(!m_deployedOnly && file.exists()) {
			return file;
		}

		// See if we can get the deployed document, i.e. from /etc/policies
		file = new File(DEPLOYED_DIR + "/" + relativePath);
		if(!file.exists()) {
			throw new DocumentStoreException("Could not find deployed policy file " + file.getAbsolutePath());
		}

		return file;
	}

	private Document getDocument(File file, String docType) throws DocumentStoreException  {
		try {
			// The file stream is opened here and handed to the Document; this method does not
			// close it.
			return new Document(docType, new FileInputStream(file), null, null);
		} catch (FileNotFoundException e) {
			throw new DocumentStoreException("Could not read from policy file " + file.getAbsolutePath(), e);
		}
	}

	/**
	 * Returns the translated name, the raw docType when the key has no translation, or null when
	 * no non-empty display key is configured. Only a non-null result triggers the success event.
	 */
	private static String getDocumentDisplayName(String docType) {
		final String key = DOCSTORE_PROPERTIES.getProperty("displayKey." + docType);
		if(key != null && !key.isEmpty()) {
			final String displayName = I18n.t(key);
			if(displayName != null) {
				return displayName;
			}
			else{
					s_logger.logError("Could not find translation for display name key: " + key);
				return docType;
			}
		}
		else{
			s_logger.logDebug("No display name for docType: " + docType);
		}

		return null;
	}

	private static String getKeyForDocType(String docType) {
		return "mapping." + docType;
	}

	private static String getRelativePath(String docType) {
		return DOCSTORE_PROPERTIES.getProperty(getKeyForDocType(docType));
	}

	/**
	 * An IOException during loading is logged rather than thrown, leaving whatever entries were
	 * read.
	 */
	private static Properties loadDocStoreProperties() {
		final Properties properties = new Properties();
		try {
			properties.load(PolicyDocumentStore.class.getResourceAsStream("PolicyDocumentStore.properties"));
		} catch (IOException e) {
			s_logger.logError("PolicyDocumentStore could not load its properties file.");
			s_logger.logException(e);
		}

		return properties;
	}

	/**
	 * Declared before the properties so that it already exists if loadDocStoreProperties logs a
	 * failure during static initialisation.
	 */
	private static MesaLog s_logger = new MesaLog(PolicyDocumentStore.class.getName());
	private static final Properties DOCSTORE_PROPERTIES = loadDocStoreProperties();
	/**
	 * These defaults apply when the properties omit the directory keys.
	 */
	public static final String DEPLOYED_DIR = DOCSTORE_PROPERTIES.getProperty("dir.deployed", "/etc/policies");
	public static final String UNDEPLOYED_DIR = DOCSTORE_PROPERTIES.getProperty("dir.undeployed", "/etc/undeployed_policies");
}
