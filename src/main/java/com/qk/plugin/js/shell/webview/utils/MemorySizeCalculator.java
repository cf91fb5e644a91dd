/*
 * Picks a cache size in bytes from the VM's maximum heap: 15, 10 or 5 MB by tier, else zero.
 */
package com.qk.plugin.js.shell.webview.utils;

/**
 * 大小一般是在5~15M之间
 */
public class MemorySizeCalculator {

    private static final int MB = 1024 * 1024;

    private static final int MB_5 = 5 * MB;

    private static final int MB_10 = 10 * MB;

    private static final int MB_15 = 15 * MB;

    public static int getSize() {
        int result = 0;
        int maxMem = (int) (Runtime.getRuntime().maxMemory() / MB);
        if (maxMem >= 512) {
            result = MB_15; //堆大于512M，取15M
        } else if (maxMem >= 256) {
            result = MB_10; //堆大于256M，取10M
        } else if (maxMem > 128) {
            // The bound is strict: a heap of exactly 128 MB or less falls through and returns 0.
            result = MB_5; //堆大于128M，取5M
        }
        return result;
    }
}
