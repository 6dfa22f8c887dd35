package app.util

object StringUtils {

    /** True for null and for the empty text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** A date text as a title: its first letter in upper case, e.g. "monday 12 may" -> "Monday 12 may". */
    @JvmStatic
    fun formatDateTitle(date: String): String = date.replaceFirstChar { it.titlecase() }
}

/** The text with [suffix] written after it, e.g. "9".appendSuffix(":00") -> "9:00". */
fun String.appendSuffix(suffix: String): String = this + suffix
