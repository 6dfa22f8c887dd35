package app.util

/** A count as a badge shows it: the number, capped at "99+" as the bottom bar's badges are. */
fun formatBadgeCount(count: Int): String = if (count > 99) "99+" else count.toString()
