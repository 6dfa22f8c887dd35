/*
 * Shows clinic choices in a RecyclerView: an all-branches row, single clinic rows, and rows for
 * loading and retry while paging. Each item's ordinal serves as its view type. onCreateViewHolder
 * turns that number back into a holder by matching it against each subclass's index among
 * ClinicGroupItem's sealed subclasses, found by reflection. Row clicks and retry taps go straight
 * to the two callbacks passed in.
 */
package app.clinic.groups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.helpdesk.issue.ClinicGroupItem
import app.issues.binding.AllClinicsSelectableItemBinding
import app.issues.binding.ClinicSelectableItemBinding
import uikit.databinding.ItemPageErrorBinding
import app.ui.binding.LoadingBinding
import paging.RetryViewHolder
import app.ui.util2.createDiffCallback
import kotlin.reflect.full.superclasses

class ClinicListAdapter(
    private val onClinicClicked: (ClinicGroupItem) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit
) : ListAdapter<ClinicGroupItem, RecyclerView.ViewHolder>(createDiffCallback()) {

    /**
     * onCreateViewHolder compares this number with viewTypeOf results, so each item's ordinal must
     * equal its subclass's index in sealedSubclasses, or creation ends in the error branch.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).ordinal

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts rely on onCreateViewHolder having picked the holder from the same item type;
        // the paging rows have nothing to bind.
        when (item) {
            is ClinicGroupItem.AnyBranch -> (viewHolder as SimpleClinicViewHolder).bind(item)
            is ClinicGroupItem.Clinic -> (viewHolder as ClinicViewHolder).bind(item)
            ClinicGroupItem.ProgressItem, ClinicGroupItem.ErrorItem -> Unit
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(container.context)
        // Branches are tried in order, so one call may run the reflective lookup up to four times
        // before one matches.
        return when (viewType) {
            viewTypeOf<ClinicGroupItem.AnyBranch>() -> SimpleClinicViewHolder(
                onClinicClicked,
                AllClinicsSelectableItemBinding.inflate(layoutInflater, container, false)
            )
            viewTypeOf<ClinicGroupItem.Clinic>() -> ClinicViewHolder(
                onClinicClicked,
                ClinicSelectableItemBinding.inflate(layoutInflater, container, false)
            )
            viewTypeOf<ClinicGroupItem.ProgressItem>() -> RetryViewHolder(
                ItemPageErrorBinding.inflate(layoutInflater, container, false),
                onPageLoadRetryClicked
            )
            viewTypeOf<ClinicGroupItem.ErrorItem>() -> LoadingViewHolder(
                LoadingBinding.inflate(layoutInflater, container, false)
            )
            else -> error("Unexpected viewType: $viewType")
        }
    }

    /** Index of [T] among the sealed subclasses of its sealed superclass. */
    private inline fun <reified T : Any> viewTypeOf(): Int {
        val type = T::class
        // Uses the first sealed direct superclass; a type without one throws and lists its
        // superclasses.
        val sealedSubclasses = type.superclasses.firstOrNull { it.isSealed }?.sealedSubclasses
            ?: error("Class $type is not a sealed sub class, but has following superclasses: ${type.superclasses}")
        // A class at index 2 of its parent's sealedSubclasses list yields view type 2.
        return sealedSubclasses.indexOf(type)
    }

    class ClinicViewHolder(
        private val onClinicClicked: (ClinicGroupItem.Clinic) -> Unit,
        private val binding: ClinicSelectableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ClinicGroupItem.Clinic) {
            // The listener is set again on each bind, so a recycled holder reports the item it now
            // shows.
            binding.root.setOnClickListener { onClinicClicked(item) }
            binding.clinicName.text = item.name
            binding.clinicAddress.text = item.address
            binding.selectIcon.isSelected = item.isSelected
        }
    }

    class SimpleClinicViewHolder(
        private val onClinicClicked: (ClinicGroupItem.AnyBranch) -> Unit,
        private val binding: AllClinicsSelectableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ClinicGroupItem.AnyBranch) {
            // Set again on each bind, as in ClinicViewHolder.
            binding.root.setOnClickListener { onClinicClicked(item) }
            binding.selectIcon.isSelected = item.isSelected
        }
    }

    class LoadingViewHolder(
        private val binding: LoadingBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
