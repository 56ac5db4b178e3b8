package app.dsl

import app.annotations.BuilderDsl

/** Marks the builder API as experimental: callers opt in with @OptIn(ExperimentalBuilder::class). */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalBuilder

/** Receiver of the build { } block. */
@BuilderDsl
class Builder
