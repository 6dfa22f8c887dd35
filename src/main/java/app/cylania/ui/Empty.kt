/*
 * Shows the empty feed history as a stub screen with a clinic-plan illustration and a title, with
 * the button hidden and no action model.
 */
package app.cylania.ui

import androidx.compose.runtime.Composable
import res.DrawableRes
import res.StringRes
import app.ui.compose2.ButtonState
import stub.StubScreenContent

@Composable
fun Empty() {
    StubScreenContent(
        imageResource = DrawableRes.uikit_illustration_clinic_plan,
        actionButtonModel = null,
        titleResource = StringRes.feed_history_empty,
        buttonState = ButtonState.Hidden
    )
}
