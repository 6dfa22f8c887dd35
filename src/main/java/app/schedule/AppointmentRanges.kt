package app.schedule

import doctor.Ticket

/**
 * Merges tickets sharing the same start into one ticket that ends at the latest end among them.
 */
fun List<Ticket>.mergeDayRanges(): List<Ticket> =
  groupBy { it.startDate }
    .mapValues { (_, list) -> list.map { it.endDate }.toSortedSet() }
    .toList()
    .map { (start, ends) -> Ticket(start, ends.last()) }
