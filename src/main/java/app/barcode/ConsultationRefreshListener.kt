/*
 * Contract with a single refresh callback that takes no arguments and returns nothing.
 */
package app.barcode

interface ConsultationRefreshListener {

    fun refresh()
}
