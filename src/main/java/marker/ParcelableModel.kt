package marker

/**
 * Marks a model class that the server's JSON fills and that is handed on as a Parcelable.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ParcelableModel
