/*
 * Renders the placeholder screen shown when only archived referrals exist: the completed health
 * plan illustration and two placeholder strings, with the action button hidden.
 */
package referrals.ui.states

import androidx.compose.runtime.Composable
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent
import me.ondoc.patient.R
import me.ondoc.patient.resources.StringRes

@Composable
internal fun ArchivedReferralsOnly() {
    StubScreenContent(
        iconRes = R.drawable.uikit_illustration_health_plan_completed,
        subtitleRes = StringRes.emcmos_health_plan_empty_active_referrals_placeholder_title,
        titleRes = StringRes.emcmos_health_plan_empty_active_referrals_placeholder_description,
        buttonState = ButtonState.Hidden
    )
}
