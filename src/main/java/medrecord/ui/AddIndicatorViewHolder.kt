/*
 * RecyclerView row holding one add button whose label comes from the bound record type. A click
 * calls refresh on whichever listener the last bind stored, and destroy drops that listener.
 */
package medrecord.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.events.edit.RefreshListener
import app.resources2.R
import app.ui.ext.context
import app.viewfinder.holderView
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.getAddNewTitle

internal class AddIndicatorViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    private val button by holderView<Button>(R.id.btn_add)

    var callbacks: RefreshListener? = null

    init {
        // Fails when the button has no layout params
        button.layoutParams as ViewGroup.LayoutParams
        // The listener is read at click time, so a later bind or destroy retargets it without
        // registering again.
        button.setOnClickListener { callbacks?.refresh() }
    }

    fun bind(medRecordType: MedRecordType, callbacks: RefreshListener) {
        this.callbacks = callbacks
        button.text = medRecordType.getAddNewTitle(context)
    }

    override fun destroy() {
        // Clicks after this do nothing until the next bind.
        callbacks = null
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): AddIndicatorViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val view = inflater.inflate(R.layout.item_add_indicator, parent, false)
            return AddIndicatorViewHolder(view)
        }
    }
}
