/*
 * Gives composables a click handler that shows no visual feedback.
 */
package l7

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

object ComposeUtils {

    /**
     * clickable without the ripple (no indication).
     */
    fun noAnimClickable(modifier: Modifier, onClick: () -> Unit): Modifier {
        // composed lets remember run at each use site, so each modified element keeps its own
        // MutableInteractionSource across recompositions.
        return modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
        }
    }
}
