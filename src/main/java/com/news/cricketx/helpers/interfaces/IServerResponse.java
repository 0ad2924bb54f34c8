package com.news.cricketx.helpers.interfaces;

import android.support.annotation.NonNull;

/**
 * Reports that a load has finished; false when it failed and the cached tables were kept.
 */
public interface IServerResponse {
    void onSuccess(@NonNull Boolean isLoaded);
}
