/*
 * Measures elapsed time with System.nanoTime. The constructor starts timing, stop() freezes the
 * end point, and the elapsed methods read live time while running. The static Current* methods
 * scale the same clock, whose origin is arbitrary, so only differences between their values mean
 * anything.
 */
package com.ibm.mesa.util;

// *******************************************************************
// * Timer class
// *******************************************************************

public class Timer
{
    /**
     * Chooses between reading live time and reading the stored stop time.
     */
    boolean m_running;
    long m_nsecStart,m_nsecStop;

    public Timer()
    {
        start();
    }

    public static long CurrentNsecs() 
    {
        return System.nanoTime();
    }

    public static long CurrentUsecs() 
    {
        return CurrentNsecs() / 1000;
    }

    public static long CurrentMsecs() 
    {
        return CurrentNsecs() / 1000000;
    }

    public static long CurrentSecs() 
    {
        return CurrentNsecs() / 1000000000;
    }

    public void start() 
    {
        m_running = true;  // important when elapsed is called
        m_nsecStart = System.nanoTime(); 
    }

    public void stop() 
    {
        m_nsecStop = System.nanoTime(); 
        m_running = false;
    }

    public long elapsedNsecs() 
    {
        // After stop() followed by start(), the old stop time is ignored because the timer counts
        // as running again.
        if (m_running) return CurrentNsecs() - m_nsecStart;
        else return m_nsecStop - m_nsecStart;
    }

    public long elapsedUsecs() 
    {
        return elapsedNsecs() / 1000;
    }

    public long elapsedMsecs() 
    {
        return elapsedNsecs() / 1000000;
    }

    public long elapsedSecs() 
    {
        return elapsedNsecs() / 1000000000;
    }

    public String toString()
    {
        long nsecs = elapsedNsecs();
        long usecs = 0, msecs = 0, secs = 0, mins = 0;
        StringBuilder sb = new StringBuilder();
        // Thresholds are strict, so exactly 1000 ns stays in nsecs, and the result is empty for
        // 1000 ns or less. Example: 125,000,000,000 ns gives "002 mins 005 secs 000 msecs 000
        // usecs". Leftover nanoseconds are never printed.
        if (nsecs > 1000) { usecs = nsecs / 1000L; nsecs = (nsecs % 1000); }
        if (usecs > 1000) { msecs = usecs / 1000L; usecs = (usecs % 1000); }
        if (msecs > 1000) { secs = msecs / 1000L; msecs = (msecs % 1000); }
        if (secs > 60) { mins = secs / 60L; secs = (secs % 60); }
        if (mins > 0) sb.append(String.format("%03d mins", mins)); //0-infinity
        if (secs > 0 || mins > 0) sb.append(String.format(" %03d secs", secs)); //0-60
        if (msecs > 0 || secs > 0 || mins > 0) 
            sb.append(String.format(" %03d msecs", msecs)); //0-1000
        if (usecs > 0 || msecs > 0 || secs > 0 || mins > 0 ) 
            sb.append(String.format(" %03d usecs", usecs)); //0-1000
        // trim removes the leading space that appears when there are no minutes.
        return sb.toString().trim();
    }
};
