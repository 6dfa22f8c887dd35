package ui.uikit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** What a button shows, under the names screens build it by; each makes the matching [ErrorMessage]. */
object ButtonContent {
    object Text {
        fun Label(text: String, paddingValues: PaddingValues = PaddingValues(horizontal = 42.dp)): ErrorMessage =
            ErrorMessage.TextContent.OnlyText(text, paddingValues = paddingValues)
    }

    fun Slot(content: @Composable RowScope.() -> Unit): ErrorMessage = ErrorMessage.Custom(content)
}
