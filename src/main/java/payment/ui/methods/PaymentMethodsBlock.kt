/*
 * Renders a payment-options block that shows either a form for paying by a new card or a list of
 * saved payment methods, depending on which PayOptionsState subtype it receives.
 * PaymentMethodsBlock is the public entry point; it crossfades between the private PayByNewCard
 * and PaymentMethodsList layouts and hands each only the callbacks it uses. The list draws one row
 * per item, either a selectable method with a radio button or a shimmering placeholder. Nothing
 * here holds state: every tap, toggle or text change leaves through a callback, and the UI changes
 * only when the caller passes a new state.
 */
package payment.ui.methods

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finances.ui.PaymentMethodLayout
import app.payment5.OptionalityState
import app.payment5.PayOptionsState
import app.payment5.PaymentMethodListItem
import app.payments.cards.PaymentMethod
import app.resources.R
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.textButtonPadding as TextButtonVerticalPadding
import app.ui.compose2.TextButtonWithRipple
import ui.kit.input.AppTheme
import ui.kit.input.RadioButton
import ui.kit.input.Switch
import ui.kit.input.body
import ui.kit.input.skeleton
import ui.kit.input.textGrey
import ui.kit.input.title2
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.rippleClickable
import shimmer.createShimmerTheme
import com.valentinilk.shimmer.ShimmerBounds

/**
 * Has no container of its own, so its header row, card section and save-card section stack
 * directly inside the Column of PaymentMethodsBlock.
 */
@Composable
private fun PayByNewCard(
    state: PayOptionsState.PayByNewCard,
    onOtherMethodsClicked: () -> Unit,
    onCardNumberUpdated: (String) -> Unit,
    onCardMonthClicked: () -> Unit,
    onCardYearClicked: () -> Unit,
    onCardCvcUpdated: (String) -> Unit,
    onCardHolderNameUpdated: (String) -> Unit,
    onSaveCardToggled: (Boolean) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Title and Spacer take the same weight, so the "another payment method" button stays
        // pushed to the end whether or not the title is shown.
        if (state.isNewCardTitleShown) {
            // Vertical padding is textButtonPadding plus the 12.dp the button gets outside,
            // keeping title and button text at matching heights when both appear.
            Text(
                text = stringResource(R.string.new_card),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .padding(vertical = TextButtonVerticalPadding + 12.dp)
                    .weight(1f)
                    .fillMaxWidth(),
                style = AppTheme.Typography.title2()
            )
        } else {
            Spacer(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
            )
        }
        // Without this flag the header row can end up holding only the Spacer, leaving the user no
        // way back to the method list from here.
        if (state.canSwitchToPaymentMethodList) {
            TextButtonWithRipple(
                text = stringResource(R.string.another_payment_method),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .padding(vertical = 12.dp),
                onClick = onOtherMethodsClicked,
            )
        }
    }

    // CardInput receives all five field callbacks, the SberPay state gets only its own state, and
    // any other card state draws nothing.
    when (val cardState = state.paymentCardState) {
        is PayOptionsState.PayByNewCard.PaymentCardState.CardInput -> CardInput(
            cardState,
            onCardNumberUpdated,
            onCardMonthClicked,
            onCardYearClicked,
            onCardCvcUpdated,
            onCardHolderNameUpdated,
        )

        is PayOptionsState.PayByNewCard.PaymentCardState.PayBySberPay -> PayBySberPay(cardState)
        else -> {}
    }

    // Optional shows a switch, Required shows either the hold-and-return notice or a 16.dp gap,
    // and any other requirement draws nothing, not even spacing.
    when (val save = state.saveCardRequirement) {
        is OptionalityState.Optional -> {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.save_card_for_purchases),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    style = AppTheme.Typography.body(AppTheme.Colors.textGrey)
                )
                // The switch shows save.isSelected from state, so it flips only after the caller
                // handles onSaveCardToggled and supplies an updated state.
                AppTheme.Components.Switch(
                    checked = save.isSelected,
                    onSelected = { onSaveCardToggled(it) },
                )
            }
        }

        is OptionalityState.Required -> {
            if (save.showHoldAndReturnMessage) {
                Text(
                    text = stringResource(R.string.booking_add_card_hold),
                    modifier = Modifier.padding(16.dp),
                    style = AppTheme.Typography.body(AppTheme.Colors.textGrey)
                )
            } else {
                Spacer(Modifier.height(16.dp))
            }
        }

        else -> {}
    }
}

/**
 * Shares its name with the imported item type; Kotlin tells them apart because one is used as a
 * type and the other is called as a function.
 */
@Composable
private fun PaymentMethodListItem(
    item: PaymentMethodListItem,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    shimmerState: Shimmer,
) {
    when (item) {
        is PaymentMethodListItem.PaymentMethodWithSelection -> {
            // Both the whole 64.dp row and the radio button report the same method, so a tap
            // anywhere on the row selects it.
            Row(
                modifier = Modifier
                    .height(64.dp)
                    .rippleClickable { onPaymentMethodSelected(item.paymentMethod) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                PaymentMethodLayout(item.paymentMethod)
                AppTheme.RadioButton(
                    selected = item.isSelected,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = { onPaymentMethodSelected(item.paymentMethod) },
                )
            }
        }

        // Matched without "is", so the placeholder is a single object rather than a class with
        // per-item data.
        PaymentMethodListItem.PaymentMethodPlaceholder -> {
            Row(
                modifier = Modifier
                    .shimmer(shimmerState)
                    .padding(start = 16.dp, end = 18.dp)
                    .height(64.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PaymentMethodPlaceholderContent()
            }
        }

        else -> {}
    }
    // Runs after the when, so every item, including an unmatched subtype that draws nothing else,
    // is followed by a divider inset 56.dp from the start.
    ListDividerLayout(
        modifier = Modifier
            .padding(start = 56.dp),
    )
}

@Composable
private fun PaymentMethodsList(
    state: PayOptionsState.PaymentMethodsList,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onPayByNewCardClicked: () -> Unit,
    onEditCardsClicked: () -> Unit,
) {
    Text(
        text = stringResource(R.string.payment_methods),
        modifier = Modifier.padding(horizontal = 16.dp),
        style = AppTheme.Typography.body()
    )

    // Divider above the first item, so together with the one after each item every row is bounded
    // on both sides.
    ListDividerLayout(
        modifier = Modifier
            .padding(start = 56.dp, top = 16.dp),
    )
    // rememberShimmer is called once per item inside the loop, so each row owns its own shimmer;
    // with ShimmerBounds.View each animates across its own row bounds.
    state.paymentMethods.forEach {
        PaymentMethodListItem(
            it,
            onPaymentMethodSelected,
            rememberShimmer(ShimmerBounds.View, createShimmerTheme(AppTheme.Colors.skeleton))
        )
    }

    // The edit button is always shown, while the new-card button depends on canPayWithNewCard.
    TextButtonWithRipple(
        text = stringResource(R.string.edit_saved_cards),
        modifier = Modifier.padding(start = 12.dp, top = 12.dp),
        onClick = onEditCardsClicked,
    )
    if (state.canPayWithNewCard) {
        TextButtonWithRipple(
            text = stringResource(R.string.pay_by_new_card),
            modifier = Modifier.padding(start = 12.dp, top = 12.dp),
            onClick = onPayByNewCardClicked,
        )
    }
    // Closing 16.dp gap so the last button does not sit against whatever follows the block.
    Spacer(Modifier.height(16.dp))
}

@Composable
fun PaymentMethodsBlock(
    blockState: PayOptionsState,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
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
    // contentKey by class means typing a card number, a new PayByNewCard instance, recomposes in
    // place, while switching to PaymentMethodsList fades and animateContentSize eases the height
    // change.
    updateTransition(targetState = blockState, label = null).Crossfade(
        modifier = Modifier.animateContentSize(),
        // Crossfade only when the kind of state changes, not on every update
        contentKey = { it::class },
    ) { state ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Uses the crossfade's own state rather than blockState, so the outgoing layout keeps
            // drawing the state it had while it fades out.
            when (state) {
                is PayOptionsState.PayByNewCard -> PayByNewCard(
                    state,
                    onOtherMethodsClicked,
                    onCardNumberUpdated,
                    onCardMonthClicked,
                    onCardYearClicked,
                    onCardCvcUpdated,
                    onCardHolderNameUpdated,
                    onSaveCardToggled
                )

                is PayOptionsState.PaymentMethodsList -> PaymentMethodsList(
                    state,
                    onPaymentMethodSelected,
                    onPayByNewCardClicked,
                    onEditCardsClicked,
                )

                else -> {}
            }
        }
    }
}

/** The grey icon and title of a method row, shimmering while the methods load. */
@Composable
private fun RowScope.PaymentMethodPlaceholderContent() {
    // A 24.dp rounded square in the skeleton colour where a method's icon would sit.
    Box(Modifier.size(24.dp).background(AppTheme.Colors.skeleton(), RoundedCornerShape(4.dp)))
    // The bar uses RowScope.weight to fill the rest of the row, which is why this function is an
    // extension on RowScope.
    Box(
        Modifier
            .padding(start = 16.dp)
            .weight(1f)
            .height(16.dp)
            .background(AppTheme.Colors.skeleton(), RoundedCornerShape(4.dp))
    )
}
