package reflect.impl

/** Base of the Java model elements built from java.lang.reflect objects. */
abstract class ReflectJavaElement
