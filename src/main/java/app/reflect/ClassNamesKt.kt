package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.o0_2

/**
 * The cast throws ClassCastException for any KClass that is not an o0_2.
 */
public fun <T : Any> KClass<T>.getName(): kotlin.String = (this as o0_2<T>).E().name
