/*
 * Renders up to three icon buttons for the saved-cards toolbar, each gated by a flag in the
 * toolbar state and by its click handler being non-null.
 */
package bankcards.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import finances.savedcards.vm.CardsListControls as ToolbarState

@Composable
fun AppBarMenu(
    toolbarState: ToolbarState,
    onEditClick: (() -> Unit)? = null,
    onAddClick: (() -> Unit)? = null,
    onCheckClick: (() -> Unit)? = null
) {

    // A button appears only when its flag is true and a handler is given, e.g. isEditEnabled =
    // true with onEditClick = null shows nothing.
    if (toolbarState.isEditEnabled && onEditClick != null) {
        IconButton(
            onClick = onEditClick,
            content = AppBarMenuComposables.editIconLambda
        )
    }
    if (toolbarState.isAddEnabled && onAddClick != null) {
        IconButton(
            onClick = onAddClick,
            content = AppBarMenuComposables.addIconLambda
        )
    }
    // Buttons are emitted in edit, add, check order, which sets their order in the caller's
    // layout.
    if (toolbarState.isEditing && onCheckClick != null) {
        IconButton(
            onClick = onCheckClick,
            content = AppBarMenuComposables.checkIconLambda
        )
    }
}
