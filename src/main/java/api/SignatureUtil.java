/*
 * Computes request signatures in two steps. stringToSign builds the canonical text from the
 * method, four fixed headers, the X-Ca-* headers, the path and the merged parameters. sign then
 * runs HMAC-SHA256 over that text, keyed by ApiConstants.appSecret, and returns Base64 without
 * line breaks. Both methods are static and share no state, and each call creates its own Mac.
 */
package api;

import android.util.Base64;

import encoding.HttpCharsets;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request of ApiClient with ApiConstants.appSecret: HMAC-SHA256, in Base64, over
 * <pre>
 * METHOD\nAccept\nContent-MD5\nContent-Type\nDate\n
 * x-ca-name:value\n ... (the X-Ca-* headers, names lower-cased, sorted)
 * path[?name=value&...] (query and form parameters together, sorted by name, not encoded)
 * </pre>
 * A header missing from the map counts as "". The receiver recomputes it from what it got.
 */
public final class SignatureUtil {

  private SignatureUtil() {
  }

  public static String sign(String method, Map<String, String> headers, String path,
                            Map<String, String> querys, Map<String, String> formParams) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      byte[] secret = ApiConstants.appSecret.getBytes(HttpCharsets.DEFAULT);
      mac.init(new SecretKeySpec(secret, 0, secret.length, "HmacSHA256"));
      byte[] result = mac.doFinal(stringToSign(method, headers, path, querys, formParams).getBytes(HttpCharsets.DEFAULT));
      return new String(Base64.encode(result, Base64.NO_WRAP), HttpCharsets.DEFAULT);
    } catch (NoSuchAlgorithmException | InvalidKeyException e) {
      // A missing algorithm or an unusable key becomes an unchecked exception, so callers need no
      // catch.
      throw new IllegalStateException(e);
    }
  }

  public static String stringToSign(String method, Map<String, String> headers, String path,
                                    Map<String, String> querys, Map<String, String> formParams) {
    StringBuilder sb = new StringBuilder();
    // The method is upper-cased, so "get" and "GET" give the same signature.
    sb.append(method.toUpperCase()).append('\n');
    for (String name : new String[]{"Accept", "Content-MD5", "Content-Type", "Date"}) {
      String value = headers == null ? null : headers.get(name);
      sb.append(value == null ? "" : value).append('\n');
    }
    TreeMap<String, String> caHeaders = new TreeMap<>();
    if (headers != null) {
      for (Map.Entry<String, String> e : headers.entrySet()) {
        String name = e.getKey().toLowerCase();
        // Names are lower-cased before the check, so "X-Ca-Nonce" matches too; x-ca-signature is
        // left out because it will hold the result. Two names equal after lower-casing keep only
        // one value.
        if (name.startsWith("x-ca-") && !name.equals("x-ca-signature")) {
          caHeaders.put(name, e.getValue() == null ? "" : e.getValue());
        }
      }
    }
    for (Map.Entry<String, String> e : caHeaders.entrySet()) {
      sb.append(e.getKey()).append(':').append(e.getValue()).append('\n');
    }
    sb.append(path);
    TreeMap<String, String> params = new TreeMap<>();
    if (querys != null) {
      params.putAll(querys);
    }
    if (formParams != null) {
      // Form parameters go in after query parameters, so on a shared name the form value wins.
      params.putAll(formParams);
    }
    if (!params.isEmpty()) {
      sb.append('?');
      boolean first = true;
      for (Map.Entry<String, String> e : params.entrySet()) {
        if (!first) {
          sb.append('&');
        }
        first = false;
        sb.append(e.getKey());
        // A null or empty value writes the name alone, e.g. {a=1, b=""} gives path?a=1&b.
        if (e.getValue() != null && e.getValue().length() > 0) {
          sb.append('=').append(e.getValue());
        }
      }
    }
    return sb.toString();
  }
}
