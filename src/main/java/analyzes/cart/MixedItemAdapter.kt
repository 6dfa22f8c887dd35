/*
 * Adapter for a details list that mixes clinic, plain and retry rows. onCreateViewHolder picks a
 * holder and layout for each item class. On bind only clinic rows receive data. Retry rows are
 * given the page-reload callback, and clinic rows the map-button callback that takes two
 * coordinates.
 */
package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analyzes.details.DetailsItem
import app.ui.common.BaseListAdapter
import app.binding.ClinicItemBinding as ItemClinicBinding
import uikit.databinding.ItemPageErrorBinding
import app.binding.PlainItemBinding as ItemPlainBinding
import paging.RetryViewHolder
import kotlin.reflect.full.superclasses

class MixedItemAdapter(
    private val onPageLoadRetryClicked: () -> Unit,
    private val onMapBtnClicked: (Double, Double) -> Unit
) : BaseListAdapter<DetailsItem, RecyclerView.ViewHolder>() {

    // A view type is the index of the item class among the subclasses of its sealed parent
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Each branch recomputes its index by reflection on every call. A class with no sealed
        // superclass throws through error rather than falling through. indexOf yields -1 for a
        // class absent from the list, and -1 would then be the branch value. Example: if Clinic
        // were listed first among the sealed subclasses, viewType 0 would create a
        // ClinicViewHolder.
        DetailsItem.Clinic::class.superclasses.firstOrNull { it.isSealed }?.sealedSubclasses?.indexOf(DetailsItem.Clinic::class)
            ?: error("Class ${DetailsItem.Clinic::class} is not a sealed sub class, but has following superclasses: ${DetailsItem.Clinic::class.superclasses}") -> {
            ClinicViewHolder(onMapBtnClicked, ItemClinicBinding.inflate(inflater, parent, false))
        }
        DetailsItem.Plain::class.superclasses.firstOrNull { it.isSealed }?.sealedSubclasses?.indexOf(DetailsItem.Plain::class)
            ?: error("Class ${DetailsItem.Plain::class} is not a sealed sub class, but has following superclasses: ${DetailsItem.Plain::class.superclasses}") -> {
            PlainViewHolder(ItemPlainBinding.inflate(inflater, parent, false))
        }
        DetailsItem.Retry::class.superclasses.firstOrNull { it.isSealed }?.sealedSubclasses?.indexOf(DetailsItem.Retry::class)
            ?: error("Class ${DetailsItem.Retry::class} is not a sealed sub class, but has following superclasses: ${DetailsItem.Retry::class.superclasses}") -> {
            // The retry holder receives onPageLoadRetryClicked alongside its inflated error
            // layout.
            RetryViewHolder(ItemPageErrorBinding.inflate(inflater, parent, false), onPageLoadRetryClicked)
        }
        else -> error("Unexpected viewType: $viewType")
    }

    /**
     * Plain and Retry are matched as objects by equality, and with no else branch this when must
     * cover every DetailsItem subclass. Adding a new subclass therefore stops this from compiling
     * until it is handled here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DetailsItem) = when (item) {
        is DetailsItem.Clinic -> (holder as ClinicViewHolder).bindClinicItem(item)
        DetailsItem.Plain -> Unit
        DetailsItem.Retry -> Unit
    }
}
