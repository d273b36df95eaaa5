/*
 * Gathers the IPv4 and IPv6 addresses of one network device. FromRecord turns each text line into
 * an Interface holding one address, and addAddresses folds later lines for the same device into
 * the first one. macAddress is not set by parsing; the caller fills it in.
 */
package com.ibm.mesa.feature.system;

import java.util.ArrayList;
import java.util.List;

public class Interface {
    /**
     * One address entry; the mask and broadcast fields are empty strings when the source line has
     * no value for them.
     */
    public static class Address {
        String scope;
        String address;
        String maskOrPrefix;
        String broadcastAddress;

        Address (String scope, String address, String maskOrPrefix, String broadcastAddress) {
            this.scope = scope;
            this.address = address;
            this.maskOrPrefix = maskOrPrefix;
            this.broadcastAddress = broadcastAddress;
        }
    }

    String device;
    String label;
    List <Address> ipv4 = new ArrayList<Address> ();
    List <Address> ipv6 = new ArrayList<Address> ();
    String macAddress;


    static Interface FromRecord (String record) {
        Interface interfac = null;
        String []fields = record.split ("\\s+");
        if (fields.length >= 5) {
            interfac = new Interface ();
            interfac.device = fields [0];
            interfac.label = fields [1].equals("-") ? fields [0] : fields [1];
            String addressFamily = fields [2];
            String addressScope = fields [3];
            String [] bits = fields[4].split ("/");
            String address = "";
            String maskOrPrefix = "";
            if (bits.length == 2) {
                address = bits [0];
                maskOrPrefix = bits [1];
            }
            String broadcastAddress = "";
            if (fields.length > 5) {
                broadcastAddress = fields [5];
            }
            switch (addressFamily) {
                case "inet" : {
                    interfac.ipv4.add (new Address (addressScope, address, maskOrPrefix, broadcastAddress));
                }break;
                case "inet6" : {
                    interfac.ipv6.add (new Address (addressScope, address, maskOrPrefix, broadcastAddress));
                }break;
                default:
                    interfac = null;
            }
        }
        return interfac;
    }

    /**
     * Copies only the other record's address lists; its device, label and MAC are not taken.
     */
    void addAddresses (Interface interfac) {
        ipv4.addAll (interfac.ipv4);
        ipv6.addAll (interfac.ipv6);
    }
}
