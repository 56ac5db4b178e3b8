/*
 * Encrypts and decrypts UTF-8 strings with DES in CBC mode with PKCS5 padding, using the fixed KEY
 * and IV held by the object, and carries ciphertext as Base64 text. encrypt pads and ciphers the
 * bytes, then Base64-encodes them; decrypt Base64-decodes first, then reverses the cipher. Each
 * call builds its own Cipher, so calls share no cipher state, and both return null for null or
 * empty input.
 */
package app.codec

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

/**
 * DES/CBC/PKCS5Padding 加密解密
 */
object DesCipher {
    /**
     * 加密/解密用的 key 数组（占位值）
     */
    private val KEY: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)

    /**
     * CBC 模式需要的 IV（占位值）
     */
    private val IV: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)

    /**
     * 编码用的字符集
     */
    val CHARSET: Charset = Charset.forName("UTF-8")

    /**
     * 解密，输入为 Base64 编码过的密文
     */
    fun decrypt(s: String?): String? {
        if (s.isNullOrEmpty()) {
            return null
        }
        // Flag 0 is Base64.DEFAULT, which also reads the unwrapped text that encrypt produces;
        // malformed Base64 throws here uncaught.
        val decoded = Base64.decode(s.toByteArray(CHARSET), 0)
        return Cipher.getInstance("DES/CBC/PKCS5Padding").run {
            init(
                Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES")
                    .generateSecret(DESKeySpec(KEY)),
                IvParameterSpec(IV)
            )
            val plain = doFinal(decoded)
            String(plain, Charsets.UTF_8)
        }
    }

    /**
     * 加密，返回为 Base64 编码的密文
     */
    fun encrypt(s: String?): String? {
        if (s.isNullOrEmpty()) {
            return null
        }
        return Cipher.getInstance("DES/CBC/PKCS5Padding").run {
            init(
                Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES")
                    .generateSecret(DESKeySpec(KEY)),
                IvParameterSpec(IV)
            )
            val bytes = s.toByteArray(CHARSET)
            val doFinal = doFinal(bytes)
            // NO_WRAP keeps the text on one line; for example "hello" is 5 bytes, padded to 8,
            // giving 12 Base64 characters.
            val res = Base64.encode(doFinal, Base64.NO_WRAP)
            String(res, Charsets.UTF_8)
        }
    }
}
