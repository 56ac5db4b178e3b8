/*
 * Holds a card's image resource and texts, and rewrites one word in the title and content at most
 * once per instance.
 */
package app.ads2

data class TarotContent(
    val picture: Int,
    var title: String,
    var content1: String,
) {
    /**
     * Declared in the body, so it is not part of equals or copy; a copy starts unreplaced.
     */
    private var wordsReplaced = false

    fun localize(): TarotContent {
        if (!wordsReplaced) {
            title = title.replace("运势", "分析")
            content1 = content1.replace("运势", "分析")
            wordsReplaced = true
        }
        return this
    }
}
