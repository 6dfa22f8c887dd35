package app.util

/** ifEmpty for null, else ifPresent with the value. */
inline fun <T : Any, R> T?.fold(ifEmpty: () -> R, ifPresent: (T) -> R): R =
    if (this == null) ifEmpty() else ifPresent(this)

/** A null or empty text counts as empty. */
inline fun <R> String?.fold(ifEmpty: () -> R, ifPresent: (String) -> R): R =
    if (this.isNullOrEmpty()) ifEmpty() else ifPresent(this)
