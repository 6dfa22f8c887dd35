/*
 * Callbacks for the record list: selection by ids and type, record clicks and refresh, each a
 * no-op by default so implementers override only what they use.
 */
package medrecord.ui

import app.events.edit.RefreshListener
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalGarneZoRecordModel

interface MedRecordAdapterCallbacks : SelectionCallbacks<Long>, RefreshListener {

    fun onRecordSelected(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {}

    fun onRecordClicked(model: LocalGarneZoRecordModel) {}

    override fun refresh() {}
}
