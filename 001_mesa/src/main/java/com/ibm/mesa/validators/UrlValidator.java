/*
 * Accepts a text URL or IPv4 address outright. Otherwise it accepts a host followed by a document
 * path, where the host is either a bracketed IPv6 address or, split at the last slash, an IPv4
 * address or text URL. Paths must match pathRe, and a failure adds one error naming IP address or
 * URL.
 */
package com.ibm.mesa.validators;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlValidator extends UnaryValidator {
    private static String genIp4Re = "(http://|https://)?((.*)/)(.*)";
    private static String genIp6Re = "(http://|https://)?\\[([^]]+)\\](.*)";
    /**
     * Allows an empty path, or a run of word and URL punctuation characters ending in a word
     * character or one of -@?^=%&/~+#, optionally followed by trailing *, ? or . characters.
     */
    private static String pathRe = "([\\w\\-\\.,@?^=%&:\\/~\\+#\\.]*[\\w\\-\\@?^=%&\\/~\\+#])?[\\*\\?\\.]*$";

    @Override
    public boolean isValid(Object val, String msgPfx, List <String> errs) {
        boolean isValid = false;
        if ( val instanceof String){
            String tmp = (String) val;
            if(NetworkValidator.isTextUrl(tmp) || NetworkValidator.isIpv4(tmp)) {
                return true;
            }
            Pattern reg6 = Pattern.compile(genIp6Re,0);
            Matcher m6 = reg6.matcher(tmp);
            if(m6.matches()) {
                String ip6 = m6.group(2);
                if( ip6 != null && NetworkValidator.isIpv6(ip6)) {
                    String docpath6 = m6.group(3);
                    if(docpath6 != null) {
                        Pattern docrexp = Pattern.compile(pathRe,0);
                        Matcher match = docrexp.matcher(docpath6);
                        if(match.matches())
                            return true;
                    }

                }
            }
            // isValidIp4 adds no errors itself, so the single message for every failed form is
            // added here.
            isValid = isValidIp4(tmp,msgPfx,errs);
            if (!isValid) {
                addError(errs, msgPfx, "must_be_ip_address_or_url");
            }
        } else {
            isValid = false;
            addError(errs, msgPfx, "not_a_string");
        }
        return isValid;
    }

    public boolean isValidIp4(String tmp, String msgPfx, List <String> errs) {
        boolean isValid = false;

        Pattern reg4 = Pattern.compile(genIp4Re,0);
        Matcher m4 = reg4.matcher(tmp);
        if(m4.matches()) {
            String ip4 = m4.group(3);
            if(ip4 != null  && (NetworkValidator.isIpv4(ip4) || NetworkValidator.isTextUrl(ip4))) {
                String docpath4 = m4.group(4);
                if(docpath4 != null) {
                    Pattern docrexp = Pattern.compile(pathRe,0);
                    Matcher match = docrexp.matcher(docpath4);
                    if(match.matches()) {
                        isValid = true;
                    }
                }
            }
        }
        return isValid;
    }

}
