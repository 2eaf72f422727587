package com.kc.openset;

/**
 * Callbacks for splash, banner and interstitial ads. onError receives codes such as S70001,
 * S70002 and S70070 from the loaders, or a network's code with its prefix.
 */
public interface OSETListener {
    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);
}
