/*
 * Shows the text toolbar as a floating Android ActionMode over the given view. showMenu stores the
 * rect and the copy, cut, paste and select-all handlers in one shared MenuCallbacks. It then
 * starts a floating mode, or invalidates the live one. hide finishes the mode. The destroy
 * callback clears actionMode, so the next showMenu starts a new one.
 */
package ui.platform

import android.view.ActionMode
import android.view.View
import androidx.compose.ui.geometry.Rect

internal class ActionModeTextToolbar(
    val view: View,
) : TextToolbar {
    private var actionMode: ActionMode? = null

    /**
     * One instance serves every action mode this toolbar starts.
     */
    private val menuCallbacks =
        MenuCallbacks(
            onActionModeDestroy = {
                actionMode = null
            },
        )

    override var status: TextToolbarStatus = TextToolbarStatus.Hidden
        private set

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        menuCallbacks.apply {
            this.rect = rect
            onCopy = onCopyRequested
            onCut = onCutRequested
            onPaste = onPasteRequested
            onSelectAll = onSelectAllRequested
        }

        if (actionMode == null) {
            status = TextToolbarStatus.Shown
            actionMode =
                ActionModeHelper.startActionMode(
                    view,
                    ActionModeCallback(menuCallbacks),
                    ActionMode.TYPE_FLOATING,
                )
        } else {
            // Reusing the live mode avoids a second toolbar; invalidate makes Android rebuild its
            // menu from the new handlers.
            actionMode?.invalidate()
        }
    }

    override fun hide() {
        status = TextToolbarStatus.Hidden
        actionMode?.finish()
        actionMode = null
    }
}
