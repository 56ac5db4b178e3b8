package api

/**
 * Marks the members the purchase SDK offers to host apps (PurchaseKit); it carries no behaviour.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class PublicApi
