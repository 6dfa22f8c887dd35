/*
 * View callbacks the clinic presenter drives, in addition to PagedView's paging ones.
 */
package app.welsafen

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.WelsaFenViewModel

interface WelsaFenView : PagedView<WelsaFenViewModel> {
    fun showProgress()
    fun reloadFeed()
    fun setAddButtonVisible(showAddButton: Boolean)
    fun hideContent()
    fun setMoreInfoText(urlRes: Int)
}
