package parsing

/** The typed text as a whole number, or null when it is empty or not a number. */
fun CharSequence?.parseIntOrNull(): Int? = this?.toString()?.trim()?.toIntOrNull()

/** The typed text as a decimal number, or null when it is empty or not a number. */
fun CharSequence?.parseFloatOrNull(): Float? = this?.toString()?.trim()?.toFloatOrNull()
