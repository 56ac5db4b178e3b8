/*
 * Draws a drawable resource as a Compose Image. painterResource loads the id, and the description,
 * modifier and optional color filter pass straight through. A null description marks the image as
 * decorative for accessibility.
 */
package widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/**
 * An Image of a drawable resource.
 */
@Composable
fun ResImage(
    @DrawableRes res: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null
) {
    Image(
        painter = painterResource(res),
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = colorFilter
    )
}
