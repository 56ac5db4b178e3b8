package reflect.impl

import java.lang.reflect.Type

/** A Java model type backed by a java.lang.reflect type. */
abstract class ReflectJavaType : ReflectJavaElement() {
    abstract fun getReflectType(): Type
}
