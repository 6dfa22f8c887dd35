/*
 * Wraps an already inflated time sheet view in its binding.
 */
package app.doctor.selection

import android.view.View
import bindings.TimeSheetBinding

object TimeSheetBinder : (View) -> TimeSheetBinding {
    override fun invoke(view: View) = TimeSheetBinding.bind(view)
}
