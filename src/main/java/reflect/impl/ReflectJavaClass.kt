/*
 * Wraps a java.lang.Class to report the Kotlin primitive type it stands for, with void reported as
 * null; the flag stays false and the annotations stay empty.
 */
package reflect.impl

import javamodel.JavaAnnotation
import javamodel.JavaPrimitiveType
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

class ReflectJavaClass(
    private val reflectType: Class<*>
) : ReflectJavaType(), JavaPrimitiveType {

    override fun getType(): PrimitiveType? {
        if (reflectType == Void.TYPE) {
            return null
        }
        // Looks the primitive up by its JVM name, so int.class gives "int" and maps to INT.
        return JvmPrimitiveType.get(reflectType.getName()).getPrimitiveType()
    }

    override fun isFlagged(): Boolean {
        return flagged
    }

    override fun getAnnotations(): Collection<JavaAnnotation> {
        return annotations
    }

    override fun getReflectType(): Class<*> {
        return reflectType
    }

    private var flagged: Boolean = false

    private val annotations: Collection<JavaAnnotation> = emptyList()
}
