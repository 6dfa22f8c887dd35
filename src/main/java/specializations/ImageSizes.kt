package specializations

/**
 * Pixel side of the square bitmap that a specialization icon (an SVG) is decoded to. Every alias,
 * dental or not, uses the same icon set and so the same side; a large icon doubles it.
 */
object ImageSizes {

    private const val ICON_SIZE_PX = 144

    @Suppress("UNUSED_PARAMETER")
    fun getSize(alias: String, isDental: Boolean, isLarge: Boolean): Int =
        if (isLarge) ICON_SIZE_PX * 2 else ICON_SIZE_PX
}
