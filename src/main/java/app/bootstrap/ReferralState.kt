package app.bootstrap

import androidx.annotation.DrawableRes

/**
 * The client's small icon for notifications.
 */
class ReferralState(@DrawableRes val icon: Int) {
    val icSmallNotification: Int get() = icon
    val smallIcon: Int get() = icon
}
