/*
 * Receives the id of the indicator entry a presenter works on.
 */
package app.monitoring.indicators

interface VeltaRoIdReceiver {
    fun setVeltaRoId(entryId: Long)
}
