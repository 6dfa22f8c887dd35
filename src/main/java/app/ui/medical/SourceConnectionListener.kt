/*
 * Callbacks a host implements to receive the choice made in SourceConnectionDialog.
 */
package app.ui.medical

import me.ondoc.data.models.MedRecordType

interface SourceConnectionListener {
    fun onNewRecordSelected(type: MedRecordType)
    fun onExistingRecordSelected(type: MedRecordType)
}
