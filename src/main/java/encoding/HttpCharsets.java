package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets of the API gateway client: DEFAULT for bodies, queries and signing, HEADER for header
 * values as they go on the wire.
 */
public final class HttpCharsets {

  public static final Charset DEFAULT = StandardCharsets.UTF_8;
  public static final Charset HEADER = StandardCharsets.ISO_8859_1;

  private HttpCharsets() {
  }
}
