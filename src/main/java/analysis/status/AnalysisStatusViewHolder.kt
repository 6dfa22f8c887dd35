/*
 * Fills one analysis status row. Code and title go straight into text views, the ISO date becomes
 * a dotted date line whose wording depends on whether the analysis is still in progress, and the
 * status becomes a label with a matching color. Rows are inflated through one factory instance
 * kept in the companion object.
 */
package analysis.status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.resources4.ColorRes
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.common.StringRes
import app.ui.ext.getString2
import me.ondoc.data.models.AnalysisStatus
import me.ondoc.data.models.AnalysisStatusModel

class AnalysisStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(model: AnalysisStatusModel) = with(itemView) {
        findViewById<TextView>(IdRes.ias_codeView).text = model.code
        findViewById<TextView>(IdRes.ias_nameView).text = model.title

        // A null parse result becomes an empty string, which selects a fixed message instead of a
        // date; with a date, an in-progress item shows the "will be ready at" text with it and any
        // other status shows the bare date.
        val date = DateTimeHelper.parseIsoDateTime(model.date)
            ?.let { DateFormats.formatDotDate(it) }
            .orEmpty()
            .let { date ->

                if (date.isEmpty()) {
                    if (model.status == AnalysisStatus.IN_PROGRESS) {
                        getString2(StringRes.deadline_is_determined)
                    } else {
                        getString2(StringRes.analysis_completed)
                    }

                } else {
                    if (model.status == AnalysisStatus.IN_PROGRESS) {
                        getString2(StringRes.will_be_ready_at, date)
                    } else {
                        date
                    }
                }
            }

        findViewById<TextView>(IdRes.ias_dateView).text = date

        // As an expression this when must cover every status, so adding a status value needs a new
        // branch returning its string and color pair.
        fun getStatus(status: AnalysisStatus) = when (status) {
            AnalysisStatus.COMPLETED -> StringRes.ready to ColorRes.feature_medicine
            AnalysisStatus.IN_PROGRESS -> StringRes.in_work to ColorRes.feature_monitoring
        }

        val (text, color) = getStatus(model.status)

        findViewById<TextView>(IdRes.ias_statusView).setText(text)
        findViewById<TextView>(IdRes.ias_statusView).setTextColor(resources.getColor(color))
    }

    class Factory {

        fun create(viewGroup: ViewGroup) = inflateView(viewGroup)
            .let { AnalysisStatusViewHolder(it) }

        private fun inflateView(parent: ViewGroup): View {
            // attachToRoot is false so RecyclerView adds the row itself; the parent is still
            // passed so the row's layout params are resolved against it.
            return LayoutInflater.from(parent.context).inflate(LayoutRes.item_analysis_status, parent, false)
        }

    }

    companion object {
        val factory = Factory()
    }
}
