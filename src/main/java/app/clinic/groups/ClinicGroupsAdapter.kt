/*
 * RecyclerView adapter for IssueListItem rows. Group items become selectable clinic entries,
 * SpacerItem becomes a header, and EmptyItem becomes a page-error row with a retry button. An
 * item's ordinal is its view type, and onCreateViewHolder maps that number back to a layout
 * through sealedSubclassIndex, so the two numberings must agree. Clicks go to the two callbacks
 * passed to the constructor.
 */
package app.clinic.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.helpdesk.issue.IssueListItem
import paging.RetryViewHolder
import app.paging.databinding.ItemHeaderBinding
import uikit.databinding.ItemPageErrorBinding
import app.reflect.sealedSubclassIndex
import app.ui.image.loadImage
import app.ui.util2.createDiffCallback
import app.uikit.DrawableRes
import app.issues.binding.ClinicGroupSelectableItemBinding

internal class ClinicGroupsAdapter(
    private val onClinicGroupClicked: (IssueListItem.Group) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
) : ListAdapter<IssueListItem, RecyclerView.ViewHolder>(createDiffCallback()) {

    /**
     * If ordinal differs from the item class's sealedSubclassIndex, onCreateViewHolder falls
     * through to error.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).ordinal

    /**
     * The cast holds only because the Group view type always creates a ClinicGroupViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = when (val item = getItem(position)) {
        is IssueListItem.Group -> (viewHolder as ClinicGroupViewHolder).bind(item)
        // Spacer and empty rows have no per-item data to bind, and the retry row received its
        // callback when it was created.
        IssueListItem.SpacerItem -> Unit
        IssueListItem.EmptyItem -> Unit
    }

    // A view type is the index of the item's class among the sealed subclasses of IssueListItem
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        sealedSubclassIndex<IssueListItem.Group>() -> {
            val binding = ClinicGroupSelectableItemBinding.inflate(LayoutInflater.from(container.context), container, false)
            ClinicGroupViewHolder(onClinicGroupClicked, binding)
        }
        sealedSubclassIndex<IssueListItem.SpacerItem>() -> {
            val binding = ItemHeaderBinding.inflate(LayoutInflater.from(container.context), container, false)
            HeaderViewHolder(binding)
        }
        sealedSubclassIndex<IssueListItem.EmptyItem>() -> {
            val binding = ItemPageErrorBinding.inflate(LayoutInflater.from(container.context), container, false)
            RetryViewHolder(binding, onPageLoadRetryClicked)
        }
        else -> error("Unexpected viewType: $viewType")
    }

    class HeaderViewHolder(private val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class ClinicGroupViewHolder(
        private val onClinicGroupClicked: (IssueListItem.Group) -> Unit,
        private val binding: ClinicGroupSelectableItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IssueListItem.Group) = binding.run {
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            root.setOnClickListener { onItemClicked(item, it) }
            clinicName.text = item.name
            logoImage.loadImage(uri = item.imageUrl, fallbackImageResId = DrawableRes.ic_stub_clinic_new)
            // Selection is shown through the icon's View selected state.
            selectIcon.isSelected = item.isSelected
        }

        private fun onItemClicked(item: IssueListItem.Group, view: View) {
            onClinicGroupClicked(item)
        }
    }
}
