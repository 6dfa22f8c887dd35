/*
 * Shows the CloudPayments 3-D Secure dialog for the data passed to the host activity and turns the
 * dialog's callback into the activity result. onViewCreated reads the
 * CloudPayments3DsRequiredModel extra, builds the dialog and targets it at this fragment. Each of
 * the two listener methods then sets a result under "THREE_DS_RESPONSE" carrying a
 * ConfirmationResult and finishes the activity.
 */
package me.ondoc.patient.features.finances.payment.ui.cloudpayments

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.intent.intentWithExtras
import app.payment.models.CloudPayments3DsRequiredModel
import app.payment.models.Confirm3DSecurityBody
import me.ondoc.patient.features.finances.payment.R
import me.ondoc.patient.features.finances.payment.databinding.LayoutCardConfirmBinding
import screen.navigation.BindingScreen
import ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment

class CloudPayments3DSecureConfirmFragment: BindingScreen<LayoutCardConfirmBinding, Parcelable>(R.layout.layout_card_confirm, LayoutCardConfirmBinding::bind),
    ThreeDsDialogFragment.ThreeDSDialogListener {

    override fun onAuthorizationCompleted(md: String, paRes: String) {
        with(requireActivity()) {
            // Confirm3DSecurityBody takes paRes first and md second, the reverse of the callback's
            // parameter order.
            setResult(Activity.RESULT_OK, intentWithExtras(
                "THREE_DS_RESPONSE" to ConfirmationResult.Success(
                    Confirm3DSecurityBody(paRes, md)
                )
            ))
            finish()
        }
    }

    override fun onAuthorizationFailed(error: String?) {
        with(requireActivity()) {
            setResult(Activity.RESULT_CANCELED, intentWithExtras(
                "THREE_DS_RESPONSE" to ConfirmationResult.Failure(error ?: "")
            ))
            finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val intent = requireActivity().intent
        val requiredArgs = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("THREE_DS_EXTRA_KEY", CloudPayments3DsRequiredModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<CloudPayments3DsRequiredModel>("THREE_DS_EXTRA_KEY")
        }
        checkNotNull(requiredArgs) { "No required Parcelable for key: THREE_DS_EXTRA_KEY in the intent: $intent" }

        val fragment = ThreeDsDialogFragment.newInstance(
            requiredArgs.acsUrl,
            requiredArgs.paReq,
            requiredArgs.acqTransactionId.toString()
        ).apply {
            // Makes this fragment, which implements ThreeDSDialogListener, the dialog's target
            // fragment.
            setTargetFragment(this@CloudPayments3DSecureConfirmFragment, 1)
        }
        // After recreation the fragment manager restores the dialog that was already shown, so
        // showing it again would stack a duplicate.
        if (savedInstanceState == null) fragment.show(parentFragmentManager, null)
    }

    companion object
}
