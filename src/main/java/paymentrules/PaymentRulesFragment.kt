/*
 * Shows one transaction's payment rules in Compose. The TransactionInfo from the arguments
 * supplies the gateway, which picks the rules text, and the merchant's currency, which picks the
 * KZ wording. The merchant's bank details are turned into a BankDetailsModel for the requisites.
 * The activity title is set each time the view is created.
 */
package paymentrules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.merchant.model.BankDetailsModel
import app.socket2.PaymentGateways
import finances.payment.ui.PaymentRulesBody
import me.ondoc.data.models.CurrencyType
import me.ondoc.patient.data.models.TransactionInfo
import resources.R

/**
 * The payment rules of the transaction's gateway (KZ wording for KZT merchants), then the
 * merchant's contacts and requisites when it has bank details. PaymentRulesActivity passes the
 * TransactionInfo and shows the title in its toolbar.
 */
class PaymentRulesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fails when the argument is missing, either in requireArguments or in the cast of null to
        // the non-null type.
        val transactionInfo = requireArguments().getSerializable("extra::very_important_data") as TransactionInfo
        val merchant = transactionInfo.merchantSettings
        val isKz = merchant.currency == CurrencyType.KZT
        // Used as an expression with no else branch, so it must cover every gateway value; a new
        // gateway needs a branch here.
        val description = when (transactionInfo.gateway) {
            PaymentGateways.Gateway.CLOUDPAYMENTS ->
                if (isKz) R.string.payment_rules_cloudpayments_description_kz else R.string.payment_rules_cloudpayments_description
            PaymentGateways.Gateway.SBERBANK ->
                if (isKz) R.string.payment_rules_sberbank_description_kz else R.string.payment_rules_sberbank_description
        }
        // Null bank details give a null model. Missing addresses and company name become empty
        // strings; email, phone and the tax and registration numbers pass through unchanged.
        val bankDetails = merchant.bankDetails?.let {
            BankDetailsModel(
                it.actualAddress.orEmpty(), it.legalAddress.orEmpty(), it.email, it.phone,
                it.companyName.orEmpty(), it.taxIdentificationNumber, it.primaryStateRegistrationNumber,
            )
        }
        requireActivity().setTitle(R.string.payment_rules)
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than the
            // fragment's, so each onCreateView builds a fresh one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { PaymentRulesBody(description, bankDetails, isKz) }
        }
    }
}
