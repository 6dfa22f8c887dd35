/*
 * Shows the archive's empty state on the shared stub screen: an illustration, a title and a
 * subtitle, with the button hidden so the screen offers no action.
 */
package privelor

import androidx.compose.runtime.Composable
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent
import uikitres.DrawableRes
import uikitres.StringRes

@Composable
fun Empty() {
    StubScreenContent(
        iconRes = DrawableRes.uikit_illustration_clinic_plan,
        titleRes = StringRes.emc_treatment_plan_archive_empty_title,
        subtitleRes = StringRes.emcmos_health_plan_goals_archive_empty,
        buttonState = ButtonState.Hidden
    )
}
