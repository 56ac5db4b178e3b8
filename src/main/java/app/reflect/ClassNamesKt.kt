@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KClassImpl

/**
 * The cast throws ClassCastException for any KClass that is not a KClassImpl.
 */
public fun <T : Any> KClass<T>.getName(): kotlin.String = (this as KClassImpl<T>).jClass.name
