/*
 * Chooses what to draw for each screen state. The placeholder shows a loading view, and an error
 * shows a layout whose retry goes back to the view model. A feed state shows the list, wired with
 * five callbacks that each turn a UI action into a view model event.
 */
package cylania

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import galnorex.CylaNiaState
import galnorex.CylaNiaViewModel
import archivedfeedui.CylaNiaList
import archivedfeedui.CylaNiaLoading
import app.ui.compose2.ErrorStateLayout as ErrorView

internal class CylaNiaContentRenderer(
    private val viewModel: CylaNiaViewModel,
) {
    @Composable
    fun CylaNiaContent(
        contentState: CylaNiaState,
    ) {
        // Any other state draws nothing.
        when (contentState) {
            CylaNiaState.EmptyPlaceholderState -> {
                CylaNiaLoading()
            }
            CylaNiaState.ErrorState -> {
                // Keyed on viewModel, so a new retry handler is built only when the view model
                // instance changes.
                val retryCallback = remember(viewModel) { ErrorRetryHandler(viewModel) }
                ErrorView(onRetry = retryCallback)
            }
            is CylaNiaState.FeedState -> {
                // These are remembered without keys, so each handler keeps one instance across
                // recompositions while this branch stays in composition.
                val clickCallback = remember { ContentBackHandler(viewModel) }
                val clickCallback2 = remember { EmptyStateRetryHandler(viewModel) }
                val clickCallback3 = remember { DoctorClickHandler(viewModel) }
                val clickCallback4 = remember { ClinicClickHandler(viewModel) }
                val clickCallback5 = remember { FeedCardClickHandler(viewModel) }
                CylaNiaList(
                    contentState,
                    clickCallback,
                    clickCallback2,
                    clickCallback3,
                    clickCallback4,
                    clickCallback5,
                )
            }
            else -> {}
        }
    }
}
