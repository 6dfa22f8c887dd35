/*
 * Turns a list of popular analysis items into rows that show a fixed icon, the analysis title and
 * its description. The adapter only ever creates AnalysisItemViewHolder, and onBindViewHolder
 * casts each holder to that type before binding. The click lambda given to the adapter goes
 * unchanged into every holder, which calls it with the item's Analysis and the shared element that
 * setItemTransitionClickListener supplies for the screen transition.
 */
package analyzes.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DoctorSelectState
import app.navigation8.SharedElement
import app.pricing.Analysis
import app.ui.image.loadImageWithCorners
import analyzes.di.Drawables
import analyzes.filter.SearchListItem.PopularAnalyzesItem
import screen.navigation.setItemTransitionClickListener
import app.ui.common.BaseListAdapter

class AnalysisAdapter(
    private val onAnalysisClicked: (analysis: Analysis, view: SharedElement) -> Unit,
) : BaseListAdapter<PopularAnalyzesItem, AnalysisAdapter.AnalysisViewHolder>() {
    sealed class AnalysisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class AnalysisItemViewHolder(
            private val onAnalysisClicked: (analysis: Analysis, view: SharedElement) -> Unit,
            private val binding: DoctorSelectState,
        ) : AnalysisViewHolder(binding.root) {

            fun bind(analysisItem: PopularAnalyzesItem) {
                with(binding) {
                    // The listener is set again on every bind, so a recycled row reports the item
                    // it shows now.
                    root.setItemTransitionClickListener(this@AnalysisItemViewHolder, analysisItem) {
                        onAnalysisClicked(analysisItem.item, it)
                    }

                    val analysis = analysisItem.item
                    // With uri null, the fallback drawable is the image every row shows.
                    ivAnalysisIcon.loadImageWithCorners(
                        uri = null,
                        fallbackImageResId = Drawables.ic_analyzes_icon
                    )
                    textAnalysisTitle.text = analysis.title
                    textAnalysisDescription.text = analysis.description
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AnalysisViewHolder, item: PopularAnalyzesItem) {
        // The cast holds because onCreateViewHolder only builds AnalysisItemViewHolder.
        holder as AnalysisViewHolder.AnalysisItemViewHolder
        holder.bind(item)
    }

    /**
     * viewType is ignored, so every row uses the same layout and holder.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): AnalysisViewHolder =
        AnalysisViewHolder.AnalysisItemViewHolder(
            onAnalysisClicked,
            DoctorSelectState.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
