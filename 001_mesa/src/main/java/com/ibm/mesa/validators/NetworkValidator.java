package com.ibm.mesa.validators;

/**
 * Same address, URL and mask checks as NetworkChecks, but with different host name and search path
 * rules, plus an IPv6 prefix check.
 */
public class NetworkValidator
{
    //***********************************************************************
    // Network host name regular expressions (in javascript)
    //***********************************************************************
    // Short host name pattern: alphanumeric first character, then alphanumerics and hyphens (no dots)
    public static final String ShortHostName_Re = "(^[a-zA-Z0-9]([-a-zA-Z0-9]{0,49})$)";

    // Fully qualified host name pattern: List of alphanumeric and hyphen hostnames, separated by dots
    public static final String HostName_Re =
        "(?=^.{1,63}$)(^(?:(?!\\d+\\.)[a-zA-Z0-9\\-]{1,63}\\.?)+(?:[a-zA-Z]{1,})$)";

    // Short and fully qualified host name patterns taken from Javascript validation.
    public static final String JS_ShortHostName_Re =
        "(^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])$)";
    /**
     * Same as the NetworkChecks host name patterns: labels of 1 to 63 characters that start and
     * end with a letter or digit, all-digit labels allowed.
     */
    public static final String JS_HostName_Re =
        "(^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])(\\.([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9]))*$)";

    /**
     * Identical to NetworkChecks.Url_Re: optional http or https scheme, at least one dot, '*' and
     * '?' allowed.
     */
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
        // ShortHostName_Re allows 1 to 50 characters starting with a letter or digit. The last
        // character may be a hyphen, so "a-" matches.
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

    // Accepts either a short or a fully qualified host name, using the Javascript patterns
    public static boolean isSystemHostName(String value) {
    	return ReValidator.isValid(value,JS_ShortHostName_Re)|| ReValidator.isValid(value,JS_HostName_Re);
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
        // Octets 0 to 255 without leading zeros, as in NetworkChecks.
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
        // Exactly two IPv4 ends around one hyphen; a trailing hyphen leaves one token after split
        // and fails.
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

    /**
     * IPv4 address, slash, then one or two digits.
     */
    public static final String CIDR_Re =
        "(^(?:25[0-5]|(?:2[0-4]|1\\d|[1-9])?\\d)(?:\\.(?:25[0-5]|(?:2[0-4]|1\\d|[1-9])?\\d)){3}\\/[0-9]{1,2}$)";
    public static final String Mask_Re =
        "(^[0-9]{1,3}(\\.[0-9]{1,3}){3}\\/[0-9]{1,3}(\\.[0-9]{1,3}){3}$)";
    /**
     * The alternatives list 0 to 64 only.
     */
    public static final String IPv6_Prefix_Re = "([0-9]|[1-5][0-9]|[6][0-4])";
    /**
     * Same entry rules as the NetworkChecks search path, but the whole list, commas included, is
     * capped at 63 characters.
     */
    public static final String CommaSeparatedSearchPath_Re =
        "(?=^.{1,63}$)(^(((?:(?!\\d+\\.)[a-zA-Z0-9\\-]{1,63}\\.?)+(?:[a-zA-Z]{1,}),?)*)$)";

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
        // IPv6 text holds no hyphen, so the split yields exactly the two ends.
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
     * Checks the IPv6 prefix is a valid prefix range,
     * IPv6 prefix is a decimal value from 0 to 64
     *
     * @param  value  the value to check
     * @return true if the value within the valid IPv6 prefix range
     */
    public static boolean isValidPrefix(String value)
    {
        return ReValidator.isValid(value,IPv6_Prefix_Re);
    }

    /**
     * Checks the value to see if it has the form of either an IPv4 netmask or a CIDR mask
     *
     * @param  value  the value to check
     * @return true if the value has the form of either an IPv4 netmask or a CIDR mask
     */
    public static boolean isCidrMask(String value)
    {
        // Without a colon the value can only be IPv4, so only the netmask and CIDR forms apply.
        if (value.indexOf(':') == -1) {
            return isMask(value) || isCIDR(value);
        }

        // IPv6 network such as "2001:db8::/32": the address part must pass isIpv6 and the prefix
        // must be 0 to 128.
        String[] toks = value.split("/");
        if (toks.length != 2) {
            return false;
        }

        int prefix = -1;
        try {
            // A non-numeric prefix leaves -1, which fails the range test instead of throwing.
            prefix = Integer.parseInt(toks[1]);
        } catch (NumberFormatException e) {
            prefix = -1;
        }
        return isIpv6(toks[0]) && (prefix >= 0) && (prefix <= 128);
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

}
