/*
 * Inflates a new appointment type sheet binding with no parent, leaving its root unattached.
 */
package app.doctor.selection

import android.view.LayoutInflater
import bindings.AppointmentTypeSheetBinding

object TypeSheetInflater : (LayoutInflater) -> AppointmentTypeSheetBinding {
    override fun invoke(layoutInflater: LayoutInflater) = AppointmentTypeSheetBinding.inflate(layoutInflater, null, false)
}
