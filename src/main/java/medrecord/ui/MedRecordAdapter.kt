/*
 * Lists medical records and an add-button row, acting itself as the callbacks its holders receive
 * and forwarding refresh, selection and clicks to the callbacks given at construction.
 */
package medrecord.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalGarneZoRecordModel

internal class MedRecordAdapter(
    context: Context,
    callbacks: MedRecordAdapterCallbacks,
    val isEditing: Boolean
) : HeaderFooterAdapter<LocalGarneZoRecordModel, Long>(context, callbacks),
    MedRecordAdapterCallbacks {

    /**
     * Starts as isEditing but may change; it decides the footer only, while record holders keep
     * the layout chosen from isEditing.
     */
    var editable: Boolean = isEditing

    private var medRecordType: MedRecordType = MedRecordType.TREATMENT_PLAN

    override fun getIdSelector(): (LocalGarneZoRecordModel) -> Long = { it.id }

    override fun refresh() {
        adapterCallbacks?.refresh()
    }

    override fun onRecordSelected(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
        adapterCallbacks?.onRecordSelected(medicalDataId, medicalRecordId, medRecordType)
    }


    override fun hasFooterItem(): Boolean {
        return editable
    }

    override fun onRecordClicked(model: LocalGarneZoRecordModel) {
        adapterCallbacks?.onRecordClicked(model)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddIndicatorViewHolder -> holder.bind(medRecordType, this)
            is MedRecordViewHolder -> {
                val item = getItem(position)
                holder.bind(item, this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -2 -> AddIndicatorViewHolder.create(inflater, parent)
            else -> MedRecordViewHolder.create(inflater, parent, isEditing)
        }
    }

    val adapterCallbacks: MedRecordAdapterCallbacks?
        get() = super.callbacks as MedRecordAdapterCallbacks?

    fun setMedRecordType(medRecordType: MedRecordType) {
        this.medRecordType = medRecordType
        // A full rebind lets the add button pick up the new title.
        notifyDataSetChanged()
    }

}
