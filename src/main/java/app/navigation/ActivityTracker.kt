/*
 * Contract for tracking the application's current activity once the tracker is registered with the
 * Application.
 */
package app.navigation

import android.app.Activity
import android.app.Application

internal interface ActivityTracker {
    fun register(application: Application)
    fun getCurrentActivity(): Activity?
    fun isRegistered(): Boolean
}
