package cities.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import city.search.databinding.CityHeaderBinding
import city.search2.Footer

internal class CityHeaderViewHolder(
    private val binding: CityHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The item sets only the top divider, which is hidden when showTopDivider is false.
     */
    fun bind(item: Footer) = with(binding) {
        vTopDivider.isVisible = !item.loading
    }
}
