package com.mintegral.msdk.base.common.b;

/**
 * Stand-in for Mintegral's (renamed) cache directory kinds: each names a directory that
 * Directories.resolve makes under the app's files.
 */
public enum c_2 {
    MINTEGRAL_700_APK, MINTEGRAL_700_HTML, MINTEGRAL_OTHER
}
