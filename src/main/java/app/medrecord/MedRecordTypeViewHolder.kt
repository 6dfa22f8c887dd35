/*
 * Renders one MedRecordType as a text row and reports taps on it. bind stores the type and
 * callbacks, and the click listener attached in init reads them at click time. Before bind runs,
 * and whenever the bound type is UNKNOWN, taps do nothing.
 */
package app.medrecord

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.ui.ext.context
import app.ui.ext.setTextOrHide
import app.viewfinder.holderView
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.getUiTypeName

class MedRecordTypeViewHolder private constructor(
    view: View
) : RecyclerView.ViewHolder(view) {

    private val textLabel: TextView by holderView(android.R.id.text1)

    private var callbacks: MedRecordTypeCallbacks? = null

    private var recordType: MedRecordType = MedRecordType.UNKNOWN

    private fun onItemClick(view: View?) {
        if (recordType != MedRecordType.UNKNOWN) {
            callbacks?.onSelected(recordType)
        }
    }

    fun bind(model: MedRecordType, callbacks: MedRecordTypeCallbacks) {
        this.recordType = model
        // The callbacks are replaced on every bind, so a recycled holder reports to whichever
        // caller bound it last.
        this.callbacks = callbacks

        textLabel.setTextOrHide(recordType.getUiTypeName(context))
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): MedRecordTypeViewHolder =
                MedRecordTypeViewHolder(inflater.inflate(LayoutIds.item_medrecord_type, parent, false))
    }

    init {
        itemView.setOnClickListener(::onItemClick)
    }
}
