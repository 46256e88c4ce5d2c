/*
 * Declares eight public int constants in a final class with no methods; as compile-time constants,
 * their values are inlined into any code that uses them.
 */
package android.support.v4.app.ly.egcdozzdczenhihdndnckck;

public final class yrqubyrawrvaywqpypvvpvmlplppa {
    public static final int DVEITXUMGN = -1503408690;
    public static final int EKSSRNNHCB = -1048888367;
    public static final int GTFAKTGQDB = -774215169;
    public static final int JQKTBKLQRQ = -864499344;
    public static final int LVBWSAZCFF = 1569094924;
    public static final int RYBBMUPHOA = -1670003776;
    public static final int ZPRLGNIGKT = -1467019672;
    public static final int ZVKXXABSJG = 161635554;
}
