/*
 * Returns the one size given at construction. Equality and hashing depend only on that size.
 */
package app.size

/** A [SizeResolver] that always returns [size]. */
internal class FixedSizeResolver(private val size: Size) : SizeResolver {

  override suspend fun size() = size

  override fun equals(other: Any?) =
      this === other || (other is FixedSizeResolver && size == other.size)

  override fun hashCode() = size.hashCode()
}
