package app.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analyzes.orders.AnalyzesOrderListItem
import app.binding.ItemOrderAnalysisBinding
import app.binding.OrderTimeItemBinding
import app.navigation8.SharedElement
import app.ui.common.BaseListAdapter
import kotlin.reflect.full.superclasses

class AnalysesAdapter(
    private val analysisClicked: (Long, Boolean, SharedElement) -> Unit
) : BaseListAdapter<AnalyzesOrderListItem, RecyclerView.ViewHolder>() {

    /**
     * Reordering, adding or removing subclasses of the sealed parent shifts these indices, which
     * changes the view types. A class without a sealed superclass throws here.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type is the index of the item class among the subclasses of its sealed parent
        val analysisItemType = AnalyzesOrderListItem.AnalysisItem::class.superclasses.firstOrNull {
            it.isSealed
        }?.sealedSubclasses?.indexOf(AnalyzesOrderListItem.AnalysisItem::class)
            ?: error(
                "Class ${AnalyzesOrderListItem.AnalysisItem::class} is not a sealed sub class, " +
                    "but has following superclasses: ${AnalyzesOrderListItem.AnalysisItem::class.superclasses}"
            )

        val preparationItemType = AnalyzesOrderListItem.PreparationItem::class.superclasses.firstOrNull {
            it.isSealed
        }?.sealedSubclasses?.indexOf(AnalyzesOrderListItem.PreparationItem::class)
            ?: error(
                "Class ${AnalyzesOrderListItem.PreparationItem::class} is not a sealed sub class, " +
                    "but has following superclasses: ${AnalyzesOrderListItem.PreparationItem::class.superclasses}"
            )

        // Only the two types resolved above are accepted; any other view type throws.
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

    /**
     * The casts rely on each holder having been created for its item's view type. A mismatch
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AnalyzesOrderListItem) {
        when (item) {
            is AnalyzesOrderListItem.AnalysisItem -> (holder as AnalysisViewHolder).bindAnalysis(item)
            is AnalyzesOrderListItem.PreparationItem -> (holder as AnalysisViewHolder2).bind(item)
        }
    }
}
