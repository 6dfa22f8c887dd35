/*
 * Inflates a new time sheet binding with no parent, so its root stays unattached.
 */
package app.doctor.selection

import android.view.LayoutInflater
import bindings.TimeSheetBinding

object TimeSheetInflater : (LayoutInflater) -> TimeSheetBinding {
    override fun invoke(layoutInflater: LayoutInflater) = TimeSheetBinding.inflate(layoutInflater, null, false)
}
