/*
 * Inflates a new sort sheet binding with no parent, so its root stays unattached.
 */
package app.doctor.selection

import android.view.LayoutInflater
import bindings.SortSheetBinding

object SortSheetInflater : (LayoutInflater) -> SortSheetBinding {
    override fun invoke(layoutInflater: LayoutInflater) = SortSheetBinding.inflate(layoutInflater, null, false)
}
