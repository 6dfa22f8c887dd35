/*
 * bind fills a reused row from one FilterCategory and ties its listeners to that category. The row
 * and the arrow report changes through the callbacks, and the list's owner decides the new state.
 */
package analyzes.cart

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.filter.FilterListItem
import app.binding.ItemFilterCheckboxBinding

/** A top-level category row: its checkbox selects it, its arrow opens or closes its subcategories. */
class CategoryViewHolder(
    private val onCategorySelected: (category: FilterListItem.FilterCategory, isChecked: Boolean) -> Unit,
    private val binding: ItemFilterCheckboxBinding,
    private val openChildCategories: (FilterListItem.FilterCategory) -> Unit,
    private val closeChildCategories: (FilterListItem.FilterCategory) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: FilterListItem.FilterCategory) {
        with(binding) {
            root.setOnClickListener {
                // The row flips the checkbox itself and then reports the new value.
                checkBox.isChecked = checkBox.isChecked.not()
                onCategorySelected(category, checkBox.isChecked)
            }
            // Set on every bind, since a reused row still shows the previous category's check.
            checkBox.isChecked = category.isSelected
            itemTitle.text = category.item.title

            categoryArrow.isVisible = category.isArrowVisible
            categoryArrow.rotation = if (category.isCollapsed) 0f else 180f
            categoryArrow.setOnClickListener {
                // Decided by the category captured at this bind, so the arrow acts on the state
                // last bound.
                if (category.isCollapsed) openChildCategories(category) else closeChildCategories(category)
            }
        }
    }
}
