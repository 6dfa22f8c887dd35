/*
 * Single-method listener that the find-clinic placeholder's action button calls on tap.
 */
package app.feed2

interface FindClinicCallbacks {

    fun onFindClinic()
}
