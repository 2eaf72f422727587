package com.od.util;

/**
 * Stand-in for OpenDsp's video listener (full-screen and reward): onLoad when the video is ready
 * to show, onVideoEnd when it has played to the end, onVideoSkip when it is closed before that.
 */
public interface ODVideoListener extends ODListener {
    void onVideoSkip();

    void onVideoEnd();

    void onLoad();
}
