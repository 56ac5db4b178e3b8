/*
 * Retrofit service that GETs whatever URL the caller passes; @Streaming leaves the body
 * unbuffered, so the caller reads and closes the ResponseBody.
 */
package com.ralbenex.accountservices.logic;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @GET
    @Streaming
    Object downloadFile(@Url() @NotNull String fileUrl, @NotNull Continuation<? super ResponseBody> continuation);
}
