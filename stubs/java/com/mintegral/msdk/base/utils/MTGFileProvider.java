package com.mintegral.msdk.base.utils;

import android.support.v4.content.FileProvider;

/**
 * Stand-in for Mintegral's MTGFileProvider: the provider class a host declares for the
 * "<package>.mtgFileProvider" authority, which OpenSetAdManager.checkFileProvider probes by name.
 */
public class MTGFileProvider extends FileProvider {
}
