/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 hex characters, uppercase from a lookup
 * table or lowercase via BigInteger. Both methods print and swallow any exception, returning null.
 */
package app.codec

import java.math.BigInteger
import java.security.MessageDigest

/**
 * MD5 摘要辅助
 */
object Md5Digest {

    /**
     * 输出 32 位大写 hex 形式的 MD5
     */
    fun md5Hex(s: String): String? = try {
        val digits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        val bytes = s.toByteArray(Charsets.UTF_8)
        val md = MessageDigest.getInstance("MD5")
        md.update(bytes)
        val digest = md.digest()
        val out = CharArray(digest.size * 2)
        var k = 0
        for (byte in digest) {
            // ushr on the sign-extended int, then masking, yields the high nibble; byte -1 gives
            // 15, so 'F'.
            out[k++] = digits[byte.toInt().ushr(4) and 0x0F]
            out[k++] = digits[byte.toInt() and 0x0F]
        }
        String(out)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * 输出基数为 16 的 BigInteger 形式 MD5
     */
    fun md5BigHex(s: String): String? = try {
        val md = MessageDigest.getInstance("MD5")
        val bytes = s.toByteArray(Charsets.UTF_8)
        md.update(bytes)
        // BigInteger drops leading zeros, so a digest starting 0x0A would give 31 digits without
        // padStart.
        BigInteger(1, md.digest()).toString(16).padStart(32, '0')
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
