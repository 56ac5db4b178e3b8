/*
 * Represents a package by its fully qualified name alone: it has no annotations, classes,
 * contributed descriptors or subpackages, and each lookup returns null or an empty list. Equality
 * and hashing depend only on the name, so two instances for one name are interchangeable as map
 * keys.
 */
package reflect.impl

import javamodel.JavaAnnotation
import javamodel.JavaClass
import javamodel.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class EmptyPackageFragment(private val fqName: FqName) : ReflectJavaElement(), JavaPackage {

    override fun getFqName(): FqName {
        return fqName
    }

    override fun getAnnotations(): List<JavaAnnotation> {
        return emptyList()
    }

    override fun findClass(fqName: FqName): JavaAnnotation? {
        return null
    }

    override fun getContributedDescriptors(
        nameFilter: (Name) -> Boolean
    ): Collection<JavaClass> {
        return emptyList()
    }

    override fun getSubpackages(): Collection<JavaPackage> {
        return emptyList()
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        return other is EmptyPackageFragment && (this.fqName == other.fqName)
    }

    override fun hashCode(): Int {
        return fqName.hashCode()
    }

    override fun toString(): String {
        // Prints the class's binary name, a colon and the package name.
        return EmptyPackageFragment::class.java.getName().toString() + ": " + this.fqName
    }
}
