package com.mintegral.msdk.base.download;

/**
 * Stand-in for the Mintegral SDK's download config type: download.DownloadRequest keeps it and
 * reads nothing from it.
 */
public class d_2 {
}
