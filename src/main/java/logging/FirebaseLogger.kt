/*
 * A contract for attaching a numeric user id and the current fragment or activity to a crash
 * logger.
 */
package logging

import android.app.Activity
import androidx.fragment.app.Fragment

interface FirebaseLogger {
    fun setUserId(userId: Long)

    fun logCurrentFragment(fragment: Fragment)
    fun logCurrentActivity(activity: Activity)
}
