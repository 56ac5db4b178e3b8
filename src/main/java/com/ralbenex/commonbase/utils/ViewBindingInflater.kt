/*
 * Both inflate overloads first find the binding class with findBindingClass, then look up its
 * static inflate method by reflection and invoke it with a null receiver, as static methods take.
 * The extension at the end passes its receiver as the owner to the three-argument overload. An
 * owner without a binding type argument gets an IllegalArgumentException, and a binding class
 * without the matching inflate signature gets NoSuchMethodException from getMethod.
 */
package com.ralbenex.commonbase.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding a page or dialog names as its type argument (BaseVBActivity<XBinding>,
 * BaseViewBindingDialog<XBinding>): it walks up the owner's superclasses to the first one whose
 * type arguments hold a ViewBinding class and calls that class's static inflate.
 */
object ViewBindingInflater {

    @JvmStatic
    fun <T : ViewBinding> inflate(owner: Any, inflater: LayoutInflater): T {
        // Matches the one-argument inflate(LayoutInflater) signature.
        val method = findBindingClass(owner).getMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, inflater) as T
    }

    @JvmStatic
    fun <T : ViewBinding> inflate(
        owner: Any, inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): T {
        // javaPrimitiveType matches a boolean parameter; the boxed Boolean class would not find
        // the method.
        val method = findBindingClass(owner).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, inflater, container, attachToParent) as T
    }

    private fun findBindingClass(owner: Any): Class<*> {
        var type: Class<*>? = owner.javaClass
        // The walk stops at Any, which is Object at runtime, or when there is no superclass left.
        while (type != null && type != Any::class.java) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                // The first argument in declaration order that is a ViewBinding class wins, e.g.
                // Base<A, XBinding> gives XBinding. Type variables are not Class objects, so they
                // are skipped and the walk goes on to the next superclass.
                superType.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) {
                        return it
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument found on ${owner.javaClass.name}")
    }
}

/**
 * Lets any owner inflate its binding with itself as the owner.
 */
fun <VB : ViewBinding> Any.inflateViewBinding(
    inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
): VB = ViewBindingInflater.inflate(this, inflater, container, attachToParent)
