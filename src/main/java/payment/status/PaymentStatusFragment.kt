/*
 * Shows the paid amount read from the fragment arguments, formatted through a price string
 * resource. Pressing the button closes the hosting activity.
 */
package payment.status

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.extensions.finishActivity
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.viewfinder.bindView
import strings.StringRes

class PaymentStatusFragment : ToolbarFragment() {

    private val paymentStatusAmount: TextView by bindView(ResourceIds.payment_status_amount)

    private val paymentStatusBtn: Button by bindView(ResourceIds.payment_status_btn)

    override val layoutResId: Int = LayoutIds.activity_payment_status

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This key must match the one the caller puts into the arguments bundle. A missing bundle
        // or key yields null, which is passed to the format unchanged.
        val paymentAmount = arguments?.getString("extra::payment_amount")
        paymentStatusAmount.text = getString(StringRes.price_with_currency_preformatted, paymentAmount)
        paymentStatusBtn.setOnClickListener { finishActivity() }
    }
}
