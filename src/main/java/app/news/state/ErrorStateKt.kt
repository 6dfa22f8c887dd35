/*
 * Shows the shared error layout with a toolbar, turning its retry click into a RetryEvent and
 * passing no back handler.
 */
package app.news.state

import app.media.RetryEvent
import app.ui.compose2.ErrorStateWithToolbarLayout
import androidx.compose.runtime.Composable

@Composable
fun ErrorState(
    onRetry: (RetryEvent) -> Unit
) {
    ErrorStateWithToolbarLayout(
        onRetry = { onRetry(RetryEvent) },
        onBack = null
    )
}
