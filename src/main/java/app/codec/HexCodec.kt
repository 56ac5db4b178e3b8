package app.codec

import java.util.Locale

/**
 * Hex 编解码帮助方法
 */
object HexCodec {

    /**
     * Hex text to byte array
     *
     * @param hex Hex text
     * @return Byte array
     */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        val length = hex.length
        val buffer = ByteArray(length / 2)
        var i = 0
        while (i + 1 < length) {
            val high = hex[i].digitToIntOrNull(16) ?: throw IllegalArgumentException("Invalid hex character at index $i")
            if (high != null) {
                val low = hex[i + 1].digitToIntOrNull(16) ?: throw IllegalArgumentException("Invalid hex character at index ${i + 1}")
                if (low != null) {
                    buffer[i / 2] = ((high shl 4) + low).toByte()
                }
            }
            i += 2
        }
        return buffer
    }

    /**
     * byte array to hex text in uppercase
     *
     * @param bArray A byte array
     * @return The text presentation of hex in uppercase
     */
    @JvmStatic
    fun bytesToHex(bArray: ByteArray): String {
        val sb = StringBuffer(bArray.size)
        var sTemp: String
        for (b in bArray) {
            sTemp = Integer.toHexString(0xFF and b.toInt())
            if (sTemp.length < 2) sb.append(0)
            sb.append(sTemp.uppercase(Locale.getDefault()))
        }
        return sb.toString()
    }

    /**
     * 16进制转换
     */
    fun encodeHex(s: String): String {
        var str = ""
        for (i in s.indices) {
            val ch = s[i].code
            val s4 = Integer.toHexString(ch)
            str = str + s4
        }
        return str
    }
}
