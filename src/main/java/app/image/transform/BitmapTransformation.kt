package app.image.transform

import android.graphics.Bitmap
import app.size.Size

/**
 * Implementations turn an input bitmap into a bitmap for a given size.
 */
interface BitmapTransformation {
    /**
     * A key that identifies this transformation.
     */
    fun key(): String

    /**
     * Apply this transformation to [input] and return the resulting bitmap.
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
