package app.ui.placeholder

import androidx.compose.runtime.Composable
import app.ui.compose2.ButtonState
import app.ui.compose2.EmptyStateImage
import app.ui.compose2.StubScreenContent

/** An empty list: its picture, a title and a hint under it, with no button. */
@Composable
fun EmptyStateLayout(titleRes: Int, hintRes: Int, image: EmptyStateImage) = StubScreenContent(
    iconRes = image.iconRes,
    subtitleRes = titleRes,
    titleRes = hintRes,
    buttonState = ButtonState.Hidden,
)
