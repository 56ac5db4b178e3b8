package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.a1_2
import kotlin.reflect.jvm.internal.o0_2

public val KClassifier.jvmErasure: KClass<*>
    get() {
        when (this) {
            is KClass<*> -> return this
            is KTypeParameter -> {
                // Prefer a bound whose class is neither an interface nor an annotation class
                val classBound = upperBounds.firstOrNull {
                    // A classifier that is not an o0_2, such as a type parameter, is never picked
                    // here.
                    val boundClass = it.classifier as? o0_2<*>
                    boundClass != null && boundClass.y0() != rh.b_2.INTERFACE &&
                            boundClass.y0() != rh.b_2.ANNOTATION_CLASS
                }
                // Without a class bound, the first bound is erased recursively. With no bounds the
                // result is Any. E.g. T : Comparable<T> erases to Comparable.
                return (classBound ?: upperBounds.firstOrNull())?.jvmErasure ?: Any::class
            }
            else -> throw a1_2("Cannot calculate JVM erasure for type: $this")
        }
    }

/**
 * A null classifier throws instead of falling back to Any.
 */
@SinceKotlin(version = "1.1")
public val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure ?: throw a1_2("Cannot calculate JVM erasure for type: $this")
