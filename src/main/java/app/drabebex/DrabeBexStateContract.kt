/*
 * State screen presenter contract: tagged, takes arguments, can move on or refresh the shown
 * state.
 */
package app.drabebex

import app.mvp.TaggedPresenter
import ui.drabebex.ArgsReceiver

interface DrabeBexStateContract<View : DrabeBexStateView> : TaggedPresenter<View>, ArgsReceiver {
    fun openNextScreen()
    fun refreshState()
}
