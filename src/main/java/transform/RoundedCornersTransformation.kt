/*
 * Redraws a bitmap into a new one, scaled to fill and centered, with each corner clipped to its
 * own radius and the clipped corners left transparent. transform gets the target size from
 * calculateOutputSize, maps the input onto it through a BitmapShader and paints a rounded-rect
 * Path with that shader. cacheKey, equals and hashCode depend only on the four radii. The
 * suppression lets the file use library declarations that are not visible outside their module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.Px
import androidx.core.graphics.createBitmap
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import coil.transform.Transformation
import coil.util.safeConfig
import kotlin.math.roundToInt

/**
 * Radii in pixels.
 */
class RoundedCornersTransformation(
    @Px val topLeft: Float = 0f,
    @Px val topRight: Float = 0f,
    @Px val bottomLeft: Float = 0f,
    @Px val bottomRight: Float = 0f,
) : Transformation {

    /**
     * Applies one radius to all four corners.
     */
    constructor(@Px radius: Float) : this(radius, radius, radius, radius)

    init {
        // A negative radius throws IllegalArgumentException at construction.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }

    override val cacheKey = "${javaClass.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val (width, height) = calculateOutputSize(input, size)

        // Output size comes from calculateOutputSize, not from the input, so the image is cropped
        // or scaled to fit it.
        val output = createBitmap(width, height, input.safeConfig)
        val canvas = Canvas(output)
        // Clears the canvas so every pixel outside the rounded path stays fully transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Scale the source to fill the output and center it.
        val matrix = Matrix().apply {
            // FILL takes the larger of the width and height ratios, so the image covers the whole
            // output. For example, 200x100 drawn into 100x100 gives scale 1.0 and translation
            // (-50, 0), which crops 50 pixels from each side.
            val scale = DecodeUtils.computeSizeMultiplier(
                input.width,
                input.height,
                width,
                height,
                Scale.FILL
            ).toFloat()
            setTranslate((width - input.width * scale) / 2, (height - input.height * scale) / 2)
            // Calling preScale after setTranslate scales source points first and then applies the
            // centering shift.
            preScale(scale, scale)
        }
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // Corner radii in Path order: top left, top right, bottom right, bottom left.
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        // The rect spans the whole output, so only the corner arcs are left undrawn; equal x and y
        // radii give circular corners.
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path().apply {
            addRoundRect(rect, radii, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)

        return output
    }

    fun calculateOutputSize(bitmap: Bitmap, size: Size) =
        if (size.isOriginal) {
            bitmap.width to bitmap.height
        } else {
            val dstWidth = size.width
            val dstHeight = size.height

            // When both sides are fixed, the output takes exactly those pixels and may change the
            // aspect ratio; the shader crops to fit.
            if (dstWidth is Dimension.Pixels && dstHeight is Dimension.Pixels) {
                dstWidth.px to dstHeight.px
            } else {
                val srcWidth = bitmap.width
                val srcHeight = bitmap.height

                // Calculate the target width/height.
                val dstWidthPx = if (dstWidth is Dimension.Pixels) dstWidth.px else Int.MIN_VALUE
                val dstHeightPx = if (dstHeight is Dimension.Pixels) dstHeight.px else Int.MIN_VALUE
                val multiplier = DecodeUtils.computeSizeMultiplier(
                    srcWidth,
                    srcHeight,
                    dstWidthPx,
                    dstHeightPx,
                    Scale.FILL
                )

                // Scale the source dimensions by the multiplier.
                (bitmap.width * multiplier).roundToInt() to (multiplier * bitmap.height).roundToInt()
            }
        }

    override fun equals(other: Any?) = this === other ||
        other is RoundedCornersTransformation &&
        topLeft == other.topLeft &&
        topRight == other.topRight &&
        bottomLeft == other.bottomLeft &&
        bottomRight == other.bottomRight

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
