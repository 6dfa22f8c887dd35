/*
 * List row holder for a record that shows its creation date and reports row clicks to selection
 * callbacks with the record id. bind stores the id and callbacks, then bindModel fills the views;
 * subclasses extend bindModel to fill the value.
 */
package app.veltaro.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.resources2.ResourceIds
import app.ui.ext.setBoldFont
import app.viewfinder.holderView
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.VeltaRoRealmObject

abstract class IndicatorViewHolder<Model : VeltaRoRealmObject>(root: View) : RecyclerView.ViewHolder(root) {

    val dateTimeView by holderView<TextView>(ResourceIds.imi_tv_date)

    val valueView by holderView<TextView>(ResourceIds.imi_tv_value)

    /**
     * One listener is set on the root once and reads the holder's current id at click time, so
     * rebinding needs no new listener.
     */
    private val clickListener = View.OnClickListener { view -> onItemClick(this, view) }

    private var callbacks: SelectionCallbacks<in Long>? = null
    /**
     * Before the first bind the id is -1 and callbacks are null, so a click does nothing.
     */
    private var itemId: Long = -1

    init {
        root.setOnClickListener(clickListener)
        dateTimeView.setBoldFont()
        valueView.setBoldFont()
    }

    fun bindDate(date: String) {
        val dateTime = DateTimeHelper.instance.parseIsoDateTime(date)
        // A date that fails to parse clears the text.
        dateTimeView.text = dateTime?.let(DateFormats::formatDotDateTime)
    }

    open fun bind(model: Model, callbacks: SelectionCallbacks<in Long>) {
        itemId = model.id
        this.callbacks = callbacks
        bindModel(model)
    }

    open fun bindModel(model: Model) {
        bindDate(model.creationTime)
    }

    companion object {
        fun <Model : VeltaRoRealmObject> onItemClick(holder: IndicatorViewHolder<Model>, view: View) {
            holder.callbacks?.onSelected(holder.itemId)
        }
    }
}
