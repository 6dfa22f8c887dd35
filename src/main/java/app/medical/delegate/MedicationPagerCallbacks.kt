/*
 * Callback contract for errors raised while building medication pager pages.
 */
package app.medical.delegate

interface MedicationPagerCallbacks {
    fun onError(t: Throwable?)
}
