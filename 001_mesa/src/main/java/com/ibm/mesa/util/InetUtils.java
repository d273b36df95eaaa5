package com.ibm.mesa.util;

import java.net.InetAddress;

public class InetUtils
{

    /**
     * Convert a dotted quad netmask to a CIDR.
     * The valid model: Once you see a zero all the rest are zero.
     * @param netmask A standard netmask.
     * @return the netmask in cidr. Null if addr invalid.
     *         Null if input is not valid cidr number.
     **/
    public static String netmaskToCIDR(String netmask)
    { 
        try
        {
            boolean zeroSeen = false;
            int total = 0;
            for (byte b: InetAddress.getByName(netmask).getAddress())
            {
                int mask = 0x80;
                int count = 8;
                // Tests the eight bits of each byte from the most significant down.
                while (count-- > 0)
                {
                    if ((b & mask) == 0)
                        zeroSeen = true;
                    else if (zeroSeen)
                        return null;
                    else
                        ++total;
                    mask >>>= 1;
                }
            }
            return Integer.toString(total, 10);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Convert a CIDR netmask to a dotted quad.
     * @param addr A valid CIDR number: 0 <= addr <= 32.
     * @return the netmask as a dotted quad. Null
     *         if input is not a valid number.
     **/
    public static String cidrToNetmask(String addr)
    {
        try
        {
            int cidr = Integer.parseInt(addr, 10);
            // For 24: 0xFFFFFFFF << 8 = 0xFFFFFF00, which gives 255.255.255.0. A non-numeric input
            // makes parseInt throw, so null is returned.
            if (cidr < 0 || cidr > 32)
                return null;
            int mask = (int)(0xffffffffL << (32 - cidr));
            return InetAddress.getByAddress(new byte[] {
                    (byte)(mask >>> 24),
                    (byte)((mask >> 16) & 0xff),
                    (byte)((mask >> 8) & 0xff),
                    (byte)(mask & 0xff) }
            ).getHostAddress();
        }
        catch (Exception ee)
        {
            return null;
        }
    }


    /**
     * Convert a dotted quad address to a Long.
     * @param addr a dotted quad IPv4 address (not name)
     * @return A Long equivalent of the address string. Null if addr invalid.
     **/
    public static Long addrToLong(String addr)
    { 
        try
        {
            Long val = 0L;
            for (byte b : InetAddress.getByName(addr).getAddress()) 
                val = (val << 8) | (b & 0xff);
            return val;
        }
        catch (Exception ee)
        {
            return null;
        }
    }

    /**
     * Convert a Long to a dotted quad address.
     * @param lng a long
     * @return a dotted quad IPv4 address (not name). Null upon error.
     **/
    public static String longToAddr(long lng)
    { 
        try
        {
            // The int cast keeps the low 32 bits; 167772161 gives 10.0.0.1.
            int quad = (int)(lng & 0xffffffff); 
            return InetAddress.getByAddress(new byte[] {
                                                           (byte)(quad >>> 24),
                                                           (byte)((quad >> 16) & 0xff),
                                                           (byte)((quad >> 8) & 0xff),
                                                           (byte)(quad & 0xff) }
                ).getHostAddress();
        }
        catch (Exception ee)
        {
            return null;
        }
    }

    /**
     * Calculates low address of a subnet.
     * @param net A valid IPv4 network id.
     * @param mask A valid IPv4 netmask or a network prefix length e.g. 255.255.255.0 or 24. 
     * @return The lowest address in the subnet.
     **/
    public static Long lowAddress(String net, String mask)
    {
        try
        {
            Long n = addrToLong(net);
            // A mask containing a dot is read as a dotted netmask, anything else as a prefix
            // length. A null from either helper fails on unboxing and yields null.
            Long m = mask.contains(".") ? addrToLong(mask) : addrToLong(cidrToNetmask(mask));
            return n & m;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Calculates high address of a subnet.
     * @param net A valid IPv4 network id.
     * @param mask A valid IPv4 netmask or a network prefix length e.g. 255.255.255.0 or 24. 
     * @return The largest address in the subnet.
     **/
    public static Long highAddress(String net, String mask)
    { 
        try
        {
            Long m = mask.contains(".") ? addrToLong(mask) : addrToLong(cidrToNetmask(mask));
            return lowAddress(net, mask) | (~m.intValue() & 0xffffffffL);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * If subnet and prefix describe a range containing the address inRange returns True.
     * @param subnet A valid IPv4 network id.
     * @param prefix A valid IPv4 netmask or a network prefix length e.g. 255.255.255.0 or 24.
     * @param targetAddr An IPv4 address.
     * @return True if the address is inclusively in the subnet range. False if not in range
     * or on error.
     */
    public static Boolean inRange(String subnet, String prefix, String targetAddr)
    {
        try
        {
            // A null from any helper throws on unboxing, and the catch turns that into false.
            long low = lowAddress(subnet, prefix);
            long high = highAddress(subnet, prefix);
            long testAddr = addrToLong(targetAddr);
            return  testAddr >= low && testAddr <= high;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * If the two subnets share any address subnetsOverlap returns True.
     * @param subnet A valid IPv4 network id.
     * @param prefix A valid IPv4 netmask or a network prefix length e.g. 255.255.255.0 or 24.
     * @param subnet2 A valid IPv4 network id.
     * @param prefix2 A valid IPv4 netmask or a network prefix length e.g. 255.255.255.0 or 24.
     * @return True if the subnet ranges overlap. False if they do not overlap
     * or on error.
     */
    public static Boolean subnetsOverlap(String subnet, String prefix, String subnet2, String prefix2)
    {
        try
        {
            long low = lowAddress(subnet, prefix);
            long high = highAddress(subnet, prefix);
            long low2 = lowAddress(subnet2, prefix2);
            long high2 = highAddress(subnet2, prefix2);
            return (low2 >= low && low2 <= high)
                    || (high2 >= low && high2 <= high)
                    || (low >= low2 && low <= high2)
                    || (high >= low2 && high <= high2);
        }
        catch (Exception e)
        {
            return false;
        }
    }


}
