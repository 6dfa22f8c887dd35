/*
 * Renders the payment rules screen with Compose. PaymentRulesScreen picks a description string
 * resource from the destination's payment type and from whether its currency is KZT. It draws a
 * navigation bar whose close button navigates back, then passes that resource to PaymentRulesBody.
 * The body scrolls and shows a title, the description as HTML and, when bank details exist,
 * ContactsSection. ContactsSection lists contacts and requisites through InfoSection and merges
 * the tax and registration numbers into one selectable line, with the KZT flag passed down
 * unchanged from the screen.
 */
package finances.payment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.merchant.model.BankDetailsModel
import app.navigation.destinations.Destinations
import app.ui.compose2.HtmlText
import me.ondoc.data.models.Currency
import app.nav.navigationInject as rememberRouter
import androidx.compose.foundation.layout.navigationBarsPadding
import app.navigation4.NavigationBar
import app.navigation4.closeButton as rememberCloseButton
import resources.R
import ui.kit.input.AppTheme
import ui.kit.input.fieldLabel
import ui.kit.input.fieldValue
import ui.kit.input.headline
import ui.kit.input.sectionTitle

/**
 * Both section headers are always drawn, even when every InfoSection under them hides itself
 * because its value is blank.
 */
@Composable
public fun ContactsSection(
    bankDetails: BankDetailsModel,
    isKz: Boolean,
) {
    Text(
        text = stringResource(R.string.payment_rules_contacts) + ":",
        modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
        style = AppTheme.Typography.sectionTitle(),
    )
    InfoSection(R.string.payment_rules_actual_address, bankDetails.actualAddress.trim())
    InfoSection(R.string.payment_rules_email, bankDetails.email)
    InfoSection(R.string.payment_rules_phone, bankDetails.phone)
    Text(
        text = stringResource(R.string.payment_rules_requisites) + ":",
        modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
        style = AppTheme.Typography.sectionTitle(),
    )
    // A null title puts a 12 dp spacer in place of a label, so the company name sits under the
    // requisites header with no caption.
    InfoSection(null, bankDetails.companyName)
    InfoSection(R.string.payment_rules_legal_address, bankDetails.legalAddress)
    // For KZT the tax number is dropped entirely; otherwise it gets its label as a prefix when the
    // field is non-null.
    val tax =
        if (!isKz) {
            bankDetails.taxIdentificationNumber?.let {
                stringResource(R.string.payment_rules_tax) + " " + it
            }
        } else {
            null
        }
    val regNumber =
        bankDetails.primaryStateRegistrationNumber?.let {
            // The same registration field is labelled with the BIN string for KZT and with the
            // registration number string otherwise.
            stringResource(if (isKz) R.string.payment_rules_bin else R.string.payment_rules_reg_number) + " " + it
        }
    // Example: a tax part "A 1" and a registration part "B 2" join to "A 1 / B 2"; with only one
    // part there is no separator; with neither the result is empty and the check below shows
    // nothing.
    val taxRegNumber =
        listOfNotNull(tax, regNumber)
            .joinToString(" / ")
    if (!taxRegNumber.isBlank()) {
        SelectionContainer {
            Text(
                text = taxRegNumber,
                modifier = Modifier.padding(top = 4.dp).padding(horizontal = 16.dp),
                style = AppTheme.Typography.fieldValue(),
            )
        }
    }
}

/**
 * Shows one optional label and a selectable value; title is a string resource id.
 */
@Composable
public fun InfoSection(
    title: Int?,
    value: String?,
) {
    // A null, empty or whitespace-only value renders nothing, not even its label or spacer, so
    // missing fields leave no gap.
    if (value.isNullOrBlank()) return
    if (title != null) {
        Text(
            text = stringResource(title) + ":",
            modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp),
            style = AppTheme.Typography.fieldLabel(),
        )
    } else {
        Spacer(Modifier.height(12.dp))
    }
    SelectionContainer {
        // The isNullOrBlank check above smart-casts value to non-null here, so trim needs no null
        // handling.
        Text(
            text = value.trim(),
            modifier = Modifier.padding(top = 4.dp).padding(horizontal = 16.dp),
            style = AppTheme.Typography.fieldValue(),
        )
    }
}

@Composable
public fun PaymentRulesScreen(destination: Destinations.ReducerScope.PaymentRules) {
    // Only KZT selects the Kazakh variant; every other currency uses the default strings.
    val isKz = destination.currency == Currency.KZT
    // Example: type SBER with currency KZT yields the sberbank_description_kz resource.
    val description =
        when (destination.type) {
            Destinations.ReducerScope.PaymentRules.PaymentType.CLOUD_PAYMENTS -> {
                if (isKz) {
                    R.string.payment_rules_cloudpayments_description_kz
                } else {
                    R.string.payment_rules_cloudpayments_description
                }
            }

            Destinations.ReducerScope.PaymentRules.PaymentType.SBER -> {
                if (isKz) {
                    R.string.payment_rules_sberbank_description_kz
                } else {
                    R.string.payment_rules_sberbank_description
                }
            }
        }
    Box {
        Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
            // The router is obtained during composition and captured by the close button's lambda,
            // which calls navigateBack when tapped.
            val router = rememberRouter()
            AppTheme.Components.NavigationBar(
                stringResource(R.string.payment_rules),
                rememberCloseButton(
                    onClick = { router.navigateBack() },
                ),
            )
            PaymentRulesBody(description, destination.bankDetails, isKz)
        }
    }
}

/** The rules text of the gateway, then the contacts and requisites; also shown by PaymentRulesFragment. */
@Composable
public fun PaymentRulesBody(
    description: Int,
    bankDetails: BankDetailsModel?,
    isKz: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(
            text = stringResource(R.string.payment_rules_cloudpayments_title),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).padding(horizontal = 16.dp),
            style = AppTheme.Typography.headline(),
        )
        // The update block sets the big body text style on the view that renders the HTML.
        HtmlText(
            htmlText = stringResource(description),
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp).padding(horizontal = 16.dp),
            update = { setTextAppearance(R.style.UiKit_BodyBig) },
        )
        // With null bank details only the title and description appear.
        bankDetails?.let {
            ContactsSection(it, isKz)
        }
        Spacer(Modifier.height(16.dp))
    }
}
