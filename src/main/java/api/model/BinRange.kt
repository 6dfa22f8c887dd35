package api.model

/**
 * A BIN prefix, or a range of prefixes from intervalStart to intervalEnd.
 * intervalEnd is null for a single prefix.
 */
class BinRange(val intervalStart: String, val intervalEnd: String?)
