package app.service

import kotlin.reflect.KClass

/**
 * Marks a class as an implementation of the service types named, found at run time through
 * java.util.ServiceLoader; its registration is its line in META-INF/services/<type>.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ServiceImpl(vararg val value: KClass<*>)
