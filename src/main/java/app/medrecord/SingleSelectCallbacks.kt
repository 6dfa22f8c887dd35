/*
 * Names the selection callbacks for the single-choice record-type list.
 */
package app.medrecord

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.MedRecordType

interface SingleSelectCallbacks : SelectionCallbacks<MedRecordType>
