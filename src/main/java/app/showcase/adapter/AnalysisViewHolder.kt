/*
 * Fills one analysis row with its service code, type label, title, optional duration and optional
 * time window. A click forwards the analysis id, its complex flag and the shared element supplied
 * by the transition listener.
 */
package app.showcase.adapter

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.orders.AnalysisOrPreparationItem
import app.binding.ItemOrderAnalysisBinding
import app.navigation8.SharedElement
import app.util.appendSuffix
import common.Strings
import formatting.DurationFormatter
import screen.navigation.setItemTransitionClickListener

class AnalysisViewHolder(
    private val analysisClicked: (Long, Boolean, SharedElement) -> Unit,
    private val binding: ItemOrderAnalysisBinding
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bindAnalysis(analysis: AnalysisOrPreparationItem.AnalysisItem) {
        binding.root.setItemTransitionClickListener(this, analysis) {
            analysisClicked(
                analysis.item.analysis.id,
                analysis.item.analysis.isComplex,
                it
            )
        }
        val item = analysis.item.analysis
        binding.tvAnalysisNumber.text = item.serviceCode
        binding.tvAnalysisType.text = if (item.isComplex) {
            binding.root.context.getString(Strings.analyzes_showcase_type_complex)
        } else {
            binding.root.context.getString(Strings.analyzes_showcase_type_single)
        }
        binding.tvAnalysisTitle.text = item.title


        // The let lambda returns Unit, so run executes only when the duration is null; both
        // branches set visibility because recycled rows keep the previous item's state.
        analysis.item.analysis.durationInHours?.let {
            binding.tvAnalysisDuration.text = DurationFormatter.format(it, binding.root.context)
            binding.layoutDuration.isVisible = true
        } ?: run {
            binding.layoutDuration.isVisible = false
        }

        val start = analysis.item.from
        val end = analysis.item.to
        if (start != null && end != null) {
            binding.tvAnalysisTimeText.isVisible = true
            val startString = start.appendSuffix(":00")
            val endString = end.appendSuffix(":00")
            binding.tvAnalysisTimeText.text = "$startString - $endString"
            binding.tvAnalysisTimeNoAppointment.isVisible = false
        } else {
            binding.tvAnalysisTimeText.isVisible = false
            binding.tvAnalysisTimeNoAppointment.isVisible = true
        }
    }
}
