/*
 * Downloads a file from a full URL into the app cache as temp.apk and reports progress as a Flow
 * of DownloadState values. startDownload splits the URL into a Retrofit base URL and a relative
 * path, fetches the body through DownloadService, and passes it to saveFile. saveFile copies the
 * body in chunks on the IO dispatcher and emits Downloading, then Finished or Failed.
 */
package com.ralbenex.accountservices.logic

import android.util.Log
import app.account.AccountConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class ApkDownloader {
    val tag: String = "TestDownload"

    /**
     * States emitted by saveFile; Failed wraps any Exception thrown while the flow runs.
     */
    sealed class DownloadState {
        object Idle: DownloadState()
        data class Downloading(val progress: Int): DownloadState()
        data class Finished(val path: String): DownloadState()
        data class Failed(val error: Throwable? = null): DownloadState()
    }

    /**
     * 根据网络文件标准地址 拆解，例如：
     *  http://192.168.31.222:9999/rom/v1.0.306/sqlite_library/full/android/sqlite_core-3.23.0.zip
     *  - 拆解baseUrl：
     *      http://192.168.31.222:9999/
     *  - 拆解relativeUrl
     *      rom/v1.0.306/sqlite_library/full/android/sqlite_core-3.23.0.zip
     *  网络下载时：通过baseUrl 作为输入，通过relativeUrl 作为相对参数补齐，这样，一个标准的全文件地址就通过该拆解，得到了相应的返回
     */
    suspend fun startDownload(url: String): Flow<DownloadState>? {
        val regex = "^(https?:\\/\\/[^\\/]+\\/)".toRegex()

        val find = regex.find(url)

        find?.run {
            val baseUrl = this.value

            val relativeUrl = url.replace(baseUrl, "")

            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build()

            val retrofit = Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()

            val downLoadService = retrofit.create(DownloadService::class.java)

            val responseBody = downLoadService.downloadFile(relativeUrl)

            return saveFile(responseBody )
        }

        // Reached only when the URL did not match, so callers must handle a null flow.
        return null
    }


    /**
     * Runs on Dispatchers.IO because of flowOn; the catch operator turns Exceptions into a Failed
     * emission and rethrows Errors.
     */
    fun saveFile(body: ResponseBody): Flow<DownloadState> = flow {
        // 下载准备中
        emit(DownloadState.Downloading(progress = 0))

        // A null context throws here, and the catch operator turns it into Failed.
        val context = AccountConfig.getInstance().context!!

        // Every download goes to the same cache path; FileOutputStream truncates any earlier
        // content.
        val file = File("${context.cacheDir.path}/temp.apk")
        if (!file.exists()) {
            file.createNewFile()
        }

        val buffer = ByteArray(2 * 1024);
        val fileOutputStream = FileOutputStream(file)
        val inputStream = body.byteStream();
        // contentLength is -1 when the size is unknown, which keeps progress at 0 until Finished.
        var totalSize: Long = body.contentLength()
        var currentSize: Long = 0;
        var writtenLength: Int = 0

        try {
            fileOutputStream.use { output ->
                while (true) {
                    writtenLength = inputStream.read(buffer)
                    if (writtenLength == -1) {
                        // 下载完毕
                        output.flush()
                        emit(DownloadState.Finished(file.path))

                        break
                    }

                    output.write(buffer, 0, writtenLength)
                    currentSize += writtenLength

                    // Integer percentage of bytes written, e.g. 2048 of 4096 bytes gives 50; there
                    // is one emission per chunk, so the same value may repeat.
                    emit(DownloadState.Downloading(if (totalSize > 0) (100 * currentSize / totalSize).toInt() else 0))
                }
            }
        } finally {
            try {
                inputStream.close()
                fileOutputStream.close()
            } catch (e: IOException) {
                Log.e(tag, "saveFile: ", e)
                e.printStackTrace()
            }
        }
    }.catch { e ->
        if (e is Exception) emit(DownloadState.Failed(error = e)) else throw e
    }.flowOn(Dispatchers.IO)
}
