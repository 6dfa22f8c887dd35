/*
 * Turns a list of clinic-group items into RecyclerView rows of three kinds: clinic cards, a
 * loading row and a retry row. Each item's ordinal becomes its view type, which onCreateViewHolder
 * matches against each sealed subclass's position to pick a holder and inflate its binding. Only
 * clinic cards receive data in onBindViewHolder. The other two holders stay static, and the retry
 * holder wires its button once when it is created. Clicks go back out through the two constructor
 * callbacks.
 */
package clinics.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.navigation8.SharedElement
import app.ui.image.loadImage
import clinic.groups.ClinicGroupListItem
import clinic.groups.ClinicGroupListItem.ClinicGroup
import databinding.ItemClinicGroupBinding
import app.binding.ItemLoadingBinding
import uikit.databinding.ItemPageErrorBinding
import kotlin.reflect.full.superclasses
import app.ui.util2.createDiffCallback as itemDiffCallback
import screen.navigation.setItemTransitionClickListener

internal class ClinicGroupAdapter(
    private val onClinicsGroupClicked: (ClinicGroup, SharedElement) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
) : ListAdapter<ClinicGroupListItem, ClinicGroupAdapter.ClinicListItemHolder>(
    itemDiffCallback(),
) {

    override fun onBindViewHolder(viewHolder: ClinicListItemHolder, position: Int) {
        when (viewHolder) {
            is ClinicGroupViewHolder -> viewHolder.bind(getItem(position) as ClinicGroup)
            is LoadingViewHolder, is RetryViewHolder -> Unit // do nothing
        }
    }

    override fun getItemViewType(position: Int): Int {
        val value = getItem(position)
        // The ordinal must equal the sealedOrdinal value used for the same subclass in
        // onCreateViewHolder. Otherwise creation picks the wrong holder or reaches the error
        // branch.
        return value.ordinal
    }

    override fun onCreateViewHolder(
        container: ViewGroup,
        viewType: Int,
    ): ClinicListItemHolder {
        val inflater = LayoutInflater.from(container.context)
        return when (viewType) {
            // sealedOrdinal works through reflection, so every holder creation computes these
            // indices again.
            sealedOrdinal<ClinicGroup>() -> ClinicGroupViewHolder(
                onClinicsGroupClicked,
                ItemClinicGroupBinding.inflate(inflater, container, false),
            )

            sealedOrdinal<ClinicGroupListItem.Placeholder>() ->
                LoadingViewHolder(
                    ItemLoadingBinding.inflate(inflater, container, false),
                )

            sealedOrdinal<ClinicGroupListItem.Footer>() -> RetryViewHolder(
                ItemPageErrorBinding.inflate(inflater, container, false),
                onPageLoadRetryClicked,
            )

            else -> error(
                "Unexpected viewType: $viewType, available: " +
                    "${sealedOrdinal<ClinicGroup>()}, ${sealedOrdinal<ClinicGroupListItem.Placeholder>()}",
            )
        }
    }

    sealed class ClinicListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class LoadingViewHolder(val binding: ItemLoadingBinding) :
        ClinicListItemHolder(binding.root)

    class RetryViewHolder(
        binding: ItemPageErrorBinding,
        private val onPageLoadRetryClicked: () -> Unit,
    ) : ClinicListItemHolder(binding.root) {

        init {
            // The button is wired once per holder because this row has no per-item data to rebind.
            binding.retryButton.setOnClickListener(::onRetryClick)
        }

        private fun onRetryClick(view: View) {
            onPageLoadRetryClicked()
        }
    }

    class ClinicGroupViewHolder(
        private val onClinicGroupClicked: (ClinicGroup, SharedElement) -> Unit,
        val binding: ItemClinicGroupBinding,
    ) : ClinicListItemHolder(binding.root) {

        fun bind(item: ClinicGroup) {
            // The listener is replaced on each bind, so a recycled holder reports the item it
            // shows now rather than an earlier one.
            binding.root.setItemTransitionClickListener(
                this,
                item,
            ) { sharedElement -> onClinicGroupClicked(item, sharedElement) }
            val clinic = item.clinic
            binding.name.text = clinic.name
            // The count is passed twice: first to choose the plural form, then as the format
            // argument.
            binding.affiliates.text = binding.root.context.resources.getQuantityString(
                R.plurals.affiliates,
                clinic.clinicsCount,
                clinic.clinicsCount,
            )
            binding.ivClinicsLogo2.loadImage(
                clinic.logoThumbUrl,
                R.drawable.ic_stub_clinic_new,
            )
        }
    }
}

// Position of T among the sealed subclasses of its first sealed superclass.
private inline fun <reified T : Any> sealedOrdinal(): Int {
    // If the sealed parent lists its subclasses as ClinicGroup, Placeholder, Footer, then
    // sealedOrdinal<Placeholder>() returns 1. A T missing from that list makes indexOf return -1.
    val kClass = T::class
    // Only the first sealed superclass is searched. A class with no sealed superclass makes error
    // throw an IllegalStateException.
    val subclasses = kClass.superclasses.firstOrNull { it.isSealed }?.sealedSubclasses
        ?: error("Class $kClass is not a sealed sub class, but has following superclasses: ${kClass.superclasses}")
    return subclasses.indexOf(kClass)
}
