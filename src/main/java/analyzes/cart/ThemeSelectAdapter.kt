/*
 * Lists StationListItem rows, each shown by a SubwayOptionViewHolder built from an inflated
 * CityItemBinding, the theme provider and the selection callback. The viewType is ignored, so
 * every row uses the same holder, and binding only forwards the item to that holder.
 */
package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import analyzes.ixbedex.StationListItem
import uikit.databinding.CityItemBinding
import app.ui.common.BaseListAdapter
import app.ui.common.ThemeProvider

internal class ThemeSelectAdapter(
  private val overloadedThemeProvider: ThemeProvider,
  private val onSelected: (selected: StationListItem) -> Unit,
) : BaseListAdapter<StationListItem, SubwayOptionViewHolder>() {
  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): SubwayOptionViewHolder {
    val binding = CityItemBinding.inflate(inflater, parent, false)
    return SubwayOptionViewHolder(overloadedThemeProvider, onSelected, binding)
  }

  override fun onBindViewHolder(holder: SubwayOptionViewHolder, item: StationListItem) {
    holder.bind(item)
  }
}
