/*
 * Wraps an already inflated appointment type sheet view in its binding.
 */
package app.doctor.selection

import android.view.View
import bindings.AppointmentTypeSheetBinding

object TypeSheetBinder : (View) -> AppointmentTypeSheetBinding {
    override fun invoke(view: View) = AppointmentTypeSheetBinding.bind(view)
}
