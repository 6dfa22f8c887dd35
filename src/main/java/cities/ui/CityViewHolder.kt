/*
 * Binds one city row: a click passes the whole item to the callback, the top divider hides for the
 * first row, and the title and check icon are styled by selection using the theme accent color.
 */
package cities.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.ui.common.ThemeProvider
import app.ui.util2.styleToggle
import city.search2.CityItem
import uikit.databinding.CityItemBinding

internal class CityViewHolder(
    private val overloadedThemeProvider: ThemeProvider,
    private val onCityClicked: (CityItem) -> Unit,
    private val binding: CityItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every call overwrites the listener, divider, text and toggle styling, so a reused view keeps
     * nothing from its previous item.
     */
    fun bind(item: CityItem) {
        binding.root.setOnClickListener { onCityClicked(item) }
        // The divider is VISIBLE only when !item.isFirst is true; otherwise it is GONE and
        // takes no space.
        binding.topDivider.visibility = ("".takeIf { !item.isFirst }
            ?: "8").let { if (it.isEmpty()) View.VISIBLE else View.GONE }
        binding.title.text = item.city.name
        // This is a color resource id; ContextCompat turns it into a color int before styleToggle
        // uses it.
        val colors = overloadedThemeProvider.accentColorResId
        (binding.title to binding.checkIcon).styleToggle(
            item.selected, ContextCompat.getColor(
                binding.root.context, colors
            )
        )
    }
}
