/*
 * Lets a view be given complaints text, which may be null.
 */
package app.garnezo.presenter

interface ComplaintsView {
    fun setComplaints(complaints: String?)
}
