package format

/** A counter as a badge shows it: up to 99 as it is, more as "99+". */
fun Int.toShortString(): String = if (this > 99) "99+" else toString()
