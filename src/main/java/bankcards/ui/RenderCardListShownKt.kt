/*
 * Draws the content state of the saved cards screen as one scrollable column. An animated banner
 * appears when no card can be made primary, then one entry per card item: real cards as
 * SavedBankCard and placeholders as shimmering skeletons. The list ends with bottom spacing.
 */
package bankcards.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import finances.savedcards.vm.BankCardModel as BankCard
import finances.savedcards.vm.SavedCardState
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLightHover
import shimmer.createShimmerTheme

@Composable
fun RenderCardListShown(
    state: SavedCardState.Content,
    onMakeCardPrimaryClicked: (BankCard.BankCardState) -> Unit,
    onDeleteCardClicked: (BankCard.BankCardState) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only this inner column scrolls; rememberScrollState keeps the scroll position across
        // recompositions.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
        ) {
            // Animates the banner in and out as noCardCanBecomePrimary changes instead of letting
            // it pop in.
            AnimatedVisibility(
                visible = state.noCardCanBecomePrimary,
                content = RenderCardListShownComposables.emptyStateContent
            )
            // One shimmer is remembered before the loop and passed to every placeholder, so all
            // skeletons share the same shimmer state.
            val shimmerState = rememberShimmer(ShimmerBounds.View, createShimmerTheme(AppTheme.colors.bgVioletLightHover))
            // Cards render in list order; both callbacks are forwarded unchanged, so each receives
            // the clicked card's state.
            state.cards.forEach { item ->
                when (item) {
                    is BankCard.BankCardState -> bankcards.ui.SavedBankCard(
                        card = item,
                        onMakeCardPrimaryClicked = onMakeCardPrimaryClicked,
                        onDeleteCardClicked = onDeleteCardClicked
                    )

                    BankCard.Placeholder -> ShimBankCard(shimmerState)
                }
            }
            // Adds 16dp after the last card, inside the scrolling area.
            Spacer(Modifier.height(16.dp))
        }
    }
}
