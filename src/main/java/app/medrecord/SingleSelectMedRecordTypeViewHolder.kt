/*
 * One cell of the record type filter row. The private constructor means it can only be created
 * through FACTORY.create. Selection is shown through TextView.isSelected, which drives any
 * selected-state colours the layout defines.
 */
package app.medrecord

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources2.LayoutIds
import app.ui.ext.context
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.getGarneZoRecordFilterName

/**
 * One filter in the record type row: shows the type's name and marks the selected one.
 */
class SingleSelectMedRecordTypeViewHolder private constructor(view: View) : SelectableViewHolder<MedRecordType>(view) {

    private val textLabel: TextView by holderView(android.R.id.text1)

    /**
     * UNKNOWN is the default, so model is never null before bind runs.
     */
    override var model: MedRecordType = MedRecordType.UNKNOWN

    override fun setSelected2(isSelected: Boolean) {
        textLabel.isSelected = isSelected
    }

    fun bind(model: MedRecordType?) {
        // A null type becomes UNKNOWN. The label is then read from the stored model, so the text
        // and the model always agree.
        this.model = model ?: MedRecordType.UNKNOWN
        textLabel.text = this.model.getGarneZoRecordFilterName(context)
    }

    companion object FACTORY {

        /**
         * attachToRoot is false because the RecyclerView adds the item view itself; a view that
         * already had a parent could not be added again.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): SingleSelectMedRecordTypeViewHolder =
                SingleSelectMedRecordTypeViewHolder(inflater.inflate(LayoutIds.item_medrecord_type, parent, false))
    }
}
