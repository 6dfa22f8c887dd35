package app.size

/** A width and height pair of [Dimension]s. */
data class Size(
    val width: Dimension,
    @Suppress("MemberVisibilityCanBePrivate") val height: Dimension
) {

  /**
   * isOriginal compares against this instance with ==, which relies on data class value equality.
   */
  companion object {
    /** A size whose width and height are both [Dimension.Undefined]. */
    val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
  }
}
