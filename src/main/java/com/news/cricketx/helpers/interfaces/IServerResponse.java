package com.news.cricketx.helpers.interfaces;

import android.support.annotation.NonNull;

/**
 * Reports that a load has finished; ApiClient sends true even when the network call fails.
 */
public interface IServerResponse {
    void onSuccess(@NonNull Boolean isLoaded);
}
