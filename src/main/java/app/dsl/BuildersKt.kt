package app.dsl

import app.annotations.BuilderApi
import app.annotations.BuilderDsl

// Only a marker call: the builder is never invoked at runtime.
@ExperimentalBuilder
@BuilderDsl
@BuilderApi
@SinceKotlin(version = "1.3")
fun build(builder: Builder.() -> Unit) {
}
