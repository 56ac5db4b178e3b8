/*
 * Converts between chrono Timestamp and java.time.Instant in both directions, passing epoch
 * seconds and the nanosecond-of-second part straight to the other type's factory.
 */
package app.time

import chrono.ExperimentalTimestampApi
import chrono.Timestamp
import java.time.Instant

@OptIn(ExperimentalTimestampApi::class)
fun Timestamp.toJavaInstant(): Instant {
    return Instant.ofEpochSecond(epochSeconds(), nanosOfSecond())
}

@OptIn(ExperimentalTimestampApi::class)
fun Instant.toTimestamp(): Timestamp {
    return Timestamp.fromEpochSeconds(epochSecond, nano)
}
