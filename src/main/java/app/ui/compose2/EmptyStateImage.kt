package app.ui.compose2

import androidx.annotation.DrawableRes
import me.ondoc.patient.R

/** The picture an empty list shows. */
enum class EmptyStateImage(@DrawableRes val iconRes: Int) {
    Bills(R.drawable.ic_empty_finances_invoices),
}
