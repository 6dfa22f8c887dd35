// Stands in for CloudPayments' ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment (the SDK is not
// served). The bank's 3-D Secure page can't be reached here, so the check always fails: the payment
// stays unpaid.
package ru.cloudpayments.sdk.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ThreeDsDialogFragment : DialogFragment() {

    interface ThreeDSDialogListener {
        fun onAuthorizationCompleted(md: String, paRes: String)
        fun onAuthorizationFailed(error: String?)
    }

    override fun onStart() {
        super.onStart()
        @Suppress("DEPRECATION")
        val listener = (targetFragment ?: activity) as? ThreeDSDialogListener
        dismissAllowingStateLoss()
        listener?.onAuthorizationFailed("3-D Secure is not available")
    }

    companion object {
        fun newInstance(acsUrl: String, paReq: String, md: String) = ThreeDsDialogFragment().apply {
            arguments = Bundle().apply {
                putString("acs_url", acsUrl)
                putString("pa_req", paReq)
                putString("md", md)
            }
        }
    }
}
