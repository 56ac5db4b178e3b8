/*
 * Looks up implementations of a type through java.util.ServiceLoader and keeps the resulting list
 * per class in a concurrent map. Later lookups skip loading until removeCache or clearCache drops
 * the entry. getService returns only the first implementation found, or null when none is
 * registered.
 */
package app.util

import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * ServiceLoader提供类
 */
object ServiceLoaderProvider {
    @JvmField
    val cache = ConcurrentHashMap<Class<*>, List<*>>()

    fun <T> removeCache(clazz: Class<T>) {
        cache.remove(clazz)
    }

    fun clearCache() {
        cache.clear()
    }

    inline fun <reified T> getAnyService(): T? {
        return getService(T::class.java)
    }

    fun <T> getService(clazz: Class<T>): T? {
        return loadServices(clazz).firstOrNull()
    }

    inline fun <reified T> getAllServices(): List<T> {
        return loadServices(T::class.java)
    }

    /**
     * Concurrent first loads may each build a list, but putIfAbsent stores only one, and every
     * caller returns the stored list.
     */
    fun <T> loadServices(clazz: Class<T>): List<T> {
        //首先看是否存在
        var list: List<T>? = cache[clazz]?.let {
            (it as List<T>)
        }
        if (list == null) {
            //通过loader加载
            val loader = ServiceLoader.load(clazz, clazz.classLoader)
            // An empty list is cached too, so a type with no providers is not looked up again.
            list = loader.toList()
            //存入cache
            val available = cache.putIfAbsent(clazz, list)
            if (available != null) {
                list = available as List<T>
            }
        }
        return list
    }
}
