package com.news.cricketx.helpers.interfaces;

import android.support.annotation.NonNull;

/**
 * Reports the result of a comment POST; false when it failed or was refused.
 */
public interface ICommentSaveSuccess {
    void onSuccess(@NonNull Boolean isSaved);
}
