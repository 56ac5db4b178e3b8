package javamodel

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/** An annotation read from a Java element. */
interface JavaAnnotation

/** A Java class seen by reflection. */
interface JavaClass

/** A Java package: its name, annotations, classes and subpackages. */
interface JavaPackage {
    fun getFqName(): FqName
    fun getAnnotations(): Collection<JavaAnnotation>
    fun findClass(fqName: FqName): JavaAnnotation?
    fun getContributedDescriptors(nameFilter: (Name) -> Boolean): Collection<JavaClass>
    fun getSubpackages(): Collection<JavaPackage>
    fun isEmpty(): Boolean
}

/** A Java primitive type (or void, whose type is null). */
interface JavaPrimitiveType {
    fun getType(): PrimitiveType?
    fun isFlagged(): Boolean
    fun getAnnotations(): Collection<JavaAnnotation>
}
