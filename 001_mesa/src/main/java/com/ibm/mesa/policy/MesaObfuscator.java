/*
 * Encrypts and decrypts strings with an RSA key pair stored in a keystore, reads a secret key from
 * a second keystore, and changes the passwords of both keystores. A machine UID is read once in
 * the static initializer; every key-using method XORs 63 bytes of key1 with the Base64-decoded UID
 * and uses the result as the keystore password, as Base64 text when the UID differs from
 * defaultUid and as UTF-8 decoded characters when it equals it. updateKeystorePwd moves a keystore
 * from the defaultUid-derived password to the UID-derived one by running keytool, so the read
 * methods work only when the stored password matches the branch they choose.
 */
package com.ibm.mesa.policy;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;
import java.security.PublicKey;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.xml.bind.DatatypeConverter;

public class MesaObfuscator {
    /**
     * Fallback UID used when the UID file cannot be read; equality with it picks the password form
     * in every method.
     */
    private static String defaultUid = "";
    /**
     * Set once by the static block and read by every method without being reloaded.
     */
    private static String uid = null;

    private static String OBFU_JKS_FILE = "/opt/ibm/identity/cert/obfu.jks";
    private static String UID_FILE = "/opt/ibm/identity/conf/UID.conf";
    /**
     * Keytool executable that updateKeystorePwd runs as a child process.
     */
    private static String JAVA_KEYTOOL = "/opt/ibm/java-x86_64-80/jre/bin/keytool";
    private static String OBFU_CERT_ALIAS = "";

    static {
        // Any failure to open or read the UID file falls back to defaultUid, so loading the class
        // does not fail here.
        try {
            FileInputStream uidFileStream = new FileInputStream(UID_FILE);
            uid = new Scanner(uidFileStream, "UTF-8").useDelimiter("").next();
        } catch (Exception e) {
            uid = defaultUid;
        }
    }

    /**
     * Returns null for null input; otherwise loads the keystore anew on each call, takes the
     * certificate's public key and returns the Base64 of the RSA ciphertext. With PKCS#1 v1.5
     * padding the plaintext is limited to the modulus size minus 11 bytes, e.g. 245 UTF-8 bytes
     * for a 2048-bit key, and longer text makes doFinal throw.
     */
    public static String obfuscate(String plainText) throws Exception {
        if (plainText == null) {
            return null;
        }

        final int KEY_SIZE = 63;
 
        final byte key1[] = "".getBytes("UTF-8");
        byte key2[] = DatatypeConverter.parseBase64Binary(uid);
        byte key[] = new byte[KEY_SIZE];
        // Both arrays must hold at least 63 bytes; an 84-character Base64 UID decodes to exactly
        // 63 bytes (84 / 4 * 3).
        for (int i=0; i < KEY_SIZE; i++) {
            key[i] = (byte)(key1[i] ^ key2[i]);
        }
 
        char pwd[] = new char[KEY_SIZE];
        FileInputStream fis = new FileInputStream(OBFU_JKS_FILE);
        KeyStore ks = KeyStore.getInstance(STORETYPE_JKS);

        // Default UID: the password is the first 63 characters of the key bytes decoded as UTF-8;
        // otherwise it is the Base64 text of the 63 key bytes, 84 characters long.
        if (uid.equals(defaultUid)) {
            Charset charset = Charset.forName("UTF-8");
            CharBuffer cb = charset.decode(ByteBuffer.wrap(key));
            cb.get(pwd);
            cb.clear();
            ks.load(fis, pwd);
        } else {
            String p = DatatypeConverter.printBase64Binary(key);
            ks.load(fis, p.toCharArray());
        }

        PublicKey publicKey = ks.getCertificate(OBFU_CERT_ALIAS).getPublicKey();
        // Clear the derived password and key bytes once the keystore is loaded and the key taken.
        for (int i = 0; i < pwd.length; i++) pwd[i] = (char) 0x00;
        for (int i = 0; i < key.length; i++) key[i] = (byte) 0x00;

        final String alg = "RSA/ECB/PKCS1Padding";
        Cipher encrypt = Cipher.getInstance(alg);

        encrypt.init(Cipher.ENCRYPT_MODE, publicKey);
        return DatatypeConverter.printBase64Binary(encrypt.doFinal(plainText.getBytes("UTF-8")));
    }

    public static String deobfuscate(String obfuscatedText) throws Exception {
        if (obfuscatedText == null) {
            return null;
        }
        // Only text ending in "==" or at most two characters long goes to decryption; anything
        // else is returned unchanged, so values stored as plain text pass through.
        if ((obfuscatedText.length() <= 2) ||  obfuscatedText.endsWith("==")) {
            final int KEY_SIZE = 63;
            final byte key1[] = "".getBytes("UTF-8");
            byte key2[] = DatatypeConverter.parseBase64Binary(uid);
            byte key[] = new byte[KEY_SIZE];
            for (int i=0; i < KEY_SIZE; i++) {
                key[i] = (byte)(key1[i] ^ key2[i]);
            }

            char pwd[] = new char[KEY_SIZE];
            FileInputStream fis = new FileInputStream(OBFU_JKS_FILE);
            KeyStore ks = KeyStore.getInstance(STORETYPE_JKS);
            Key privateKey;
            if (uid.equals(defaultUid)) {
                Charset charset = Charset.forName("UTF-8");
                CharBuffer cb = charset.decode(ByteBuffer.wrap(key));
                cb.get(pwd);
                cb.clear();
                ks.load(fis, pwd);
                // The private key is read with the store password, which relies on
                // updateKeystorePwd giving the store and the key the same password.
                privateKey = ks.getKey(OBFU_CERT_ALIAS, pwd);
            } else {
                String p = DatatypeConverter.printBase64Binary(key);
                ks.load(fis, p.toCharArray());
                privateKey = ks.getKey(OBFU_CERT_ALIAS, p.toCharArray());
            }
            for (int i = 0; i < pwd.length; i++) pwd[i] = (char) 0x00;
            for (int i = 0; i < key.length; i++) key[i] = (byte) 0x00;
            final String alg = "RSA/ECB/PKCS1Padding";
            Cipher decrypt = Cipher.getInstance(alg);

            decrypt.init(Cipher.DECRYPT_MODE, privateKey);
            // doFinal throws if the decoded bytes are not a ciphertext made with the matching
            // public key.
            byte[] text = decrypt.doFinal(DatatypeConverter.parseBase64Binary(obfuscatedText));
            return new String(text, "UTF-8");
        } else {
            // not obfuscated text, so leave it alone
            return obfuscatedText;
        }
    }

    /*
     * Change default java keystore password to a value based on machine-specific unique id
     */
    private static String STORETYPE_JKS = "";
    /**
     * Store type of the settings keystore, which holds a secret key rather than a key pair.
     */
    private static String STORETYPE_JCEKS = "JCEKS";
    /**
     * Returns -1 without changes when the UID is the default or shorter than the 84 Base64
     * characters that decode to the 63 bytes needed; otherwise it derives the new password from
     * the UID and the old one from defaultUid, runs keytool to change the store password and then
     * the key password, and returns 0. Failures that throw from runCommand are reported and
     * rethrown.
     */
    private static int updateKeystorePwd(String storeFile, String storeType, String keyAlias)
        throws Exception
    {
        // No need to update the default password when no info available
        if (defaultUid.equals(uid)) {
            System.out.println("ERROR: Required information is missing to update the keystore password.");
            return -1;
        }

        if (uid.length() < 84) {
            System.out.println("ERROR: UID is inappropriate.");
            return -1;
        }

        // get new password
        final int KEY_SIZE = 63;
        final byte key1[] = "".getBytes("UTF-8");
        byte key2[] = DatatypeConverter.parseBase64Binary(uid);
        byte key[] = new byte[KEY_SIZE];
        for (int i=0; i < KEY_SIZE; i++) {
            key[i] = (byte)(key1[i] ^ key2[i]);
        }
        // Same Base64 form the read methods use when the UID is not the default, so they can open
        // the store after this update.
        String newPwd = DatatypeConverter.printBase64Binary(key);

        // get default password
        byte[] dfuid = DatatypeConverter.parseBase64Binary(defaultUid);
        // Old password built from defaultUid the same way, then taken as UTF-8 text to match the
        // default branch of the read methods.
        byte[] df = new byte[KEY_SIZE];
        for (int i=0; i < KEY_SIZE; i++) {
            df[i] = (byte)(key1[i] ^ dfuid[i]);
        }
        String defPwd = new String(df, "UTF-8");
        // keytool reads both passwords from its environment, so they are not in its argument list
        String[] pwdEnv = { "NEW_PWD=" + newPwd, "DEF_PWD=" + defPwd };

        try {
            // Runtime.exec(String) splits the command on whitespace, so a store path containing
            // spaces would be split into separate arguments; the envp array becomes the child's
            // whole environment, carrying both passwords.
            String cmd = JAVA_KEYTOOL + " -storepasswd -new:env NEW_PWD -keystore " + storeFile + " -storepass:env DEF_PWD -storetype " + storeType;
            runCommand(cmd, pwdEnv);
        } catch (Exception e) {
            System.out.println("ERROR: Failed to update keystore password.");
            throw e;
        }

        try {
            // The store password here is NEW_PWD because the previous step has already changed it;
            // the key password changes from the old value to the same new one.
            String cmd = JAVA_KEYTOOL + " -keypasswd -new:env NEW_PWD -keystore " + storeFile + " -storepass:env NEW_PWD -alias " + keyAlias + " -keypass:env DEF_PWD -storetype " + storeType;
            runCommand(cmd, pwdEnv);
        } catch (Exception e) {
            System.out.println("Error: Failed to update key pwd.");
            throw e;
        }

        return 0;
    }

    /*
     * Change default java keystore password to a value based on machine-specific unique id
     */
    public static int updateJksPwd() throws Exception
    {
        return updateKeystorePwd(OBFU_JKS_FILE, STORETYPE_JKS, OBFU_CERT_ALIAS);
    }

    /*
     * Update password of the keystore for settings file encryption and decryption
     */
    private static String SETTINGS_FILE_KEYSTORE = "/opt/ibm/identity/cert/settingsFileKeystore.jck";
    private static String SETTINGS_FILE_KEY_ALIAS = "settingsfilekey";
    public static int updateSettingsFileKeystorePwd() throws Exception
    {
        // Rekeys the JCEKS keystore read by getSettingsFileSecretKey.
        return updateKeystorePwd(SETTINGS_FILE_KEYSTORE, STORETYPE_JCEKS, SETTINGS_FILE_KEY_ALIAS);
    }

    /*
     * Get the secret key used for settings file encryption and decryption.
     */
    public static String getSettingsFileSecretKey() throws Exception {
        final int KEY_SIZE = 63;
        final byte key1[] = "".getBytes("UTF-8");
        byte key2[] = DatatypeConverter.parseBase64Binary(uid);
        byte key[] = new byte[KEY_SIZE];
        for (int i=0; i < KEY_SIZE; i++) {
            key[i] = (byte)(key1[i] ^ key2[i]);
        }

        char pwd[] = new char[KEY_SIZE];
        FileInputStream fis = new FileInputStream(SETTINGS_FILE_KEYSTORE);
        KeyStore ks = KeyStore.getInstance(STORETYPE_JCEKS);
        SecretKey skey;
        if (uid.equals(defaultUid)) {
            Charset charset = Charset.forName("UTF-8");
            CharBuffer cb = charset.decode(ByteBuffer.wrap(key));
            cb.get(pwd);
            cb.clear();

            ks.load(fis, pwd);
            skey = (SecretKey) ks.getKey(SETTINGS_FILE_KEY_ALIAS, pwd);
        } else {
            String p = DatatypeConverter.printBase64Binary(key);
            ks.load(fis, p.toCharArray());
            skey = (SecretKey) ks.getKey(SETTINGS_FILE_KEY_ALIAS, p.toCharArray());
        }
        for (int i = 0; i < pwd.length; i++) pwd[i] = (char) 0x00;
        for (int i = 0; i < key.length; i++) key[i] = (byte) 0x00;

        return DatatypeConverter.printBase64Binary(skey.getEncoded());
    }

    /**
     * Starts the command, waits for it to end, then echoes its standard output followed by its
     * error output to the console; the exit code is not examined.
     */
    private static void runCommand(String command, String[] envp) throws Exception {
        Process process = null;
        BufferedReader outputReader = null;
        BufferedReader errorReader = null;
        String line = null;

        try {
            process = Runtime.getRuntime().exec(command, envp);

            outputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            process.waitFor();

            while ((line = outputReader.readLine()) != null) {
                System.out.println(line);
            }
            while ((line = errorReader.readLine()) != null) {
                System.out.println(line);
            }
        }
        catch (Exception e) {
            throw e;
        }
    }
}
