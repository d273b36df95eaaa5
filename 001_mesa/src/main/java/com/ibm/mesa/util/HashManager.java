package com.ibm.mesa.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 *
 * Class to generate salted hash values.
 */
public class HashManager {
    private String m_salt;

    /**
     * Create a known salt value to generate hashes consistent
     * with the same value hashed with the same salt.
     * @param salt A valid salt value for SHA hashes.
     *
     */
    public HashManager(String salt)  {
        this.m_salt = salt;
    }

    /**
     * Creates a manager without a salt; one is created
     * on the first call to hash.
     */
    public HashManager() { m_salt = null; }

    /**
     * Generate a SHA hash of any one input string.
     * Construct this object with a salt string to generate consistent
     * hash values for the same input.
     * @param p_input input string.
     * @return A hash of the input string.
     * @throws NoSuchAlgorithmException if the SHA library has no algorithm.
     * @throws UnsupportedEncodingException if UTF-8 is not supported.
     */
    public String hash(String p_input)
            throws NoSuchAlgorithmException
            , UnsupportedEncodingException
    {
        // A null or empty salt is replaced by a random one, so two unsalted managers hash the same
        // input differently. Read getSalt to reproduce a hash later.
        final boolean hasSalt = m_salt != null && m_salt.length() > 0;
        if (! hasSalt) {
            createSalt();
        }

        MessageDigest complete = null;
        complete = MessageDigest.getInstance("SHA-256");
        byte[] digest;
        complete.reset();
        // The salt goes in front of the input. The 32-byte SHA-256 digest becomes 64 uppercase hex
        // characters.
        String saltedInput = String.format("%s%s", m_salt, p_input);
        StringBuilder sb = new StringBuilder();
        complete.update(saltedInput.getBytes("UTF-8"));
        digest = complete.digest();
        for(byte b : digest) {
            // A negative byte still prints as two digits; -1 gives FF.
            sb.append (String.format ("%02X", b));
        }
        return sb.toString();
    }

    /**
     * Create a SHA 256 salt value.
     * This method will block if NativePRNGBlocking needs more entropy.
     * @return A SHA 256 salt.
     * @throws NoSuchAlgorithmException if NativePRNGBlocking is not available
     */
    public String createSalt() throws NoSuchAlgorithmException {
        // 32 random bytes give a 64-character uppercase hex salt.
        byte bytes[] = new byte[32];
        // Cleared first, so a failing getInstance leaves the salt null rather than keeping the
        // previous value.
        m_salt = null;
        SecureRandom secureRandom =
                SecureRandom.getInstance("NativePRNGBlocking");
        secureRandom.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for(byte b : bytes) {
            sb.append (String.format ("%02X", b));
        }
        m_salt = sb.toString();
        return m_salt;
    }

    public String getSalt() { return m_salt; }
    public void   setSalt(String p_salt) { m_salt = p_salt; }

    /**
     * MD5 of the file contents, returned as 32 lowercase hex characters.
     */
    public static String getFileChecksum (String fileName) throws IOException, NoSuchAlgorithmException
    {
        File image = new File(fileName);
        MessageDigest md = MessageDigest.getInstance("MD5");
        FileInputStream fis = new FileInputStream(image);
        byte[] dataBytes = new byte[1024];
        int nread = 0;
        while ((nread = fis.read (dataBytes)) != -1) {
            md.update (dataBytes, 0, nread);
        };
        fis.close();
        byte[] mdbytes = new byte[0];
        mdbytes = md.digest();
        // Two lowercase hex digits per byte.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mdbytes.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) keeps the last two; 0x0A
            // gives "10a", then "0a".
            sb.append (Integer.toString ( (mdbytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }
}
