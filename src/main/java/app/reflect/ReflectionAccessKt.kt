/*
 * Reads and sets the Java accessible flag on each JVM member behind a Kotlin callable: its field,
 * getter, setter, method, constructor or default caller. The file-level Suppress lets the code
 * call asKCallableImpl, which is internal to kotlin-reflect. Both functions cover the same members
 * for each callable kind, so after setAccessibleFlag(c, true) succeeds, isAccessible(c) returns
 * true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter

/**
 * A member that does not exist counts as accessible through the elvis fallback, and the && chain
 * stops at the first false; for example, a property with a getter but no backing field is judged
 * by the getter alone.
 */
fun isAccessible(callable: KCallable<*>): Boolean {
    // Branch order matters: KMutableProperty comes before KProperty so that setters are checked,
    // and Getter and Setter come before KFunction because both are also functions.
    return when (callable) {
        is KMutableProperty<*> -> {
            callable.javaField?.isAccessible ?: true &&
                    callable.javaGetter?.isAccessible ?: true &&
                    callable.javaSetter?.isAccessible ?: true
        }
        is KProperty<*> -> {
            callable.javaField?.isAccessible ?: true &&
                    callable.javaGetter?.isAccessible ?: true
        }
        is KProperty.Getter<*> -> {
            callable.property.javaField?.isAccessible ?: true &&
                    callable.javaMethod?.isAccessible ?: true
        }
        is KMutableProperty.Setter<*> -> {
            callable.property.javaField?.isAccessible ?: true &&
                    callable.javaMethod?.isAccessible ?: true
        }
        is KFunction<*> -> {
            callable.javaMethod?.isAccessible ?: true &&
                    (callable.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible ?: true &&
                    callable.javaConstructor?.isAccessible ?: true
        }
        else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
    }
}

/**
 * Writes flag to the same members that isAccessible reads; absent members are skipped by the safe
 * calls, and an unknown callable kind throws before anything is set.
 */
fun setAccessibleFlag(callable: KCallable<*>, flag: kotlin.Boolean) {
    when (callable) {
        is KMutableProperty<*> -> {
            callable.javaField?.isAccessible = flag
            callable.javaGetter?.isAccessible = flag
            callable.javaSetter?.isAccessible = flag
        }
        is KProperty<*> -> {
            callable.javaField?.isAccessible = flag
            callable.javaGetter?.isAccessible = flag
        }
        is KProperty.Getter<*> -> {
            callable.property.javaField?.isAccessible = flag
            callable.javaMethod?.isAccessible = flag
        }
        is KMutableProperty.Setter<*> -> {
            callable.property.javaField?.isAccessible = flag
            callable.javaMethod?.isAccessible = flag
        }
        is KFunction<*> -> {
            callable.javaMethod?.isAccessible = flag
            (callable.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible = flag
            callable.javaConstructor?.isAccessible = flag
        }
        else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
    }
}
