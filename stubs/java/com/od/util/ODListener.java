package com.od.util;

/**
 * Stand-in for OpenDsp's ad listener (splash, banner, insert): onNo gets the error code and
 * message when no ad can be shown.
 */
public interface ODListener {
    void onShow();

    void onClick();

    void onClose();

    void onNo(int code, String message);
}
