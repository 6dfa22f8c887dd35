package app.size

/** Resolves a [Size]. */
interface SizeResolver {

  /** Suspends until the size is computed. */
  suspend fun size(): Size
}
