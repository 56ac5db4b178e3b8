/*
 * Builds signed HTTP requests for an API gateway and runs them synchronously through one shared
 * OkHttpClient, with one public method per HTTP verb. Each verb method passes its path,
 * placeholders, query, body and content types to buildRequest. buildRequest fills the path,
 * appends the encoded query, adds timestamp, nonce, key and content headers, signs them with
 * SignatureUtil and attaches the signature. The call then runs on the calling thread, and its
 * response or IOException reaches the caller's Callback before the verb method returns.
 */
package api;

import android.util.Base64;

import com.blankj.utilcode.util.LogUtils;

import encoding.HttpCharsets;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiClient {

  public static Object lock = new Object();
  public static ApiClient instance = new ApiClient();

  /**
   * instance is created when the class loads, so the locked branch runs only if the public field
   * has been set to null.
   */
  public static ApiClient getInstance() {
    if(instance == null) {
      synchronized (lock){
        if(instance == null) {
          instance = new ApiClient();
        }
	  }
	}
    return instance;
  }

  public OkHttpClient client;

  /**
   * The single client is reused by every request this instance sends.
   */
  public ApiClient() {
    client = new OkHttpClient.Builder().build();
  }
  public void get(String path, Map<String, String> pathParams,
													Map<String, String> querys, Map<String, String> headers, Callback callback) {
	
	// GET sends no body, but the form content type still goes into the signed headers.
	Request request = buildRequest(scheme, "GET", ApiConstants.host, path, pathParams, querys,
			  null, null, "application/x-www-form-urlencoded; charset=UTF-8", "application/json; charset=UTF-8",
			  headers);
	LogUtils.e(request.url());
	
	Call call = client.newCall(request);
	

	try {

	  // execute blocks until the response arrives; an IOException thrown by onResponse itself is
	  // also caught, so that callback then receives onFailure as well.
	  callback.onResponse(call, call.execute());
	} catch (IOException e) {
		callback.onFailure(call, e);
	}
  }
  public void post(String path, Map<String, String> pathParams,
												 Map<String, String> querys, byte[] body, Map<String, String> headers, Callback callback) {
    // A non-empty byte body is sent as octet-stream and gets a Content-MD5 header; OkHttp's
    // method() rejects a null body for POST and PUT, so empty bytes fail here.
    Request request = buildRequest(scheme, "POST", ApiConstants.host, path, pathParams, querys,
		null, body, "application/octet-stream; charset=UTF-8", "application/json; charset=UTF-8",
		headers);
	
	Call call = client.newCall(request);
	
	
	try {
	  
	  callback.onResponse(call, call.execute());
	} catch (IOException e) {
	  callback.onFailure(call, e);
	}
  }

  public void postForm(String path, Map<String, String> pathParams,
										   Map<String, String> querys, Map<String, String> formParams, Map<String, String> headers, Callback callback) {
	
	// Form fields are encoded like a query string and are also passed to the signer.
	Request request = buildRequest(scheme, "POST", ApiConstants.host, path, pathParams, querys,
			  formParams, null, "application/x-www-form-urlencoded; charset=UTF-8", "application/json; charset=UTF-8",
			  headers);
	
	
	Call call = client.newCall(request);
	
	
	try {
	  callback.onResponse(call, call.execute());
	} catch (IOException e) {
		  callback.onFailure(call, e);
	}
  }
  public void put(String path, Map<String, String> pathParams,
												Map<String, String> querys, byte[] postBody,Map<String, String> headers, Callback callback) {
	
	Request request = buildRequest(scheme, "PUT", ApiConstants.host, path, pathParams, querys,
			  null, postBody, "application/octet-stream; charset=UTF-8", "application/json; charset=UTF-8",
			  headers);
	Call call = client.newCall(request);
	
	try {
	  callback.onResponse(call, call.execute());
	} catch (IOException e) {
	
		callback.onFailure(call, e);
	}
  }
  public void delete(String path, Map<String, String> pathParams,
										   Map<String, String> querys, Map<String, String> headers, Callback callback) {
    Request request = buildRequest(scheme, "DELETE", ApiConstants.host, path, pathParams, querys,
		null, null, "application/x-www-form-urlencoded; charset=UTF-8", "application/json; charset=UTF-8",
		headers);
	
	Call call = client.newCall(request);
	
	try {
	  callback.onResponse(call, call.execute());
	} catch (IOException e) {
	  callback.onFailure(call, e);
	}
  }

  public final Request buildRequest(String scheme, String method, String host,
                               String path, Map<String, String> pathParams,
							   Map<String, String> querys, Map<String, String> formParams,
							   byte[] bodyBytes, String contentType, String accept, Map<String,
			String> headers) {
	// The path is filled first, so the URL and the signature both use the substituted path.
	path = fillPath(path, pathParams);
    StringBuilder builder = new StringBuilder();
    builder.append(scheme+host).append(path);
    // With a null or empty query map, no "?" is appended.
    if (querys != null && querys.size() > 0) { //拼接URL
      builder.append("?");
	  builder.append(getInstance().encodeQuery(querys));
    }

    // When the caller passes a header map, that same map is modified in place.
    Map<String, String> paramtersMap = headers;
    if (headers == null) {
      paramtersMap = new HashMap<>();
    }

    // One Date feeds both headers: Date at second resolution in GMT, and X-Ca-Timestamp in
    // milliseconds since the epoch.
    Date ServerTime = new Date();
    paramtersMap.put("Date", formatDate(ServerTime)); // 日期
    paramtersMap.put("X-Ca-Timestamp", String.valueOf(ServerTime.getTime())); // 时间戳，毫秒
    paramtersMap.put("X-Ca-Nonce", UUID.randomUUID().toString()); // 唯一标志
    paramtersMap.put("User-Agent", "ALIYUN-ANDROID-DEMO");
    paramtersMap.put("Host", host);
    paramtersMap.put("X-Ca-Key", ApiConstants.appKey);
    paramtersMap.put("CA_VERSION", "1");
    paramtersMap.put("Content-Type", contentType);
    paramtersMap.put("Accept", accept);

    RequestBody requestBody = null;
    // Form fields take precedence, so when both are given the bytes are ignored and no Content-MD5
    // is added.
    if (formParams != null && formParams.size() > 0) { //表单
      requestBody = RequestBody.create(MediaType.parse(contentType), encodeQuery(formParams));
    } else if (bodyBytes != null && bodyBytes.length > 0) { //普通body
      requestBody = RequestBody.create(MediaType.parse(contentType), bodyBytes);
      paramtersMap.put("Content-MD5", md5Base64(bodyBytes));
    }

    // The signer sees every header set so far, but not X-Ca-Signature, which is added afterwards.
    String signature = SignatureUtil.sign(method, paramtersMap, path, querys,
		formParams);
	paramtersMap.put("X-Ca-Signature", signature);
    // Each non-empty value is re-encoded: its DEFAULT-charset bytes are read back as HEADER
    // charset. Replacing the value of an existing key leaves the key set unchanged, so the loop is
    // not disturbed.
    for (String key : paramtersMap.keySet()) {
      String value = paramtersMap.get(key);
      if (value != null && value.length() > 0) {
		byte[] bytes = value.getBytes(HttpCharsets.DEFAULT);
		paramtersMap.put(key, new String(bytes, HttpCharsets.HEADER));
      }
    }

    Headers headerBuilders = Headers.of(paramtersMap);
    Request.Builder builder1 = new Request.Builder().method(method, requestBody)
			.url(builder.toString()).headers(headerBuilders);



    Request request = builder1.build();

    return request;
  }


  /**
   * Keys are appended raw and only values are URL-encoded, in the map's iteration order; for
   * example {q:"a b"} gives "q=a+b", and an empty map gives "".
   */
  public final String encodeQuery(Map<String, String> querys) {
    StringBuilder query = new StringBuilder();
    if (querys != null && querys.size() > 0) {
      boolean isFirst = true;
      for (String key : querys.keySet()) {
        if (isFirst) {
          isFirst = false;
        } else {
          query.append("&");
        }
        try {
          query.append(key).append("=").append(URLEncoder.encode(querys.get(key), HttpCharsets.DEFAULT.displayName()));
        } catch (UnsupportedEncodingException e) {
          throw new RuntimeException(e);
        }
      }
    }
    return query.toString();
  }

  /**
   * A 16-byte MD5 digest is 24 Base64 characters ending in "=="; Base64.DEFAULT appends a line
   * terminator, and copying only the first 24 bytes drops it.
   */
  public final String md5Base64(byte[] bytes) {
    if (bytes == null) {
      throw new IllegalArgumentException("bytes can not be null");
    }
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      //计算bytes的MD5
      messageDigest.reset();
      messageDigest.update(bytes);
      byte[] md5 = messageDigest.digest();
      //base64
      byte[] md5Base64 = Base64.encode(md5, Base64.DEFAULT);
      //缩短base64长度
      byte[] md5Base64Bytes = new byte[24];
      for (int i = 0; i < 24; i++) {
        md5Base64Bytes[i] = md5Base64[i];
      }
      return new String(md5Base64Bytes, HttpCharsets.DEFAULT);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalArgumentException("unknown algorithm MD5");
    }
  }

  // Replaces each "[name]" placeholder in the path with its value
  public final String fillPath(String path, Map<String, String> pathParams){
    // For example, "/user/[id]" with {id:"42"} becomes "/user/42". Values are not URL-encoded, and
    // a placeholder with no entry is left as is.
    if (pathParams == null) {
      return path;
    }
    for (String key : pathParams.keySet()) {
      path = path.replace("[" + key + "]", pathParams.get(key));
    }
    return path;

  }
  public final String formatDate(Date date){

	// Locale.US keeps the day and month names in English, and the GMT zone makes the "z" field
	// print GMT. A new formatter per call means no SimpleDateFormat is shared between threads.
	SimpleDateFormat format = new SimpleDateFormat(
			"EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

	format.setTimeZone(TimeZone.getTimeZone("GMT"));
	return format.format(date);
  }

  public String scheme = ApiConstants.useSsl ? "https://" : "http://";


}
