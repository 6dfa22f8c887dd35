package format

import app.util.formatBadgeCount

/** A counter as a badge shows it (formatBadgeCount): up to 99 as it is, more as "99+". */
fun Int.toShortString(): String = formatBadgeCount(this)
