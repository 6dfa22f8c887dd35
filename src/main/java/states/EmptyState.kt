/*
 * Shows the finances empty-state illustration through StubScreenContent, with an optional title, a
 * message and a button.
 */
package states

import androidx.compose.runtime.Composable
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent
import uikit.R

@Composable fun EmptyState(title: Int?, message: Int, buttonState: ButtonState) {
	StubScreenContent(R.drawable.uikit_illustration_finances_empty_placeholder, title, message, buttonState)
}
