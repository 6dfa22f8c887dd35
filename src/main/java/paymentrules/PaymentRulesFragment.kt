package paymentrules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.merchant.model.BankDetailsModel
import app.socket2.PaymentGateways
import app.ui.compose2.HtmlText
import finances.payment.ui.ContactsSection
import me.ondoc.data.models.CurrencyType
import me.ondoc.patient.data.models.TransactionInfo
import resources.R
import ui.kit.input.AppTheme
import ui.kit.input.headline

/**
 * The payment rules of the transaction's gateway (KZ wording for KZT merchants), then the
 * merchant's contacts and requisites when it has bank details. PaymentRulesActivity passes the
 * TransactionInfo and shows the title in its toolbar.
 */
class PaymentRulesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val transactionInfo = requireArguments().getSerializable("extra::very_important_data") as TransactionInfo
        val merchant = transactionInfo.merchantSettings
        val isKz = merchant.currency == CurrencyType.KZT
        val description = when (transactionInfo.gateway) {
            PaymentGateways.Gateway.CLOUDPAYMENTS ->
                if (isKz) R.string.payment_rules_cloudpayments_description_kz else R.string.payment_rules_cloudpayments_description
            PaymentGateways.Gateway.SBERBANK ->
                if (isKz) R.string.payment_rules_sberbank_description_kz else R.string.payment_rules_sberbank_description
        }
        val bankDetails = merchant.bankDetails?.let {
            BankDetailsModel(
                it.actualAddress.orEmpty(), it.legalAddress.orEmpty(), it.email, it.phone,
                it.companyName.orEmpty(), it.taxIdentificationNumber, it.primaryStateRegistrationNumber,
            )
        }
        requireActivity().setTitle(R.string.payment_rules)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                    Text(
                        text = stringResource(R.string.payment_rules_cloudpayments_title),
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp).padding(horizontal = 16.dp),
                        style = AppTheme.Typography.headline(),
                    )
                    HtmlText(
                        htmlText = stringResource(description),
                        modifier = Modifier.fillMaxWidth().padding(top = 32.dp).padding(horizontal = 16.dp),
                        update = { setTextAppearance(R.style.UiKit_BodyBig) },
                    )
                    bankDetails?.let { ContactsSection(it, isKz) }
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
