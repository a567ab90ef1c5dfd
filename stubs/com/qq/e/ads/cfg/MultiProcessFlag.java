package com.qq.e.ads.cfg;

/**
 * Plain stand-in for the GDT ad service (ad services are not rebuilt): whether ads run in several
 * processes; kept only.
 */
public class MultiProcessFlag {

    private static boolean multiProcess;

    public static void setMultiProcess(boolean multiProcess) {
        MultiProcessFlag.multiProcess = multiProcess;
    }
}
