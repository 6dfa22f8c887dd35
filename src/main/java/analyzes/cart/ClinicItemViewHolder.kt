/*
 * Shows one clinic choice: its address, a radio indicator styled by the selection state in the
 * theme's accent colour, and an optional subway line. The click listener is set on each bind, so
 * onSelected gets the item the row shows now.
 */
package analyzes.cart

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPickClinicBinding
import app.ui.util2.styleToggle
import analyzes.ixbedex.ClinicListItem.ClinicItem
import common.StringRes
import app.ui.common.ThemeProvider

class ClinicItemViewHolder(
    private val binding: ItemPickClinicBinding,
    private val onSelected: (item: ClinicItem) -> Unit,
    private val overloadedThemeProvider: ThemeProvider,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ClinicItem) {
        with(binding) {
            root.setOnClickListener { onSelected(item) }
            tvAddress.text = item.clinicAddress

            (tvAddress to ivRadioButton).styleToggle(
                isSelected = item.isSelected,
                tintColor = ContextCompat.getColor(binding.root.context, overloadedThemeProvider.accentColorResId),
            )

            // For subways ["A", "B"], the text is subway_format filled with "A, B". An empty list
            // hides the line.
            if (item.subways.isEmpty()) {
                tvSubways.isVisible = false
            } else {
                tvSubways.isVisible = true
                tvSubways.text =
                    root.resources.getString(StringRes.subway_format, item.subways.joinToString(", "))
            }
        }
    }
}
