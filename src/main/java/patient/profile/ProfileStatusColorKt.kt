/*
 * Maps a membership status to a color int: Basic and any unlisted status use the theme accent,
 * while Silver, Gold and Platinum parse color strings read from the JSON config.
 */
package patient.profile

import android.content.Context
import android.graphics.Color
import app.bootstrap.AppInjector
import app.theme.R
import app.ui.state.MembershipStatus

fun resolveStatusColor(status: MembershipStatus, context: Context): Int {
    return when {
        status == MembershipStatus.Basic -> context.getColor(R.color.accent)
        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // color.
        status == MembershipStatus.Silver -> Color.parseColor(AppInjector.getJsonConfigLazy().emcmosStatusColorSilver)
        status == MembershipStatus.Gold -> Color.parseColor(AppInjector.getJsonConfigLazy().emcmosStatusColorGold)
        status == MembershipStatus.Platinum -> Color.parseColor(AppInjector.getJsonConfigLazy().emcmosStatusColorPlatinum)
        else -> context.getColor(R.color.accent)
    }
}
