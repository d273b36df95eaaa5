package com.ibm.mesa.validators;

/**
 * Static checks that test only the text form of a value against the patterns below.
 */
public class NetworkChecks
{
    //***********************************************************************
    // Network host name regular expressions (in javascript)
    //***********************************************************************
    // Short host name pattern: alphanumeric (no dots) plus hyphen in the middle
    public static final String ShortHostName_Re =
        "(^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])$)";

    // Fully qualified host name pattern: List of alphanumeric and hyphen hostnames, separated by dots
    public static final String HostName_Re =
        "(^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])(\\.([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9]))*$)";

    public static final String Url_Re = "^(http://|https://)?[\\w\\-_\\*\\?]+(\\.[\\w\\-_\\?\\*]+)+([\\w\\-\\.,@?^=%&:\\/~\\+#]*[\\w\\-\\@?^=%&\\/~\\+#])?[\\*\\?]*$";

   // IPv4 pattern
    public static final String Ipv4_Re =
        "(^(?:25[0-5]|(?:2[0-4]|1\\d|[1-9])?\\d)(?:\\.(?:25[0-5]|(?:2[0-4]|1\\d|[1-9])?\\d)){3}$)";


    /**
     * Checks the input to see if it is a host name of short format (no dots separated labels)
     *
     * @param  value  the value to check
     * @return true if form matches that of a short host name
     */
    public static boolean isShortHostName(String value)
    {
        // One label of 1 to 63 characters that starts and ends with a letter or digit: "a-1"
        // matches, "a-" and "-a" do not.
        return ReValidator.isValid(value,ShortHostName_Re);
    }

    /**
     * Checks the input to see if it is a fully qualified host name
     *
     * @param  value  the value to check
     * @return true if form matches that of a fully qualified host name
     */
    public static boolean isHostName(String value) {
    	return ReValidator.isValid(value,HostName_Re);
    }

    /**
     * Checks the value to see if it has the form of a URL
     *
     * @param  value  the value to check
     * @return true if the value has the form of a URL
     */
    public static boolean isTextUrl(String value)
    {
        return ReValidator.isValid(value,Url_Re);
    }

    /**
     * Checks the input to see if it is a IPv4 format address
     *
     * @param  value  the value to check
     * @return true if the value has the form of an IPv4 address
     */
    public static boolean isIpv4(String value)
    {
        return ReValidator.isValid(value,Ipv4_Re);
    }

    /**
     * Checks the input to see if it is a IPv4 format address range
     *
     * @param  value  the value to check
     * @return true if the value has the form of an IPv4 address range
     */
    public static boolean isIpv4Range(String value)
    {
        String[] toks = value.split("-");
        if (toks.length == 2) {
            return isIpv4(toks[0]) && isIpv4(toks[1]);
        }
        return false;
    }

    public static final String[] Ipv6_Re = {
        "(^(?:[a-fA-F0-9]{1,4}:){7}[a-fA-F0-9]{1,4}$)",
        "(^[a-fA-F0-9]{0,4}::$)",
        "(^:(?::[a-fA-F0-9]{1,4}){1,6}$)",
        "(^(?:[a-fA-F0-9]{1,4}:){1,6}:$)",
        "(^(?:[a-fA-F0-9]{1,4}:)(?::[a-fA-F0-9]{1,4}){1,6}$)",
        "(^(?:[a-fA-F0-9]{1,4}:){2}(?::[a-fA-F0-9]{1,4}){1,5}$)",
        "(^(?:[a-fA-F0-9]{1,4}:){3}(?::[a-fA-F0-9]{1,4}){1,4}$)",
        "(^(?:[a-fA-F0-9]{1,4}:){4}(?::[a-fA-F0-9]{1,4}){1,3}$)",
        "(^(?:[a-fA-F0-9]{1,4}:){5}(?::[a-fA-F0-9]{1,4}){1,2}$)",
        "(^(?:[a-fA-F0-9]{1,4}:){6}(?::[a-fA-F0-9]{1,4})$)",
        "(^::(?:[fF]{4}:)?(?:\\d{1,3}\\.){3}\\d{1,3}$)",
        "(^(?:0:){5}[fF]{4}:(?:\\d{1,3}\\.){3}\\d{1,3}$)",
        "(^(?:0:){6}(?:\\d{1,3}\\.){3}\\d{1,3}$)"
    };

    public static final String CIDR_Re =
        "(^(?:25[0-5]|(?:2[0-4]|1\\d|[1-9])?\\d)(?:\\.(?:25[0-5]|(?:2[0-4]|1\\d|[1-9])?\\d)){3}\\/[0-9]{1,2}$)";
    public static final String Mask_Re =
        "(^[0-9]{1,3}(\\.[0-9]{1,3}){3}\\/[0-9]{1,3}(\\.[0-9]{1,3}){3}$)";
    /**
     * The alternatives list 1 to 32; "0" is not among them.
     */
    public static final String Ipv4_Network_Prefix_Re =
        "([1-9]|[1-2][0-9]|3[0-2])";
    public static final String CommaSeparatedSearchPath_Re =
        "(?=^.{1,255}$)(^(((?:(?!\\d+\\.)[a-zA-Z0-9\\-]{1,255}\\.?)+(?:[a-zA-Z]{1,}),?)*)$)";

    /**
     * Checks the input to see if it is a IPv6 format address
     *
     * @param  value  the value to check
     * @return true if the value has the form of an IPv6 address
     */
    public static boolean isIpv6(String value)
    {
        for (String pat : Ipv6_Re) {
            if (ReValidator.isValid(value, pat)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the input to see if it is a IPv4 or IPv6 format address
     *
     * @param  value  the value to check
     * @return true if the value has the form of either an IPv4 or IPv6 address
     */
    public static boolean isIpAddress(String value) {
        // The IPv4 patterns contain no colon and every IPv6 pattern needs one, so the two tests
        // never accept the same value.
        return isIpv4(value) || isIpv6(value);
    }

    /**
     * Checks the input to see if it is a IPv6 format address range
     *
     * @param  value  the value to check
     * @return true if the value has the form of an IPv6 address range
     */
    public static boolean isIpv6Range(String value)
    {
        // IPv6 text holds no hyphen, so splitting on "-" separates exactly the two ends.
        String[] toks = value.split("-");
        if (toks.length != 2) {
            return false;
        } else {
            return isIpv6(toks[0]) && isIpv6(toks[1]);
        }
    }

   /**
     * Checks the input to see if it is a IPv4 or IPv6 format address range
     *
     * @param  value  the value to check
     * @return true if the value has the form of either an IPv4 or IPv6 address range
     */
    public static boolean isIpRange(String value) {
        return isIpv4Range(value) || isIpv6Range(value);
    }

    /**
     * Checks the value to see if it has the form of an IPv4 CIDR notation
     *
     * @param  value  the value to check
     * @return true if the value has the form of an IPv4 CIDR address
     */
    public static boolean isCIDR(String value)
    {
        return ReValidator.isValid(value,CIDR_Re);
    }


    /**
     * Checks the value to see if it has the form of an IPv4 netmask
     *
     * @param  value  the value to check
     * @return true if the value has the form of an IPv4 netmask
     */
    public static boolean isMask(String value)
    {
        return ReValidator.isValid(value,Mask_Re);
    }

    /**
     * Checks the value to see if it has the form of either an IPv4 netmask or a CIDR mask
     *
     * @param  value  the value to check
     * @return true if the value has the form of either an IPv4 netmask or a CIDR mask
     */
    public static boolean isCidrMask(String value)
    {
        // A value without a colon can only be IPv4, so only the netmask and CIDR forms apply.
        if (value.indexOf(':') == -1) {
            return isMask(value) || isCIDR(value);
        }

        // IPv6 network such as "2001:db8::/32": the part before the slash must be an IPv6 address
        // and the prefix 0 to 128. Extra slashes give more than two tokens and fail.
        String[] toks = value.split("/");
        if (toks.length != 2) {
            return false;
        }

        int prefix = -1;
        try {
            // A non-numeric prefix leaves -1, which fails the range test below instead of
            // throwing.
            prefix = Integer.parseInt(toks[1]);
        } catch (NumberFormatException e) {
            prefix = -1;
        }
        return isIpv6(toks[0]) && (prefix >= 0) && (prefix <= 128);
    }

    /**
     * Checks the value to see if it has the form of an IPv4 network prefix
     *
     * @param  value  the value to check
     * @return true if the value has the form of an IPv4 network prefix
     */
    public static boolean isIpv4NetworkPrefix(String value)
    {
        return ReValidator.isValid(value,Ipv4_Network_Prefix_Re);
    }

    /**
     * Checks the value to see if it has the form of a comma separated list of DNS domain names
     * i.e. a search list optionally used in TCP/IP dhcp subnet usage
     *
     * @param  value  the value to check
     * @return true if the value has the form of a comma separated list search path
     */
    public static boolean isSearchPath(String value)
    {
        return ReValidator.isValid(value,CommaSeparatedSearchPath_Re);
    }

    /**
     * Only static methods; never instantiated.
     */
    private NetworkChecks(){}
}
