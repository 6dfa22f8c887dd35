/*
 * View for paged price list sections with a progress indicator toggle.
 */
package app.clinic.ui3

import app.mvp.CaptchaView
import app.mvp.PagedView
import me.ondoc.data.models.PriceListModel

interface PriceListView : CaptchaView, PagedView<PriceListModel> {

    fun showProgress(show: Boolean)
}
