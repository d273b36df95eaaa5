package com.ibm.mesa.utils;

import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

/*******************************************************************************
 *
 * NAME:
 *   EpochSecs
 *
 * PURPOSE:
 *   REST call to get the number of seconds since the epoch (Jan 1, 1970 UTC)
 * 
 ******************************************************************************/

public class EpochSecs extends MesaServlet
{
    private static final long          serialVersionUID = 1L;

    //
    //  RegEx matching a path that starts with one or more word characters.
    //
    protected static final String      UUID_RE_ALL      = "(\\w+.*\\w*(/*\\w*)*)";
    /**
     * Maps the "uuid" path parameter to UUID_RE_ALL. That pattern needs at least one word
     * character, followed by any text.
     */
    protected static final Tuple2<String,String> PATH_UUID_ALL 
                                              = literals.Tuple( "uuid", UUID_RE_ALL );

    /**
     * Constructor
     * Saves the handled API's
     */
    public EpochSecs()
    {
        // Paths must be set before the options below are registered against them.
        setPaths( literals.Array( PATH_BASE, PATH_UUID_ALL ) );
        String[] options = getOptions();
        String[] restOptions = getRestOptions();
        
        // convert string array to string for the 'Allow:' HTTP header
        String htmlOptions = null;
        String strRestOptions = null;
        
        // Joins the methods into one comma-separated list for the Allow header. For example,
        // {"GET","PUT"} becomes "GET,PUT". If the array is empty, the value stays null and nothing
        // is registered.
        for (String method : options)
        {
            if (htmlOptions == null)
                htmlOptions = method;
            else
                htmlOptions += "," + method;
        }
        for (String method : restOptions)
        {
            if (strRestOptions == null)
                strRestOptions = method;
            else
                strRestOptions += "," + method;
        }
        if (htmlOptions != null) // Add html methods
        {
            setOptions("html", PATH_BASE, htmlOptions);
            setOptions("html", PATH_UUID, htmlOptions);
        }
        if (strRestOptions != null) // Add json methods
        {
            setOptions("json", PATH_BASE, strRestOptions);
            setOptions("json", PATH_UUID, strRestOptions);
        }
    }

    /*-------------------------------------------------------------------------*/

    /*
     * Return a list of the supported HTTP methods for REST calls
     */
    protected String[] getRestOptions()
    {
        // Both lists hold only GET, so every other method is left off the Allow header.
        return literals.Array("GET");
    }

    /*-------------------------------------------------------------------------*/

    /*
     * Return a list of the supported HTTP methods for HTML calls
     */
    protected String[] getOptions()
    {
        return literals.Array("GET");
    }

    /*-------------------------------------------------------------------------*/

    @Override
    protected void doGet(MesaRequest request, MesaResponse response)
            throws Exception
    {
        getTime(response);
    }

    /*-------------------------------------------------------------------------*/

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response)
            throws Exception
    {
        getTime(response);
    }

    /*-------------------------------------------------------------------------*/

    protected void getTime(MesaResponse response) throws Exception
    {
        MesaJson json = new MesaJson();
        // Integer division drops the milliseconds, so 1500 ms becomes 1 second. The body looks
        // like {"epochsecs":N}, for both HTML and REST GET requests.
        json.put("epochsecs", System.currentTimeMillis() / 1000L );
        response.getWriter().write(json.toString());
    }
}
