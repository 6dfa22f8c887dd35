/*
 * A Glide bitmap transformation that always scales to its fixed width and height, ignoring the
 * requested outWidth and outHeight.
 */
package gp

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Scales the image to the given size before the other transformations apply. */
class ResizeTransformation(private val width: Int, private val height: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        Bitmap.createScaledBitmap(toTransform, width, height, true)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both sizes go into the key, so results of different sizes don't share a disk cache
        // entry.
        messageDigest.update("gp.ResizeTransformation($width,$height)".toByteArray())
    }

    /**
     * Glide compares transformations to reuse cached results, so equality and hash depend on width
     * and height alone.
     */
    override fun equals(other: Any?): Boolean =
        other is ResizeTransformation && other.width == width && other.height == height

    override fun hashCode(): Int = 31 * width + height
}
