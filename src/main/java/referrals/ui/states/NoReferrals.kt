/*
 * Shows the empty-referrals screen through StubScreenContent: an illustration and a title, with no
 * subtitle and the button hidden.
 */
package referrals.ui.states

import androidx.compose.runtime.Composable
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent
import resources.DrawableRes
import resources.StringRes

@Composable
internal fun NoReferrals() {
    StubScreenContent(
        iconRes = DrawableRes.uikit_illustration_clinic_plan,
        subtitleRes = null,
        titleRes = StringRes.emcmos_health_plan_empty_referrals_placeholder,
        buttonState = ButtonState.Hidden
    )
}
