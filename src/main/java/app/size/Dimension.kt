package app.size

/** A dimension that represents an image dimension. */
sealed class Dimension {

  /** A dimension measured in pixels.  */
  class Pixels(val px: Int) : Dimension() {
    init {
      // Zero or negative sizes are rejected, so a Pixels value always holds a positive pixel
      // count.
      require(px > 0) { "px must be > 0." }
    }

    /**
     * Pixels compare by px value, so two separate Pixels(100) instances are equal.
     */
    override fun equals(other: Any?) = this === other || (other as? Pixels)?.px == px

    override fun hashCode() = px.hashCode()

    override fun toString() = px.toString()
  }

  /** A sentinel dimension that represents an undefined dimension. */
  object Undefined : Dimension() {
    override fun toString() = "Dimension.Undefined"
  }
}
