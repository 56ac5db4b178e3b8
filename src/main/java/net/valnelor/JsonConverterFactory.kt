/*
 * Plugs into Retrofit as a converter factory around one Gson instance. Request objects are written
 * as UTF-8 JSON through the Gson adapter for their declared type. Response bodies are passed
 * through DesCipher.decrypt, handed to ServerV2API.callback when one is set, checked against the
 * BaseModel code, and then parsed into the target type. A StringDataModel result also has its code
 * and dataStr passed to JniLib.saveUser.
 */
package net.valnelor

import app.codec.DesCipher
import app.error2.ApiException
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.StringDataModel
import com.ralbenex.accountservices.netV2.ServerV2API
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class JsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun requestBodyConverter(
        type: java.lang.reflect.Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The adapter is looked up once, when Retrofit asks for a converter, and is then reused
        // for every call that converter handles.
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return RequestBodyConverter<Any?>(gson, adapter)
    }

    override fun responseBodyConverter(
        type: java.lang.reflect.Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        return ResponseBodyConverter<Any>(gson, type)
    }

    class RequestBodyConverter<T>(val gson: Gson, val adapter: TypeAdapter<*>) :
        Converter<T, RequestBody> {
        private val mediaType = "application/json; charset=UTF-8".toMediaType()
        private val charset: Charset = StandardCharsets.UTF_8

        override fun convert(o: T): RequestBody {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), charset)
            val jsonWriter = gson.newJsonWriter(writer)
            // The cast is needed because the adapter is stored as TypeAdapter<*>. It was fetched
            // for the same type that Retrofit hands to convert.
            @Suppress("UNCHECKED_CAST")
            (adapter as TypeAdapter<T>).write(jsonWriter, o)
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer, so
            // readByteString sees every character written.
            jsonWriter.close()
            return buffer.readByteString().toRequestBody(mediaType)
        }
    }

    class ResponseBodyConverter<T>(val gson: Gson, val type: java.lang.reflect.Type) :
        Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T? {
            // use closes the ResponseBody whether convert returns or throws ApiException.
            value.use {
                var string = value.string()
                try {
                    // If decryption throws, or returns null so that !! throws, the stack trace is
                    // printed and the callback is skipped. The raw body is then parsed as it
                    // stands.
                    string = DesCipher.decrypt(string)!!
                    val callback = ServerV2API.callback
                    if (callback != null) {
                        callback.invoke(string)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val baseModel = gson.fromJson(string, BaseModel::class.java)
                // Only codes 0 and 2201 reach the caller. Any other code becomes an ApiException
                // carrying the server msg.
                if (baseModel.code != 0 && baseModel.code != 2201) {
                    throw ApiException(baseModel.code, baseModel.msg)
                } else {
                    // The same string is parsed twice: first as BaseModel to read the code, then
                    // as the requested type.
                    val result = gson.fromJson<T>(string, type)

                    if (result is StringDataModel) {
                        val strModel: StringDataModel =
                            gson.fromJson(string, StringDataModel::class.java)

                        // Every slot carries the response code except the last, which carries the data string
                        val strings: Array<Any?> = arrayOfNulls(result.type)
                        // For example, result.type 3 with code 0 gives [0, 0, dataStr]. A type of
                        // 0 gives an empty array, so saveUser receives no arguments.
                        for (i in 0 until result.type) {
                            strings[i] = if ((i + 1) == result.type) strModel.dataStr else baseModel.code
                        }

                        JniLib.saveUser(*strings)
                    }
                    return result
                }
            }
        }
    }

    companion object {
        fun create(gson: Gson): JsonConverterFactory {
            return JsonConverterFactory(gson)
        }
    }
}
