package api;

import android.util.Base64;

import encoding.HttpCharsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a gateway request with ApiConstants.appSecret (HmacSHA256, Base64). The string signed is
 * the method, Accept, Content-MD5, Content-Type and Date, then each X-Ca-* header as "name:value",
 * then the path with the query and form parameters sorted by name. The names of the signed X-Ca-*
 * headers go into the headers map as X-Ca-Signature-Headers.
 */
public class SignatureUtil {

  public static String sign(String method, Map<String, String> headers, String path,
                            Map<String, String> querys, Map<String, String> formParams) {
    StringBuilder toSign = new StringBuilder();
    toSign.append(method.toUpperCase()).append('\n');
    for (String name : new String[]{"Accept", "Content-MD5", "Content-Type", "Date"}) {
      String value = headers.get(name);
      if (value != null) {
        toSign.append(value);
      }
      toSign.append('\n');
    }

    List<String> signedNames = new ArrayList<>();
    for (String name : headers.keySet()) {
      if (name.startsWith("X-Ca-")) {
        signedNames.add(name);
      }
    }
    Collections.sort(signedNames);
    for (String name : signedNames) {
      String value = headers.get(name);
      toSign.append(name).append(':').append(value == null ? "" : value).append('\n');
    }

    TreeMap<String, String> params = new TreeMap<>();
    if (querys != null) {
      params.putAll(querys);
    }
    if (formParams != null) {
      params.putAll(formParams);
    }
    toSign.append(path);
    boolean first = true;
    for (Map.Entry<String, String> param : params.entrySet()) {
      toSign.append(first ? '?' : '&').append(param.getKey());
      if (param.getValue() != null && param.getValue().length() > 0) {
        toSign.append('=').append(param.getValue());
      }
      first = false;
    }
    headers.put("X-Ca-Signature-Headers", String.join(",", signedNames));

    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(ApiConstants.appSecret.getBytes(HttpCharsets.DEFAULT), "HmacSHA256"));
      byte[] digest = mac.doFinal(toSign.toString().getBytes(HttpCharsets.DEFAULT));
      return Base64.encodeToString(digest, Base64.NO_WRAP);
    } catch (Exception e) {
      throw new IllegalStateException("cannot sign the request", e);
    }
  }
}
