package com.rennoria.enzo.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and empties the app's cache directories.
 */
public class DataCleanManager {

    /**
     * The size of everything under dir in megabytes, to two places, e.g. "1.25MB" or "0MB".
     */
    public static String getCacheSize(File dir) {
        BigDecimal mb = new BigDecimal(sizeOf(dir)).divide(new BigDecimal(1024 * 1024), 2, RoundingMode.HALF_UP);
        return (mb.signum() == 0 ? "0" : mb.stripTrailingZeros().toPlainString()) + "MB";
    }

    /**
     * Deletes the contents of the internal and the external cache directory.
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
