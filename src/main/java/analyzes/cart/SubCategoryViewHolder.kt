/*
 * Shows a child filter category as a checkbox row. A tap anywhere on the row flips the checkbox
 * and reports the category with its new checked state. The listener is set on each bind, so it
 * reports the category the row shows now.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFilterCheckboxChildBinding
import analyzes.filter.FilterListItem

class SubCategoryViewHolder(
    private val onSubCategorySelected: (category: FilterListItem.FilterCategoryChild, isChecked: Boolean) -> Unit,
    private val binding: ItemFilterCheckboxChildBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: FilterListItem.FilterCategoryChild) {
        with(binding) {
            root.setOnClickListener {
                // The box flips before the callback, so an unchecked box reports true.
                checkBox.isChecked = checkBox.isChecked.not()
                onSubCategorySelected(category, checkBox.isChecked)
            }

            // Setting isChecked here does not call onSubCategorySelected; only the row click does.
            checkBox.isChecked = category.isSelected
            title.text = category.item.title
        }
    }
}
