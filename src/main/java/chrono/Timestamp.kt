/*
 * Defines an opt-in marker and an immutable instant of seconds plus nanoseconds. Instances come
 * only from fromEpochSeconds, which normalises the nanoseconds, so equality and ordering can
 * compare the raw fields.
 */
package chrono

/** Marks the timestamp API as experimental: users opt in with @OptIn(ExperimentalTimestampApi::class). */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalTimestampApi

/** A moment in time: whole seconds since 1970-01-01T00:00:00Z plus nanoseconds (0..999 999 999). */
@ExperimentalTimestampApi
class Timestamp private constructor(private val seconds: Long, private val nanos: Int) : Comparable<Timestamp> {

    fun epochSeconds(): Long = seconds

    fun nanosOfSecond(): Long = nanos.toLong()

    /**
     * Orders by seconds, then by nanos; this holds because nanos is always kept in 0..999 999 999.
     */
    override fun compareTo(other: Timestamp): Int =
        compareValuesBy(this, other, Timestamp::seconds, Timestamp::nanos)

    override fun equals(other: Any?): Boolean =
        other is Timestamp && seconds == other.seconds && nanos == other.nanos

    override fun hashCode(): Int = 31 * seconds.hashCode() + nanos

    /**
     * Prints in ISO-8601 form through java.time.Instant.
     */
    override fun toString(): String = java.time.Instant.ofEpochSecond(seconds, nanos.toLong()).toString()

    companion object {
        /** Nanoseconds outside 0..999 999 999 carry into the seconds. */
        fun fromEpochSeconds(epochSeconds: Long, nanosecondAdjustment: Int = 0): Timestamp {
            // floorDiv and floorMod round toward negative infinity: fromEpochSeconds(10, -1) gives
            // carry -1 and nanos 999 999 999, that is 9 s plus 999 999 999 ns.
            val carry = Math.floorDiv(nanosecondAdjustment.toLong(), 1_000_000_000L)
            val nanos = Math.floorMod(nanosecondAdjustment.toLong(), 1_000_000_000L).toInt()
            return Timestamp(epochSeconds + carry, nanos)
        }
    }
}
