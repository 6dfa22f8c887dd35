/*
 * Wraps an already inflated sort sheet view in its binding.
 */
package app.doctor.selection

import android.view.View
import bindings.SortSheetBinding

object SortSheetBinder : (View) -> SortSheetBinding {
    override fun invoke(view: View) = SortSheetBinding.bind(view)
}
