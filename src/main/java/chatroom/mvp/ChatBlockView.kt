/*
 * View contract for block progress, an error carried with the progress flag, and the current block
 * state.
 */
package chatroom.mvp

import app.mvp.LoadingView

interface ChatBlockView : LoadingView {
    fun showBlockProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showBlockState(isBlock: Boolean)
}
