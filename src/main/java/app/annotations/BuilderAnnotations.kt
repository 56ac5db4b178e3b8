package app.annotations

/** Keeps builder lambdas from reaching an outer builder's receiver implicitly. */
@DslMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.TYPE)
annotation class BuilderDsl

/** Marks a public builder entry point. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class BuilderApi
