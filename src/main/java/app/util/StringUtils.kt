package app.util

object StringUtils {

    /** True for null and for the empty text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
