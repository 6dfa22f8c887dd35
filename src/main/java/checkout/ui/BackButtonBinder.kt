/*
 * Turns a back-button state into toolbar settings: bind branches on the sealed state, and each
 * branch sets the root flag and the back-click handler inside view.updatable, with refresh called
 * last.
 */
package checkout.ui

import app.ui.components.ToolbarView

public class BackButtonBinder {

    public fun bind(data: BackButtonState, view: ToolbarView) {
        when (data) {
            is BackButtonState.RootState -> bindRoot(data, view)
            is BackButtonState.BackClickState -> bindNonRoot(data, view)
        }
    }

    private fun bindNonRoot(data: BackButtonState.BackClickState, view: ToolbarView) {
        view.updatable {
            setRoot(false)
            setOnBackButtonClick(data.onClick)
            refresh()
        }
    }

    private fun bindRoot(data: BackButtonState.RootState, view: ToolbarView) {
        view.updatable {
            setRoot(true)
            // The root screen clears any handler left over from an earlier non-root binding.
            setOnBackButtonClick(null)
            refresh()
        }
    }

    public sealed interface BackButtonState {
        public object RootState : BackButtonState
        public class BackClickState(
            public val onClick: () -> Unit,
        ) : BackButtonState
    }
}
