/*
 * Declares toReview as a suspending call for Kotlin callers: it takes the calling Activity and a
 * continuation, and returns an Object so an implementation can suspend or finish with a Boolean.
 */
package com.ralbenex.accountservices.interfaces;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IComment {




    /**
     * 去自评
     *
     * @param activity 调用自评 Activity
     */
    @Nullable
    Object toReview(@NotNull Activity activity,@NotNull Continuation<? super Boolean> continuation);



}
