/*
 * Shows med record view models in a list built on HeaderFooterAdapter, keyed by their Long id.
 * Each row holder gets the adapter itself as its callback, so a row click reaches onMedRecordClick
 * here and is then passed on to the callbacks object given at construction.
 */
package app.medrecord

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.vm.GarneZoRecordViewModel

class GarneZoRecordsAdapter(
    context: Context,
    callbacks: GarneZoRecordsCallbacks
) : HeaderFooterAdapter<GarneZoRecordViewModel, Long>(context, callbacks), GarneZoRecordsCallbacks {

    /**
     * Rows are told apart by their id property, which is the Long key type of the base adapter.
     */
    override fun getIdSelector(): (GarneZoRecordViewModel) -> Long = GarneZoRecordViewModel::id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as MedRecordViewHolder).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MedRecordViewHolder.create(inflater, parent)
    }

    override fun onMedRecordClick(
        medicalDataId: Long,
        medicalRecordId: Long,
        medRecordType: MedRecordType
    ) {
        (callbacks as GarneZoRecordsCallbacks?)?.onMedRecordClick(medicalDataId, medicalRecordId, medRecordType)
    }
}
