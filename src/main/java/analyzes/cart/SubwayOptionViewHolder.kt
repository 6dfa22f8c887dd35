/*
 * Binds one station option row. The title shows a localized any-subway string or the station's
 * name, and the top divider appears only on the any-station row. The title and check icon are
 * styled by the item's selection state using the theme's accent color. A tap only passes the item
 * to onSelected; the row's look changes only when it is bound again with new state.
 */
package analyzes.cart

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.ixbedex.StationListItem
import androidx.core.content.ContextCompat
import core.R
import app.ui.common.ThemeProvider
import app.ui.util2.styleToggle
import uikit.databinding.CityItemBinding

class SubwayOptionViewHolder(
    private val overloadedThemeProvider: ThemeProvider,
    private val onSelected: (StationListItem) -> Unit,
    val binding: CityItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: StationListItem) {
        // The listener is reset on each bind, so recycled holders report their current item.
        binding.root.setOnClickListener {
            onSelected(item)
        }
        binding.title.text =
            when (item) {
                is StationListItem.AnyStation -> {
                    binding.root.resources.getString(R.string.analyzes_showcase_any_subway)
                }

                is StationListItem.Station -> {
                    item.name
                }
            }
        binding.topDivider.isVisible = item is StationListItem.AnyStation

        // accentColorResId is a color resource id; ContextCompat.getColor turns it into a color
        // int before styleToggle applies it.
        val style = overloadedThemeProvider.accentColorResId
        (binding.title to binding.checkIcon).styleToggle(
            item.isSelected,
            ContextCompat.getColor(binding.root.context, style)
        )
    }
}
