/*
 * Drives an ActionButtonView from a sealed button model by setting its title, disabled flag, click
 * handler and visual state inside the view's update block. bind picks the variant. Only
 * EnabledButton supplies a click handler and an enable flag. The error, progress and done variants
 * always disable the button and install an empty click.
 */
package checkout.ui

import app.ui.components.ActionButtonView

internal class ButtonBinder : UpdatingBinder<ButtonModel, ActionButtonView> {

    override fun bind(updatingObject: ButtonModel, updatingView: ActionButtonView) {
        // Each ButtonModel subclass has its own branch here, so a new subclass needs both a branch
        // and a matching bind function.
        when (updatingObject) {
            is ButtonModel.EnabledButton -> bindEnabled(updatingObject, updatingView)
            is ButtonModel.ErrorButton -> bindError(updatingObject, updatingView)
            is ButtonModel.ProgressButton -> bindProgress(updatingObject, updatingView)
            is ButtonModel.DoneButton -> bindDone(updatingObject, updatingView)
        }
    }

    fun bindEnabled(data: ButtonModel.EnabledButton, view: ActionButtonView) = view.update {
        title = data.title
        // With enabled = false the button stays in NORMAL state but is disabled, and it keeps the
        // supplied onClick.
        disabled = !data.enabled
        onClick = data.onClick
        state = ActionButtonView.ButtonState.NORMAL
    }

    fun bindError(data: ButtonModel.ErrorButton, view: ActionButtonView) = view.update {
        title = data.title
        disabled = true
        // The empty lambda replaces any handler that an earlier EnabledButton binding set on the
        // same view.
        onClick = {}
        state = ActionButtonView.ButtonState.ERROR
    }

    fun bindProgress(data: ButtonModel.ProgressButton, view: ActionButtonView) = view.update {
        title = data.title
        disabled = true
        onClick = {}
        state = ActionButtonView.ButtonState.PROGRESS
    }

    fun bindDone(data: ButtonModel.DoneButton, view: ActionButtonView) = view.update {
        title = data.title
        disabled = true
        onClick = {}
        state = ActionButtonView.ButtonState.DONE
    }

    sealed class ButtonModel(val title: String) {

        class EnabledButton(title: String, val enabled: Boolean, val onClick: () -> Unit) : ButtonModel(title)

        class ErrorButton(title: String) : ButtonModel(title)

        class ProgressButton(title: String) : ButtonModel(title)

        class DoneButton(title: String) : ButtonModel(title)

    }

}
