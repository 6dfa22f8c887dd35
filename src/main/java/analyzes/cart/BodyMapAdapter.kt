/*
 * Turns a list of sealed BodySystemFilterItem rows into RecyclerView holders: checkbox rows for
 * diseases and body systems, plain rows for the two placeholder kinds, and a page-error row with
 * retry for the empty-disease case. View types come from sealedViewType, which uses reflection to
 * number each subclass by its position among its sealed parent's subclasses. onCreateViewHolder
 * picks a layout and holder by that number, and onBindViewHolder casts the holder by item type.
 * Only the checkbox holders show item data; they flip their box on a row tap and report the new
 * state through the constructor callbacks.
 */
package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analyzes.filter.BodySystemFilterItem
import analyzes.filter.BodySystemFilterItem.FilterBodySystemItem
import analyzes.filter.BodySystemFilterItem.FilterDisease
import app.binding.ItemFilterCheckboxBinding
import app.binding.ItemRowBinding
import app.ui.common.BaseListAdapter
import kotlin.reflect.full.superclasses
import paging.RetryViewHolder
import uikit.databinding.ItemPageErrorBinding

class BodyMapAdapter(
    private val onDiseaseSelected: (FilterDisease, Boolean) -> Unit,
    private val onSystemSelected: (FilterBodySystemItem, Boolean) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
) : BaseListAdapter<BodySystemFilterItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch recomputes its reflective index on every call. A viewType that matches none
        // of them falls through to error(), which throws IllegalStateException listing the valid
        // indices.
        return when(viewType) {
            sealedViewType<BodySystemFilterItem.FilterDisease>() -> {
                // attachToParent is false because RecyclerView attaches the holder's view itself.
                // The inflater comes from the parent's context, not from the inflater parameter.
                val binding = ItemFilterCheckboxBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DiseaseViewHolder(
                    onDiseaseSelected,
                    binding
                )
            }

            // DiseasePlaceholder and BodySystemPlaceholder share the ItemRowBinding layout but get
            // different holder classes. Neither is bound afterwards.
            sealedViewType<BodySystemFilterItem.DiseasePlaceholder>() -> {
                val binding = ItemRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemRowViewHolder(
                    binding
                )
            }

            sealedViewType<BodySystemFilterItem.FilterBodySystemItem>() -> {
                val binding = ItemFilterCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SystemViewHolder(
                    onSystemSelected,
                    binding
                )
            }

            sealedViewType<BodySystemFilterItem.BodySystemPlaceholder>() -> {
                val binding = ItemRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                PlainRowViewHolder(binding)
            }

            sealedViewType<BodySystemFilterItem.EmptyDiseasePlaceholder>() -> {
                val binding = ItemPageErrorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )

                // The empty-disease case reuses the shared page-error layout; its retry action
                // calls onPageLoadRetryClicked.
                RetryViewHolder(
                    binding,
                    onPageLoadRetryClicked
                )
            }
            else -> error(
                "Unexpected viewType: $viewType, available: " +
                    "${sealedViewType<BodySystemFilterItem.FilterDisease>()}, " +
                    "${sealedViewType<BodySystemFilterItem.DiseasePlaceholder>()}," +
                    "${sealedViewType<BodySystemFilterItem.FilterBodySystemItem>()}, " +
                    "${sealedViewType<BodySystemFilterItem.BodySystemPlaceholder>()} " +
                    "${sealedViewType<BodySystemFilterItem.EmptyDiseasePlaceholder>()}"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BodySystemFilterItem) {
        // The when is exhaustive over the sealed type. Each cast relies on onCreateViewHolder
        // having made the matching holder for the item's view type; a mismatch throws
        // ClassCastException. Placeholder rows carry no item data, so their branches do nothing.
        when(item) {
            is BodySystemFilterItem.FilterDisease -> {
                val viewHolder = holder as DiseaseViewHolder
                viewHolder.bind(item)
            }

            is BodySystemFilterItem.FilterBodySystemItem -> {
                val viewHolder = holder as SystemViewHolder
                viewHolder.bind(item)
            }

            BodySystemFilterItem.BodySystemPlaceholder -> {}
            BodySystemFilterItem.DiseasePlaceholder -> {}
            BodySystemFilterItem.EmptyDiseasePlaceholder -> {}
        }
    }

    class PlainRowViewHolder(
        val binding: ItemRowBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class SystemViewHolder(
        private val onSystemSelected: (FilterBodySystemItem, Boolean) -> Unit,
        val binding: ItemFilterCheckboxBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bodySystem: FilterBodySystemItem) = with(binding) {
            // The listener is replaced on every bind, so a recycled holder reports its current
            // item. A tap toggles the checkbox first and then passes the new checked value, e.g.
            // unchecked becomes true.
            root.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
                onSystemSelected(bodySystem, checkBox.isChecked)
            }
            // Setting isChecked here does not call onSystemSelected, because the listener is on
            // the root view, not on the checkbox.
            checkBox.isChecked = bodySystem.isSelected
            itemTitle.text = bodySystem.item.title
        }
    }

    class ItemRowViewHolder(
        val binding: ItemRowBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class DiseaseViewHolder(
        private val onDiseaseSelected: (FilterDisease, Boolean) -> Unit,
        val binding: ItemFilterCheckboxBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(diseaseItem: FilterDisease) = with(binding) {
            // Same toggle-then-report pattern as SystemViewHolder, with the disease callback.
            root.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
                onDiseaseSelected(diseaseItem, checkBox.isChecked)
            }
            checkBox.isChecked = diseaseItem.isSelected
            itemTitle.text = diseaseItem.item.title
        }
    }
}

// View type of [T]: its index among the subclasses of its sealed parent class.
private inline fun <reified T : Any> sealedViewType(): Int {
    val kClass = T::class
    // Only direct superclasses are searched, and the first sealed one is used. If none is sealed,
    // the null reaches error() and the call throws.
    val sealedParent = kClass.superclasses.firstOrNull { it.isSealed }
    // T is a direct subclass of that sealed parent, so its position is found; for example, a
    // subclass listed third gets view type 2.
    return sealedParent?.sealedSubclasses?.indexOf(kClass)
        ?: error("Class $kClass is not a sealed sub class, but has following superclasses: ${kClass.superclasses}")
}
