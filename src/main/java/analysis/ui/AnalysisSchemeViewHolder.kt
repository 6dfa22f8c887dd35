/*
 * Shows one scheme type as a clickable title row and reports a click, with the bound model, to
 * onSelected.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setMediumFont
import me.ondoc.data.models.AnalysisSchemeTypeModel
import app.viewfinder.bindView

class AnalysisSchemeViewHolder private constructor(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): AnalysisSchemeViewHolder {
            val itemView = inflater.inflate(LayoutIds.item_analysis_scheme_type, parent, false)
            return AnalysisSchemeViewHolder(itemView)
        }
    }

    /**
     * Uses the scheme and callbacks from the latest bind; a click before any bind is ignored
     * because scheme is still null.
     */
    private val clickListener = View.OnClickListener { _ ->
        scheme?.let { callbacks?.onSelected(it) }
    }

    private var scheme: AnalysisSchemeTypeModel? = null
    private var callbacks: AnalysisSchemeCallbacks? = null

    private val titleView: TextView by bindView(ResourceIds.iast_tv_title)

    init {
        itemView.setOnClickListener(clickListener)
        // The medium font is set once here, since rows are reused across binds.
        titleView.setMediumFont()
    }

    private fun setTitle(title: String?) {
        // A null name shows as empty text rather than leaving the previous row's title in place.
        titleView.text = title ?: ""
    }

    fun bind(model: AnalysisSchemeTypeModel, callbacks: AnalysisSchemeCallbacks) {
        this.scheme = model
        this.callbacks = callbacks

        setTitle(model.name)
    }
}
