package app.nav

import android.os.Parcelable

/**
 * A navigation destination that can be passed through a route as parcelled data.
 */
interface NavDestinationKey : Parcelable {

    /**
     * Route prefix of this destination; defaults to the class name.
     */
    fun route(): String = javaClass.name
}
