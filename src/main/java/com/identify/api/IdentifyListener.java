package com.identify.api;

/** What a game hands to IdentifyManager.identify: told when the player may play or the real-name check failed. */
public interface IdentifyListener {
    void onSuccess(SuccessResult result);

    void onFailure(FailResult result);
}
