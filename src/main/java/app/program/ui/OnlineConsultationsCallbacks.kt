/*
 * Receives a tap on the online consultations row; no data is passed.
 */
package app.program.ui

interface OnlineConsultationsCallbacks {
    fun onOnlineConsultationsClick()
}
