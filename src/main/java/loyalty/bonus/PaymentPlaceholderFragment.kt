/*
 * Shows a fixed placeholder layout inside a toolbar fragment.
 */
package loyalty.bonus

import app.di.payments.R
import app.ui.ToolbarFragment

class PaymentPlaceholderFragment : ToolbarFragment() {

    override val layoutId: Int = R.layout.fragment_payment_placeholder

}
