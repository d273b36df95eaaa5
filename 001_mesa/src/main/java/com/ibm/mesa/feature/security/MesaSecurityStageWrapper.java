/*
 * Runs as a pipeline stage that sets the request locale and then decides whether the request may
 * go on, returning true at the first exemption it meets and otherwise comparing the CSRF value
 * stored among the caller subject's private credentials with the token that the request supplies.
 * The user exclusion list is read once, when the class loads, from mesa.properties in the working
 * directory. It is shared by all instances and is only read afterwards. A failed check logs the
 * user out, redirects to /login and returns false.
 */
package com.ibm.mesa.feature.security;

import com.ibm.mesa.feature.language.Language;
import com.ibm.mesa.feature.login.Login;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.servlet.PipelineStage;
import com.ibm.websphere.security.auth.WSSubject;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;

import javax.security.auth.Subject;

/***
 * Enforces csrf security checking and locale setup 
 */
public class MesaSecurityStageWrapper implements PipelineStage
{
  private static final String CLASS_NAME = "MesaSecurityStageWrapper";
  private static final String CSRF_KEY = "CSRF = ";
  private static final int    CSRF_KEY_LENGTH = CSRF_KEY.length();
  private static LinkedList<String> exclusionList = new LinkedList<String>();
  static {
	// If the file is missing or cannot be read, the catch below swallows the error and the
	// exclusion list stays empty, so no user is exempted.
	String home = System.getProperty("user.dir");
	File propsFile = new File( home + "/mesa.properties" );
	try
    {
      Properties props = new Properties();
      props.load(new FileInputStream(propsFile));
      String lmiExclusionList = props.getProperty("mesa.lmi.exclude.csrf.checking");
      if (lmiExclusionList != null) {
        // Split the exclusion names on every comma unless it is preceded
        // by a backslash.
        String[] exclusionArray = lmiExclusionList.split("(?<!\\\\),");
        // For example, a\,b,c splits into a\,b and c, and then unescapes to a,b and c.
        for (String exclusionName : exclusionArray) {
          // Replace any escaped commas with a comma.
          String name = exclusionName.replace("\\,", ",");
          exclusionList.add(name);
        }
      }
    }
    catch(Exception e){} // Exception ignored
  }

  /***
   * Enforces csrf security checking. Looks up the CSRF token among the
   * private credentials of the calling subject and compares it to the
   * CSRF token passed from the client.
   * <p>
   * (see com.ibm.mesa.servlet.PipelineStage#doStage(
   * com.ibm.mesa.servlet.MesaServlet,com.ibm.mesa.servlet.MesaRequest,
   * com.ibm.mesa.servlet.MesaResponse))
   */
  @Override
  public boolean doStage(MesaServlet servlet, MesaRequest request, MesaResponse response)
    throws Exception
  {
    // The locale is set before any early return, so every request gets it, including exempt ones.
    I18n.setLocale(new Locale(request.getApplicationLocale()));

    //the login servlet is not checked
    if (servlet != null && servlet instanceof Login) return true;

    if (servlet != null && servlet instanceof Language) {
    	String refererUrl = request.getHeader("referer");
    	String host = request.getHeader("Host");
      	if (refererUrl != null && host != null){
      		String[] tokens = refererUrl.split("/",5);
      		if (tokens.length >= 4 && tokens[1].isEmpty() && tokens[2].equalsIgnoreCase(host) &&
      			((tokens.length == 4 && tokens[3].startsWith("login"))||
      			(tokens.length == 5 && tokens[3].equalsIgnoreCase("core") && tokens[4].startsWith("login")))){
      				return true;
      			}
      	}
    }
    
    if(request.getFormat().equals("html") && request.getMethod().equals("GET"))
    {
      //html GET requests are not checked
      return true;
    }
    if (request.getSharedSession() == null && request.getHeader("Authorization") != null)
    {
      // bypass security for requests with an Authorization header and no shared session
      return true;
    }
    
    //do not need to check this stage for excluded User Id
    if (exclusionList.size() > 0 && request.getUserPrincipal() != null)
    {
      String userId = request.getUserPrincipal().getName();
      for (String name : exclusionList) {
        // Each entry matches either as an exact string or as a regular expression over the whole
        // user id.
        if (userId.compareTo(name) == 0 || userId.matches(name)) {
          return true;
        }
      }
    }

    //do not need to check this stage for "local" users
    String userType = (String) request.getAttribute("userType");
    if (userType != null && userType.equals("local")) {
      return true;
    }

   	String csrfCompare = null;
    Subject subj = WSSubject.getCallerSubject();
   	if(subj != null)
   	{
      //find the CSRF credential of the caller
   		Iterator<Object> it = subj.getPrivateCredentials().iterator();
   		while(it.hasNext())
   		{
   	      Object obj = it.next();
   	      if(obj instanceof String)
   	      { 
   	      	String next = (String)obj;
   	      	// The value must be longer than the seven-character key, so a bare key is skipped.
   	      	if((next != null) && (next.length() > CSRF_KEY_LENGTH)){
   	      	  if(next.startsWith(CSRF_KEY))
   	      	  {
   	      	    //trim to get just key-value pair that is the csrf
   	      	    int lastIndex = next.lastIndexOf("=");
   	      	    // For CSRF = tok123=x, the slice runs from index 7 up to the last equals sign,
   	      	    // which gives tok123. Only the first matching credential is used.
   	      	    csrfCompare = next.substring(CSRF_KEY_LENGTH,lastIndex);
   	      	    break;
   	      	  }
   	      	}
   	      }
   		}
   	}

    if (csrfCompare != null && csrfCompare.equals(request.getCSRFToken(servlet))) 
    {
      //legit, csrf token matches session
      return true;
    }
    else
    {
      if (request.getUserPrincipal() != null) {
        System.out.println("CSRF token for " + request.getUserPrincipal().getName() + " is invalid or missing.");
      } else {
        System.out.println("No authenticated user found.");
      }
      //csrf token missing or not matching
      servlet.getLogger().logDebug("CSRF token mismatch.");
      // The redirect and logout are skipped when the response already has status 403. Returning
      // false in either case stops the request here.
      if(403 != response.getStatus()){
        request.logout();
        response.sendRedirect("/login");
      }
      return false;
    }
  }
}
