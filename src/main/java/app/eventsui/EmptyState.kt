/*
 * Shows the events list's stub screen with a fixed icon and no subtitle, taking the title text and
 * button from the caller.
 */
package app.eventsui

import androidx.compose.runtime.Composable
import app.res.DrawableIds
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent

/**
 * Пустое состояние списка событий
 * */
@Composable
internal fun Empty(
    buttonState: ButtonState,
    textRes: Int
) {
  StubScreenContent(
      iconRes = DrawableIds.ic_events_empty_new,
      subtitleRes = null,
      titleRes = textRes,
      buttonState = buttonState
  )
}
