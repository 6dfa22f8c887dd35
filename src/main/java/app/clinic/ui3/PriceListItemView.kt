/*
 * View for paged price list entries that can also toggle a progress indicator.
 */
package app.clinic.ui3

import app.mvp.CaptchaView
import app.mvp.PagedView
import me.ondoc.data.models.PriceListItemModel

interface PriceListItemView : CaptchaView, PagedView<PriceListItemModel> {

    fun showProgress(show: Boolean)
}
