/*
 * Names the selection callbacks used for picking one MedRecordType.
 */
package app.medrecord

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.MedRecordType

interface MedRecordTypeCallbacks : SelectionCallbacks<MedRecordType>
