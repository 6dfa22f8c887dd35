/*
 * Program list view that can also open a chosen program by id.
 */
package app.program

import app.mvp.ItemListView
import me.ondoc.data.wrappers.ProgramModelWrapper

interface ProgramSelectView : ItemListView<ProgramModelWrapper> {
    fun selectProgram(id: Long)
}
