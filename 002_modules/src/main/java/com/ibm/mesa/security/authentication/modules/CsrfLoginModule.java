/*
 * Generates a random anti-forgery token when a login commits and stores it in the subject's
 * private credentials as a string of the form "CSRF = token". initialize must run first, because
 * commit reads the subject that initialize saves; login, logout and abort do nothing except report
 * success. Inside commit a privileged action picks a SecureRandom. It uses a FIPS provider
 * algorithm when isInFipsMode finds its marker file and a non-FIPS one otherwise, and falls back
 * step by step to the JVM's default generator. A checked failure inside the action is rethrown as
 * a LoginException.
 */
package com.ibm.mesa.security.authentication.modules;

import com.ibm.xml.crypto.util.Base64;

import java.io.File;
import java.security.AccessController;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Map;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * <p>This LoginModule adds a Cross Site Request Forgery token to the
 * private credentials of the "javax.security.auth.Subject" on commit.</p>
 * 
 ***/
public class CsrfLoginModule implements LoginModule {
   
   private final static String MESA_CATALOG_ID = "GLG_events";

	/**
	 * Set by initialize and read inside commit's privileged action, so commit needs initialize to
	 * have been called first with a non-null subject.
	 */
	protected Subject _subject = null;
	private Logger _logger =  Logger.getLogger(CsrfLoginModule.class.getName());
	
	/**
	 * From: javax.security.auth.spi.LoginModule
	 */
	public boolean abort() throws LoginException {return true;}

	/**
	 * From: javax.security.auth.spi.LoginModule<br><br>
	 * 
	 * This method creates and adds Cross Site Request Forgery tokens to the users
	 * subject so applications can use it or validate it from the users requests. <br>
	 * 
	 * This "commit" method should only be called after the LoginModule has successfully
	 * determined the user authentication credentials are valid.
	 */
	public boolean commit() throws LoginException {	
	   try
	   {
	      // Runs the generator lookup and token creation with this module's own permissions, so
	      // callers further up the stack do not limit them; checked exceptions thrown by run
	      // arrive wrapped in PrivilegedActionException.
	      AccessController.doPrivileged(new PrivilegedExceptionAction<Object>() {
	         
	    	     @Override
	         public Object run() throws Exception
	     	 	 {
	            SecureRandom generator = null;
	            
	            try
	            {
	               // In FIPS mode, three algorithms are tried in turn from the FIPS provider, each
	               // failure logged at info level before the next is tried; if all three are
	               // missing, new SecureRandom() is used.
	               if (isInFipsMode())
	               {
	                  if (Security.getProvider("IBMJCEFIPS") != null)
	                  {
	                     try
	                     {
	                        generator = SecureRandom.getInstance("SHA2DRBG", "IBMJCEFIPS");
	                     }
	                     catch (NoSuchAlgorithmException nsae)
	                     {
	                        _logger.info(nsae.getMessage());
	                        
	                        try
	                        {
	                           generator = SecureRandom.getInstance("NativePRNGBlocking", "IBMJCEFIPS");
	                        }
	                        catch (NoSuchAlgorithmException nsaeAgain)
	                        {
	                           _logger.info(nsaeAgain.getMessage());
	                           
	                           // The last resort in FIPS mode
	                           try
	                           {
	                              generator = SecureRandom.getInstance("IBMSecureRandom", "IBMJCEFIPS");
	                           }
	                           catch (NoSuchAlgorithmException ex)
	                           {
	                              // All FIPS provider algorithms failed, so fall back to the
	                              // JVM's default secure random number generator.
	                              _logger.info(ex.getMessage());
	                              generator = new SecureRandom();
	                           }
	                        }
	                     }
	                  }
	                  else
	                  {
	                     // If the FIPS provider is not registered, an algorithm lookup that does
	                     // not name a provider is used instead; its NoSuchAlgorithmException is
	                     // handled by the outer catch below.
	                     _logger.fine("IBMJCEFIPS provider not found");
	                     
	                     generator = SecureRandom.getInstance("IBMSecureRandom");
	                  }
	               }
	               else
	               {
                     // Outside FIPS mode the named provider is preferred when it is registered; a
                     // NoSuchProviderException from a two-argument lookup is not caught here, so
                     // it would leave run and surface as a LoginException.
                     if (Security.getProvider("IBMJCE") != null)
                     {
                        generator = SecureRandom.getInstance("IBMSecureRandom", "IBMJCE");
                     }
                     else
                     {
                        generator = SecureRandom.getInstance("IBMSecureRandom");
                     }
	               }
	            }
	            catch (NoSuchAlgorithmException nsae)
	            {
	               // "IBMSecureRandom" is not available, so try the native blocking generator
	               try
	               {
	                  // Reached only from the single-lookup paths, which are the no-FIPS-provider
	                  // case and both non-FIPS cases; the FIPS chain above handles its own
	                  // failures.
	                  generator = SecureRandom.getInstance("NativePRNGBlocking");
	               }
	               catch (NoSuchAlgorithmException ex)
	               {
	                  // All other algorithms failed, so fall back to the
                     // JVM's default secure random number generator.
                     generator = new SecureRandom();
	               }
	            }
	            
	            // 32 bytes give 256 random bits; in standard Base64 that is 11 groups of 4, or 44
	            // characters including one padding character.
	            byte[] bytes = new byte[32];
	            generator.nextBytes(bytes);
	            String _csrfToken = Base64.encode(bytes);
	            
	            // Private credentials form a set of plain strings, so consumers must find the
	            // token by its "CSRF = " prefix, and a second commit on the same subject adds
	            // another token beside the first instead of replacing it.
	            _subject.getPrivateCredentials().add("CSRF = " + _csrfToken);

               String principals = "";
               for (final Principal principal:_subject.getPrincipals())
               {principals = principals + principal.getName() + " ";}

	            return null;
	     	 	 }
	      });
	   }
	   catch (final PrivilegedActionException exception)
	   {throw new LoginException(exception.getLocalizedMessage());}
	   // Reached only when the privileged action finished without a checked exception, so the
	   // token is already in the subject.
	   return true;
	}

	/**
	 * From: javax.security.auth.spi.LoginModule
	 */
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options)
	{_subject = subject;}

	/**
	 * From: javax.security.auth.spi.LoginModule
	 */
	public boolean login() throws LoginException {return true;}

	/**
	 * From: javax.security.auth.spi.LoginModule
	 */
	public boolean logout() throws LoginException {return true;}
	
	/**
	 * FIPS mode is decided only by whether the file /etc/fipsmode exists; its contents are never
	 * read.
	 */
	private boolean isInFipsMode()
	{
	   File fipsmode = new File("/etc/fipsmode");
	   
	   if (fipsmode.exists())
	   {return true;}
	   else
	   {return false;}
	}
}
