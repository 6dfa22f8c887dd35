/*
 * Draws the edit form's top navigation bar from the current EditState, which is read from state on
 * each composition. An error shows only a back button with no title. The shown form gets an add or
 * edit title, a close button and extra bar content. Loading shows the generic plan title with a
 * back button, and any other state draws no bar. Each button handler is built from the store
 * viewed as FormEvent.
 */
package app.navigation.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.booking.state2.EditState
import app.booking.state2.EntryMode
import app.booking.state2.FormEvent
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.navigation4.closeButton
import resources.StringRes
import ui.kit.input.AppTheme
import app.store.BaseStore

internal class ScaffoldTopBarContent(
    private val store: BaseStore,
    private val state: State<Any?>
) {
    @Composable
    fun drawTopBar() {
        val palette = AppTheme.Palette.Default
        // store must be a FormEvent and state.value a non-null EditState, or these casts throw.
        val viewModel = store as FormEvent
        val s = state.value as EditState

        if (s == EditState.Error) {
            // remember keyed on viewModel keeps one handler across recompositions and builds a new
            // one only when the view model changes.
            NavigationBar(
                palette = palette,
                title = null,
                backButton = backButton(
                    remember(viewModel) { ClickHandler(viewModel) }
                )
            )
            // Returns so the composition draws at most one bar.
            return
        }

        if (s is EditState.Shown) {
            val title = when (s.toolbarTitleState) {
                EntryMode.AddMode -> stringResource(
                    StringRes.treatment_plan_add
                )

                EntryMode.EditMode -> stringResource(
                    StringRes.treatment_plan_edit
                )
            }

            // Only this state uses a close button instead of back, and only it passes
            // NavigationBarContent for extra bar content.
            NavigationBar(
                palette = palette,
                title = title,
                backButton = closeButton(
                    remember(viewModel) {
                        DispatchPrimaryAction(viewModel)
                    }
                ),
                content = NavigationBarContent(viewModel)
            )
            return
        }

        if (s == EditState.Loading) {
            NavigationBar(
                palette = palette,
                title = stringResource(StringRes.treatment_plan),
                backButton = backButton(
                    remember(viewModel) {
                        DispatchQuaternaryAction(viewModel)
                    }
                )
            )
        }
    }
}
