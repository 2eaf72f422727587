package com.fenneLin.utils;

/**
 * Stand-in for the novel SDK's cache set-up; the stand-in keeps no cache.
 */
public class CacheUtils {

    public static void init() {
    }
}
