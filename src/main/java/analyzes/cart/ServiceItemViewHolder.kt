/*
 * Binds one additional service row. It shows the service code followed by two spaces and the
 * localized word for service, then the title. The price is converted to money in the item's
 * currency and formatted for the given locale.
 */
package analyzes.cart

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import analyzes.ixbedex.AnalyzesShowcaseActions
import app.adapter.R
import app.binding.ServiceItemBinding
import app.ui.util2.formatPrice
import app.ui.util2.toMoney
import app.ui.ext.resources
import app.ui.util2.resources
import java.util.Locale

class ServiceItemViewHolder(
    private val binding: ServiceItemBinding,
    private val locale: Locale,
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(item: AnalyzesShowcaseActions.AdditionalServiceItem) {
        with(binding) {
            // The text is built by concatenation rather than a format resource, which is what the
            // suppressed SetTextI18n lint check flags.
            serviceCode.text = "${item.serviceCode}  ${resources.getString(R.string.service)}"
            title.text = item.title
            price.text = item.price.toMoney(item.currency, true).formatPrice(
                resources, locale
            )
        }
    }
}
