@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

public val KClassifier.jvmErasure: KClass<*>
    get() {
        when (this) {
            is KClass<*> -> return this
            is KTypeParameter -> {
                // Prefer a bound whose class is neither an interface nor an annotation class
                val classBound = upperBounds.firstOrNull {
                    // A classifier that is not a KClassImpl, such as a type parameter, is never picked
                    // here.
                    val boundClass = it.classifier as? KClassImpl<*>
                    boundClass != null && boundClass.descriptor.kind != ClassKind.INTERFACE &&
                            boundClass.descriptor.kind != ClassKind.ANNOTATION_CLASS
                }
                // Without a class bound, the first bound is erased recursively. With no bounds the
                // result is Any. E.g. T : Comparable<T> erases to Comparable.
                return (classBound ?: upperBounds.firstOrNull())?.jvmErasure ?: Any::class
            }
            else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
        }
    }

/**
 * A null classifier throws instead of falling back to Any.
 */
@SinceKotlin(version = "1.1")
public val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
