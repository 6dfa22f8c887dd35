/*
 * Shows the empty treatment-plan archive stub screen with a clinic illustration, a title and a
 * subtitle, and no button.
 */
package torrenix

import androidx.compose.runtime.Composable
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent
import resources.DrawableRes
import resources.StringRes

@Composable
fun EmptyPlaceholder() {
    StubScreenContent(
        iconRes = DrawableRes.uikit_illustration_clinic_plan,
        titleRes = StringRes.emc_treatment_plan_archive_empty_title,
        subtitleRes = StringRes.emc_treatment_plan_archive_empty,
        buttonState = ButtonState.Hidden
    )
}
