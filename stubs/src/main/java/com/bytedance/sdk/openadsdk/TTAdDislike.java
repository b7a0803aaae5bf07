/*
 * Stand-in for the Pangle/Toutiao ad network SDK (not rebuilt): the dislike callback type.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
