package api.model

/**
 * Maps [Region] values to their string names.
 */
object RegionNames {

    /**
     * Returns the string name of the given [Region] value
     *
     * @param value a [Region] value to convert
     *
     * @return the region name
     */
    fun regionName(value: Region): String = when (value) {
        // No else branch: a new Region constant needs a name here to compile.
        Region.RU -> "RU"
        Region.US -> "US"
    }

}
