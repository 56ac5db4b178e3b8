/*
 * Checks small helpers from three areas, each on its own: digest and hex codecs plus a reversible
 * cipher, reflection utilities that name, erase and open Kotlin members, and conversion between
 * java.time.Instant and Timestamp. Each test builds its inputs inline, so the tests share no state
 * and can run in any order.
 */
package lib

import app.codec.HexCodec
import app.codec.Md5Digest
import app.reflect.getName
import app.reflect.isAccessible
import app.reflect.jvmErasure
import app.reflect.setAccessibleFlag
import app.settings.DesCipher
import app.time.toJavaInstant
import app.time.toTimestamp
import chrono.ExperimentalTimestampApi
import chrono.Timestamp
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.typeOf
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import reflect.impl.EmptyPackageFragment
import reflect.impl.ReflectJavaClass
import java.time.Instant

class CodecReflectTimeTest {

    /**
     * This class has exactly one declared property, and it is private, so
     * declaredMemberProperties.single() finds it and it starts out inaccessible.
     */
    private class Secret(private val value: String)

    @Test
    fun digestsAndCodecsMatchKnownValues() {
        /**
         * The same digest of "abc" is expected in uppercase from md5Hex and in lowercase from
         * md5BigHex, so these two lines fix the letter case of each.
         */
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Digest.md5Hex("abc"))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Digest.md5BigHex("abc"))
        /**
         * The bytes 0, -1 and 16 map to 00, FF and 10, so -1 is written as unsigned 255. The
         * output is uppercase, yet hexToBytes accepts lowercase.
         */
        assertEquals("00FF10", HexCodec.bytesToHex(byteArrayOf(0, -1, 16)))
        assertArrayEquals(byteArrayOf(0, -1, 16), HexCodec.hexToBytes("00ff10"))
        val secret = DesCipher.encrypt("塔罗 tarot")
        /**
         * The ciphertext equals its own uppercase form, so the encoder emits no lowercase letters.
         */
        assertEquals(secret.uppercase(), secret)
        assertEquals("塔罗 tarot", DesCipher.decrypt(secret))
        /**
         * Empty input gives null rather than an exception.
         */
        assertNull(DesCipher.decrypt(""))
    }

    @Test
    fun reflectionHelpersNameEraseAndOpenMembers() {
        assertEquals("java.lang.String", String::class.getName())
        assertEquals(List::class, typeOf<List<String>>().jvmErasure)
        val property = Secret::class.declaredMemberProperties.single()
        assertFalse(isAccessible(property))
        setAccessibleFlag(property, true)
        assertTrue(isAccessible(property))
        // The private getter can be called only after the flag is set.
        assertEquals("x", property.getter.call(Secret("x")))

        assertEquals(PrimitiveType.INT, ReflectJavaClass(Int::class.javaPrimitiveType!!).getType())
        assertNull(ReflectJavaClass(Void.TYPE).getType())
        val fragment = EmptyPackageFragment(FqName("a.b"))
        assertEquals(EmptyPackageFragment(FqName("a.b")), fragment)
        assertTrue(fragment.getContributedDescriptors { true }.isEmpty())
    }

    @OptIn(ExperimentalTimestampApi::class)
    @Test
    fun timestampsConvertBothWays() {
        val instant = Instant.parse("2024-02-29T12:30:45.123456789Z")
        val timestamp = instant.toTimestamp()
        assertEquals(instant.epochSecond, timestamp.epochSeconds())
        assertEquals(123456789L, timestamp.nanosOfSecond())
        assertEquals(instant, timestamp.toJavaInstant())
        // Timestamps are normalised: 1_000_000_000 nanoseconds carry into one second, so (0,
        // 1_000_000_000) equals (1, 0).
        assertEquals(Timestamp.fromEpochSeconds(1, 0), Timestamp.fromEpochSeconds(0, 1_000_000_000))
    }
}
