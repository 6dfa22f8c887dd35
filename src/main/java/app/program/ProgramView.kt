/*
 * View showing either an active program or the no-program state.
 */
package app.program

import app.mvp.LoadingView
import me.ondoc.data.models.ProgramModel

interface ProgramView : LoadingView {
    fun showActiveProgram(program: ProgramModel)
    fun showNoProgram()
}
