package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's TTAdDislike: holds the callback for the dislike choice on an express ad.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
