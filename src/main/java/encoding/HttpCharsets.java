package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets of the signing client: texts (query, form, body digest) in UTF-8, and header
 * values handed to OkHttp as ISO-8859-1, the charset HTTP header bytes are read in.
 */
public final class HttpCharsets {

  public static final Charset DEFAULT = StandardCharsets.UTF_8;
  public static final Charset HEADER = StandardCharsets.ISO_8859_1;

  private HttpCharsets() {
  }
}
