package app.size

import android.content.Context
import kotlin.math.max

/**
 * A [SizeResolver] that determines the size based on the dimensions of the current device.
 */
internal class ContextSizeResolver(private val context: Context) : SizeResolver {

  override suspend fun size(): Size {
    val displayMetrics = context.resources.displayMetrics
    // The longer display side is used for both dimensions, e.g. 1080x2400 gives a 2400x2400 size.
    val size = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
    val dimension = Dimension.Pixels(size)
    return Size(dimension, dimension)
  }

  /**
   * Resolvers for equal contexts are equal.
   */
  override fun equals(other: Any?) =
      this === other || (other is ContextSizeResolver && context == other.context)

  override fun hashCode() = context.hashCode()
}
