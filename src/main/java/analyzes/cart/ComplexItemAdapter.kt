/*
 * Shows complex items in a RecyclerView list whose diffs come from a shared diff callback. Each
 * holder inflates its own layout and shows the header group only for items flagged with
 * showHeader. It fills in the service code and title. On click it reports the complex item's id
 * together with a shared element for the screen transition.
 */
package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analyzes.details.ComplexDetailsItem
import app.binding.ItemDetailsComplexBinding
import app.navigation8.SharedElement
import app.ui.util2.createDiffCallback
import screen.navigation.setItemTransitionClickListener

/**
 * The same onAnalysisClicked is handed to every holder, and it receives the complexItemId of the
 * clicked row.
 */
class ComplexItemAdapter(
    private val onAnalysisClicked: (Long, SharedElement) -> Unit,
) : ListAdapter<ComplexDetailsItem, ComplexItemAdapter.ComplexItemViewHolder>(
    createDiffCallback()
) {

    override fun onBindViewHolder(holder: ComplexItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplexItemViewHolder {
        return ComplexItemViewHolder(
            onAnalysisClicked = onAnalysisClicked,
            binding = ItemDetailsComplexBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
        )
    }

    class ComplexItemViewHolder(
        private val onAnalysisClicked: (Long, SharedElement) -> Unit,
        private val binding: ItemDetailsComplexBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(complexItem: ComplexDetailsItem) {
            with(binding) {
                val complex = complexItem.complexItem
                // The listener is set again on each bind with a lambda capturing the current item,
                // so the reported id is that of the item now shown.
                clickableArea.setItemTransitionClickListener(this@ComplexItemViewHolder, complexItem) {
                    onAnalysisClicked(complexItem.complexItem.complexItemId, it)
                }
                // isVisible both shows and hides, so a recycled row does not keep a header from an
                // earlier item.
                headerGroup.isVisible = complexItem.showHeader
                serviceCode.text = complex.serviceCode
                itemTitle.text = complex.title
            }
        }
    }
}
