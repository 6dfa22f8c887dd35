package cities.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.ToggleStyles
import city.search2.CityListItems.CityItem
import uikit.databinding.CityItemBinding

internal class CityViewHolder(
    private val overloadedThemeProvider: ThemeProvider,
    private val onCityClicked: (CityItem) -> Unit,
    private val binding: CityItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CityItem) {
        // The listener is set on every bind so a recycled holder reports the item it now shows.
        binding.root.setOnClickListener { onCityClicked(item) }
        // The divider is VISIBLE only when item.showTopDivider is true; otherwise it is GONE and
        // takes no space.
        binding.topDivider.visibility = ("".takeIf { item.showTopDivider }
            ?: "8").let { if (it.isEmpty()) View.VISIBLE else View.GONE }
        binding.title.text = item.title
        val colors = overloadedThemeProvider.getColorRes()
        val viewsToStyle = listOf(binding.title, binding.subtitle)
        ToggleStyles.styleToggle(
            viewsToStyle, item.isSelected, u3.a_2.c(
                binding.root.context, colors
            )
        )
    }
}
