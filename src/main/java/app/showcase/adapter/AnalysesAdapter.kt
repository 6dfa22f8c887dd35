/*
 * Builds list rows for analysis items and preparation items. The row layout is picked by each item
 * class's position among the sealed subclasses of its parent type. onCreateViewHolder works out
 * those positions by reflection, then inflates either an analysis row that gets the click callback
 * or a preparation row that gets none. onBindViewHolder dispatches on the item's runtime type and
 * casts the holder, so each holder must have been created for the matching view type.
 */
package app.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analyzes.orders.AnalysisOrPreparationItem
import app.binding.ItemOrderAnalysisBinding
import app.binding.OrderTimeItemBinding
import app.navigation8.SharedElement
import app.ui.common.BaseListAdapter
import kotlin.reflect.full.superclasses

class AnalysesAdapter(
    private val analysisClicked: (Long, Boolean, SharedElement) -> Unit
) : BaseListAdapter<AnalysisOrPreparationItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type is the index of the item class among the subclasses of its sealed parent
        val analysisItemType = AnalysisOrPreparationItem.AnalysisItem::class.superclasses.firstOrNull {
            it.isSealed
        }?.sealedSubclasses?.indexOf(AnalysisOrPreparationItem.AnalysisItem::class)
            ?: error(
                "Class ${AnalysisOrPreparationItem.AnalysisItem::class} is not a sealed sub class, " +
                    "but has following superclasses: ${AnalysisOrPreparationItem.AnalysisItem::class.superclasses}"
            )

        val preparationItemType = AnalysisOrPreparationItem.PreparationItem::class.superclasses.firstOrNull {
            it.isSealed
        }?.sealedSubclasses?.indexOf(AnalysisOrPreparationItem.PreparationItem::class)
            ?: error(
                "Class ${AnalysisOrPreparationItem.PreparationItem::class} is not a sealed sub class, " +
                    "but has following superclasses: ${AnalysisOrPreparationItem.PreparationItem::class.superclasses}"
            )

        // Any viewType other than the two computed indices throws instead of falling back to a
        // default holder.
        return when (viewType) {
            analysisItemType -> {
                val binding = ItemOrderAnalysisBinding.inflate(inflater, parent, false)
                AnalysisViewHolder(analysisClicked, binding)
            }

            preparationItemType -> {
                val binding = OrderTimeItemBinding.inflate(inflater, parent, false)
                AnalysisViewHolder2(binding)
            }

            else -> error("Unexpected viewType: $viewType, available: $analysisItemType, $preparationItemType, ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AnalysisOrPreparationItem) {
        // The casts assume the holder was created for the same item type; a mismatch throws
        // ClassCastException.
        when (item) {
            is AnalysisOrPreparationItem.AnalysisItem -> (holder as AnalysisViewHolder).bindAnalysis(item)
            is AnalysisOrPreparationItem.PreparationItem -> (holder as AnalysisViewHolder2).bind(item)
        }
    }
}
