/*
 * Shows one analysis indicator row. The factory inflates the row layout and wraps it, and bind
 * copies a model's title, value, normal range, unit and comment into the row's text views.
 */
package app.ui.analysis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import javax.security.auth.Destroyable
import me.ondoc.data.models.AnalysisIndicatorDetailsModel
import resources.R
import app.viewfinder.holderView

/**
 * The constructor is private, so holders are built only through Factory.create with the matching
 * layout.
 */
internal class AnalysisIndicatorViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView), Destroyable {

    private val titleView by holderView<TextView>(R.id.iaid_tv_title)
    private val valueView by holderView<TextView>(R.id.iaid_tv_value)
    val normalView by holderView<TextView>(R.id.iaid_tv_normal)
    val unitView by holderView<TextView>(R.id.iaid_tv_unit)
    private val commentView by holderView<TextView>(R.id.iaid_tv_comment)

    /**
     * The title font is set once per holder, not on every bind.
     */
    init {
        titleView.setMediumFont()
    }

    /**
     * Null fields become empty text so that a recycled row never keeps the previous model's
     * values, while the title goes through setTextOrHide instead.
     */
    fun bind(model: AnalysisIndicatorDetailsModel) {
        titleView.setTextOrHide(model.title)
        valueView.text = model.value ?: ""
        normalView.text = model.normal ?: ""
        unitView.text = model.unit ?: ""
        commentView.text = model.comment ?: ""
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): AnalysisIndicatorViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val itemView = inflater.inflate(R.layout.item_analysis_indicator_details, parent, false) as View
            return AnalysisIndicatorViewHolder(itemView)
        }
    }

}
