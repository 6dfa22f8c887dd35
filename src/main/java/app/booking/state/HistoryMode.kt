/*
 * Sealed hierarchy with exactly two singleton cases, Actual and Archive, for exhaustive matching.
 */
package app.booking.state

sealed class HistoryMode {
    data object Actual : HistoryMode()
    data object Archive : HistoryMode()
}
