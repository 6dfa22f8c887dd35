/*
 * Callback contract for reporting countdown seconds tied to an intake time id.
 */
package app.medical.delegate

interface CountdownCallbacks {
    fun onCountdownTick(seconds: Int, timeId: Long)
}
