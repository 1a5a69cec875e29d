/*
 * Looks for signs of root in two ways. One check tests a fixed list of su locations for existence.
 * The other runs which su and treats any output as a hit.
 */
package com.zendetor.job.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Tells a rooted device by its su binary.
 */
public class RootCheckUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};

    public static boolean checkRootPathSU() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * Whether the system's which finds an su; a device without /system/xbin/which has none.
     */
    public static boolean checkRootWhichSU() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            // Only the first line is read: a found su prints its path, and with none found
            // readLine returns null.
            return new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
        } catch (Exception e) {
            // A missing which binary fails exec and ends up here as false.
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }
}
