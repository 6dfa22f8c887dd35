package app.size

/** Returns true if both the width and height are [Dimension.Undefined]. */
val Size.isOriginal get() = this == Size.ORIGINAL
