/*
 * Renders the shown state of a payment screen as a full-size column whose inner column scrolls and
 * stacks three sections in fixed order: an info block picked by the runtime type of the state's
 * paymentInfoBlock, the payment methods block, and the payment actions block. Every callback is
 * passed straight through to the child composables, and the only state kept here is the remembered
 * scroll position. PriceBlock draws one row with a localized "to pay" label and the final price
 * formatted with its currency.
 */
package payment.ui.methods

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment5.PaymentBlockState.AddingNewCardBlock
import app.payment5.PaymentBlockState.DoctorAppointmentBooking
import app.payment5.PaymentBlockState.PriceBlockState
import app.payment5.PaymentScreenState
import app.payments.cards.PaymentMethod
import compose.ext.asMoneyWithCurrency
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title2

/**
 * Hands the state's three sub-blocks to their own composables, so this function decides only the
 * layout and which info text appears.
 */
@Composable
fun PayScreenShown(
    state: PaymentScreenState.Shown,
    onCancelClicked: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onCtaButtonClicked: () -> Unit,
    onUpdateClicked: () -> Unit,
    onPaymentRulesClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    onOtherMethodsClicked: () -> Unit,
    onCardNumberUpdated: (String) -> Unit,
    onCardMonthClicked: () -> Unit,
    onCardYearClicked: () -> Unit,
    onCardCvcUpdated: (String) -> Unit,
    onCardHolderNameUpdated: (String) -> Unit,
    onSaveCardToggled: (Boolean) -> Unit,
    onPayByNewCardClicked: () -> Unit,
    onEditCardsClicked: () -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // The scroll modifier sits on the inner column, so the info, methods and actions sections
        // scroll together while the outer column just fills the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            val paymentInfo = state.paymentInfoBlock
            // AddingNewCardBlock and PriceBlockState are matched by type, DoctorAppointmentBooking
            // by equality, and any other value renders nothing above the methods block.
            when (paymentInfo) {
                is AddingNewCardBlock -> {
                    Text(
                        modifier = Modifier
                            .padding(16.dp),
                        text = stringResource(
                            if (paymentInfo.isKzSpecificTextShown) {
                                StringRes.adding_new_card_desc_kz
                            } else StringRes.adding_new_card_desc
                        ),
                        style = AppTheme.TextStyles.body()
                    )
                }

                is PriceBlockState -> PriceBlock(paymentInfo)
                DoctorAppointmentBooking -> {
                    Text(
                        modifier = Modifier
                            .padding(16.dp),
                        text = stringResource(StringRes.booking_add_card_desc),
                        style = AppTheme.TextStyles.body()
                    )
                }
                else -> {}
            }

            // Arguments are positional, and many callbacks share the type () -> Unit, so
            // reordering them would still compile but would connect the wrong handlers.
            PaymentMethodsBlock(
                state.paymentMethodsBlock,
                onPaymentMethodSelected,
                onOtherMethodsClicked,
                onCardNumberUpdated,
                onCardMonthClicked,
                onCardYearClicked,
                onCardCvcUpdated,
                onCardHolderNameUpdated,
                onSaveCardToggled,
                onPayByNewCardClicked,
                onEditCardsClicked,
            )

            // Same positional wiring as above: the order must match the parameters of
            // paymentActionsBlock.
            paymentActionsBlock(
                state.paymentActionsBlock,
                onCtaButtonClicked,
                onUpdateClicked,
                onCancelClicked,
                onPaymentRulesClicked,
                onSkipClicked,

            )

        }
    }

}

@Composable
fun PriceBlock(
    state: PriceBlockState
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(
            top = 16.dp,
        )) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // weight(1f) lets the label take all width left over in the row, which pushes the
            // price text to the trailing edge.
            Text(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f),
                text = "${stringResource(StringRes.to_pay)}:",
                style = AppTheme.TextStyles.title2()
            )

            Text(
                text = state.finalPrice.asMoneyWithCurrency(),
                style = AppTheme.TextStyles.title2()
            )
        }
    }
}
