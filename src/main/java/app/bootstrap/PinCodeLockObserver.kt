/*
 * Asks for the pin code when the app returns to the foreground after the lock period, once
 * registered as activity lifecycle callbacks. A counter of started but not yet stopped activities
 * detects the first start and the last stop. On the first start it opens the pin entry screen if a
 * pin is set and the period has expired; on the last stop it saves the close time. Both
 * dependencies come from lambdas that are called on each callback, and a null from either skips
 * the work.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.navigation7.Navigator
import me.ondoc.patient.ui.screens.pincode.PinCodeActivity
import app.security.PinCodeStorage
import org.koin.core.component.KoinComponent
import me.ondoc.patient.ui.screens.pincode.PinCodeMode

class PinCodeLockObserver(
    private val getNavigation: () -> Navigator?,
    private val getPinCodeStorage: () -> PinCodeStorage?,
) : Application.ActivityLifecycleCallbacks,
    Loggable by LoggerFactory.create(), KoinComponent {

    /**
     * 0 means no activity is started, so the app is in the background.
     */
    @Volatile
    private var activityCount = 0
    /**
     * Copied from the activity being stopped, so the start that follows a configuration change is
     * not treated as a return to the app.
     */
    @Volatile
    private var isChangingConfigurations = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (logEnabled) {
            Logger2.debug(loggerTag, "Activity created: ${activity::class.simpleName}")
        }
    }
    override fun onActivityDestroyed(activity: Activity) {
    }
    override fun onActivityPaused(activity: Activity) {
    }
    override fun onActivityResumed(activity: Activity) {
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Counted before the null checks, so the count stays paired with onActivityStopped even
        // when storage or navigation is missing.
        activityCount++
        if (activityCount == 1 && !isChangingConfigurations) {
            val storage = getPinCodeStorage() ?: return
            // Do for only real open app (not PinCodeActivity)
            val navigation = getNavigation() ?: return

            with(storage) {
                // PinCodeActivity is excluded, so starting the pin screen never opens another one.
                if (activity !is PinCodeActivity && hasPin() && isPeriodExpired()) {
                    // Reset entered state if period is expired
                    setPinEntered(false)
                    navigation.navigate(
                        Navigator.Screen.PinCode.Open(
                            Navigator.Screen.PinCode.Target.Enter(PinCodeMode.ENTER_PIN_CODE_TO_ACCESS))
                    )
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        isChangingConfigurations = activity.isChangingConfigurations
        activityCount--
        val storage = getPinCodeStorage() ?: return
        // Saves only when the last activity leaves for a real background; rotating the only
        // activity gives a count of 0 but a changing configuration, so nothing is saved.
        if (activityCount == 0 && !isChangingConfigurations && storage.isPinEntered() &&
            !UserActivityTracker.isIgnoringUserGoneToBackground
        ) {
            storage.saveCloseTime()
        }
    }
}
