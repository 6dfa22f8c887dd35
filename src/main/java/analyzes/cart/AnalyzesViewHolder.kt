package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import analyzes.filter.SearchListItem
import app.binding.AnalyzesBinding
import app.navigation8.SharedElement
import app.pricing.Analysis

/** The lane of popular analyses: a horizontal list of cards, each opening its analysis. */
class AnalyzesViewHolder(
    onAnalysisClicked: (Analysis, SharedElement) -> Unit,
    binding: AnalyzesBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = AnalysisAdapter(onAnalysisClicked).also { binding.rvAnalyzes.adapter = it }

    fun bind(item: SearchListItem.PopularAnalyzesLaneItem) {
        adapter.submitList(item.innerItems)
    }
}
