/*
 * Models the error content a screen can show: a retry callback, arbitrary composable content laid
 * out in a row, or one of three text variants. The text variants share the text, a warning flag
 * and the padding.
 */
package ui.uikit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

sealed class ErrorMessage {

    /**
     * A plain class, so two RetryAction values compare by identity, unlike the data-class
     * variants.
     */
    class RetryAction(
        val onRetry: () -> Unit
    ) : ErrorMessage()

    data class Custom(
        val content: @Composable RowScope.() -> Unit
    ) : ErrorMessage()

    sealed class TextContent : ErrorMessage() {
        abstract val text: String
        abstract val isWarning: Boolean
        abstract val paddingValues: PaddingValues

        data class OnlyText(
            override val text: String,
            override val isWarning: Boolean = false,
            override val paddingValues: PaddingValues = PaddingValues(horizontal = 42.dp)
        ) : TextContent()

        data class WithCaption(
            override val text: String,
            val caption: String,
            override val isWarning: Boolean = false,
            override val paddingValues: PaddingValues = PaddingValues(horizontal = 42.dp)
        ) : TextContent()

        /**
         * Defaults to 32.dp of horizontal padding, narrower than the 42.dp of the other text
         * variants.
         */
        data class WithIcon(
            override val text: String,
            val iconState: IconState,
            override val isWarning: Boolean = false,
            override val paddingValues: PaddingValues = PaddingValues(horizontal = 32.dp)
        ) : TextContent()
    }
}
