package com.news.cricketx.helpers.interfaces;

import android.support.annotation.NonNull;

/**
 * Reports the result of a comment POST; only true is ever sent by ApiClient.
 */
public interface ICommentSaveSuccess {
    void onSuccess(@NonNull Boolean isSaved);
}
