/*
 * Single callback contract for reacting to a back press.
 */
package app.search.complex

interface BackPressHandler {

    fun onBackPressed()
}
