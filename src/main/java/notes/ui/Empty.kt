/*
 * Shows the stub screen with a fixed empty-state icon and title. It has no subtitle, the button is
 * hidden, and it takes no parameters.
 */
package notes.ui

import androidx.compose.runtime.Composable
import app.res.DrawableIds
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent
import app.uikit.StringRes

@Composable
fun Empty() {
    StubScreenContent(
        iconRes = DrawableIds.ph_empty_garnezo,
        subtitleRes = null,
        titleRes = StringRes.med_record_list_empty_create_disabled,
        buttonState = ButtonState.Hidden,
    )
}
