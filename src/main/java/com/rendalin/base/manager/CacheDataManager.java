/*
 * Measures and empties the app's two cache directories by walking each tree recursively; a
 * directory that is null, missing or unreadable counts as zero bytes and is skipped when clearing.
 */
package com.rendalin.base.manager;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存管理: the app's internal and external cache directories.
 */
public final class CacheDataManager {

    private CacheDataManager() {
    }

    /**
     * Size of both cache directories, e.g. "0K", "12.5K", "1.20MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Units step by 1024: 12800 bytes gives 12.5 and "12.5K"; 1258291 bytes gives 1228.8 KB,
        // then about 1.2 and "1.20MB"; anything under 1024 bytes is "0K".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            // Locale.ROOT keeps the dot as the decimal separator whatever the device language.
            return String.format(Locale.ROOT, "%.1fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.ROOT, "%.2fMB", mb);
        }
        return String.format(Locale.ROOT, "%.2fGB", mb / 1024);
    }

    /**
     * Deletes everything inside both cache directories (the directories stay).
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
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
                size += getFolderSize(child);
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
            // Children are emptied first because File.delete removes a directory only when it is
            // empty; for a plain file listFiles is null and the call returns at once.
            deleteContents(child);
            child.delete();
        }
    }
}
