package login

/**
 * The app's own icons for the third-party login row of the one-key login page
 * (AliLoginController.setCustomIconRetriever). A null icon falls back to the built-in one.
 */
interface CustomIconRetriever {
    fun wxIcon(): Int?

    fun qqIcon(): Int?

    fun xmIcon(): Int?

    fun hwIcon(): Int?
}
