/*
 * Turns DoctorListItem entries into RecyclerView rows. Each item subclass gets its own view type,
 * its own holder and its own layout binding. onCreateViewHolder compares the requested view type
 * with the code viewTypeOf computes for each item class. onBindViewHolder then casts the holder
 * back to the matching class and fills in data only for doctor and specialization rows. The
 * constructor callbacks and drawablesCache are passed into the holders that need them.
 */
package app.doctors

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doctorbindings.ItemDividerBinding
import doctorbindings.ItemDoctorBinding
import ui.singletons.ErrorBinding
import ui.singletons.LoaderBinding
import doctorbindings.ItemPlaceholderBinding
import ui.singletons.SpecializationItemBinding
import doctorsearch.vm.DoctorListItem
import kotlin.reflect.full.superclasses
import app.ui.common.BaseListAdapter
import paging.RetryViewHolder
import uikit.databinding.ItemPageErrorBinding
import app.navigation8.SharedElement

class DoctorsAdapter(
    private val drawablesCache: MutableMap<String, Drawable>,
    private val onSpecializationClicked: (DoctorListItem.SpecializationItem, SharedElement) -> Unit,
    private val onDoctorClicked: (DoctorListItem.DoctorItem, SharedElement) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
    private val onDoctorFavorite: (DoctorListItem.DoctorItem) -> Unit,
) : BaseListAdapter<DoctorListItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeOf<DoctorListItem.FooterItem>() -> ErrorViewHolder(ErrorBinding.inflate(inflater, parent, false))
            // The shared drawablesCache goes to every specialization holder, so all specialization
            // rows in this adapter use the same map.
            viewTypeOf<DoctorListItem.SpecializationItem>() -> SpecializationViewHolder(SpecializationItemBinding.inflate(inflater, parent, false), drawablesCache, onSpecializationClicked)
            viewTypeOf<DoctorListItem.ProgressItem>() -> LoaderViewHolder(LoaderBinding.inflate(inflater, parent, false))
            // EmptyItem has no content of its own and is drawn as a plain divider row.
            viewTypeOf<DoctorListItem.EmptyItem>() -> DividerViewHolder(ItemDividerBinding.inflate(inflater, parent, false))
            viewTypeOf<DoctorListItem.DoctorItem>() -> DoctorViewHolder(ItemDoctorBinding.inflate(inflater, parent, false), onDoctorClicked, onDoctorFavorite)
            viewTypeOf<DoctorListItem.LoadingItem>() -> PlaceholderViewHolder(ItemPlaceholderBinding.inflate(inflater, parent, false))
            // The ErrorItem row gets the page retry callback, so a tap can request the failed page
            // again.
            viewTypeOf<DoctorListItem.ErrorItem>() -> RetryViewHolder(ItemPageErrorBinding.inflate(inflater, parent, false), onPageLoadRetryClicked)
            else -> error("Unexpected viewType: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: DoctorListItem,
    ) {
        // The casts depend on onCreateViewHolder pairing each item class with this holder class.
        // If an item is moved to a different holder in one method but not the other, this throws
        // ClassCastException.
        when (item) {
            is DoctorListItem.DoctorItem -> (holder as DoctorViewHolder).bindDoctor(item)
            is DoctorListItem.SpecializationItem -> (holder as SpecializationViewHolder).bind(item)
            // These items are singleton objects whose rows are fully defined by their layouts, so
            // binding has nothing to set.
            DoctorListItem.ProgressItem,
            DoctorListItem.EmptyItem,
            DoctorListItem.ErrorItem,
            DoctorListItem.FooterItem,
            DoctorListItem.LoadingItem,
            -> Unit
        }
    }

    // The view type of an item class is its index among the subclasses of its sealed parent.
    private inline fun <reified T : DoctorListItem> viewTypeOf(): Int {
        val itemClass = T::class
        // superclasses lists only direct supertypes, interfaces included, and the first sealed one
        // is chosen. An item class with no sealed direct parent throws.
        val sealedParent = itemClass.superclasses.firstOrNull { it.isSealed }
            ?: error("Class $itemClass is not a sealed sub class, but has following superclasses: ${itemClass.superclasses}")
        // Example: if DoctorItem is third in its parent's sealedSubclasses list, its view type is
        // 2.
        return sealedParent.sealedSubclasses.indexOf(itemClass)
    }
}
