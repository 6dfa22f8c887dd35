/*
 * Events that the DrabeBex rows send back: create, start visit, cancel and chat.
 */
package app.ui.appointments

interface DrabeBexCallbacks {

    fun onCreate()

    fun onStartVisit(doctorId: Long)

    fun onCancel()

    fun onChat(doctorId: Long)

}
