/*
 * Draws a paged list of clinics in Jetpack Compose. listShown builds a LazyColumn over the loaded
 * state's items and picks a layout for each one: a clinic card, a retry row for a paging error, or
 * a shimmering placeholder while the next page loads. It calls onBottomReached when the last item
 * is on screen, so the caller can fetch more. clinicLayout draws one clinic card, makes it
 * clickable only for the aliased CardSpec model, and passes call and appointment actions to the
 * contact block. Callbacks go straight through, except the appointment callback, which gets the
 * clinic id bound to it for each item.
 */
package emptystate

import app.clinic.ui2.ClinicContactWithAppointmentLayout
import app.clinic.ui2.ClinicWithLogoWithoutBackgroundLayout
import app.clinic.ui2.Size
import app.ui.state.CardStyles
import app.ui.state.CardStyles.CardSpec.CardModel as CardSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.bgBlue
import ui.kit.input.bgPlaceholder
import ui.kit.input.bgPrimary
import contacts.CallState.CallAvailable
import nornelin.ClinicsItem
import nornelin.ClinicsState
import shimmer.createShimmerTheme

@Composable
fun clinicLayout(
    item: ClinicsItem.ClinicItem,
    snackbarHostState: SnackbarHostState,
    onClinicClicked: (CardSpec) -> Unit,
    onCallClicked: (CallAvailable) -> Unit,
    onMakeAppointmentClicked: () -> Unit,
) {
    // The shape is remembered so recomposition reuses one instance instead of building a new one
    // each time.
    val cardShape = remember { RoundedCornerShape(4.dp) }
    val cardColors = CardDefaults.cardColors(containerColor = AppTheme.shapes.bgBlue())

    // Padding is set on start, top and end only, so the top padding spaces one card from the next,
    // and the list's bottom content padding closes the list.
    var cardModifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
    // Only a clinic card with a spec is clickable
    when (val card = item.card) {
        // An Empty card and a CardSpec.Empty card get no click handling, so tapping them does
        // nothing.
        CardStyles.Empty -> Unit

        is CardSpec -> {
            // The clip comes before the click modifier so that the ripple is bounded by the same
            // 4dp rounded outline as the card.
            val shape = remember { RoundedCornerShape(4.dp) }
            cardModifier = cardModifier.clip(shape).rippleClickable {
                onClinicClicked(card)
            }
        }

        is CardStyles.CardSpec.Empty -> Unit
    }

    Card(
        modifier = cardModifier,
        shape = cardShape,
        colors = cardColors
    ) {
        Column(
            modifier = Modifier
                .padding(all = 16.dp)
        ) {
            Row {
                // This matches CardStyles.CardSpec, not only the aliased model used for clicks; a
                // CardStyles.Empty card leaves the logo row empty.
                when (val card = item.card) {
                    is CardStyles.CardSpec -> {
                        ClinicWithLogoWithoutBackgroundLayout(clinicWithLogo = card, blockSize = Size.Big)
                    }

                    CardStyles.Empty -> Unit
                }
            }
            // The contact and appointment block is drawn whatever the card style is.
            ClinicContactWithAppointmentLayout(
                snackbarHostState = snackbarHostState,
                state = item.contactState,
                modifier = Modifier.padding(top = 16.dp),
                onCallClicked = onCallClicked,
                onMakeAppointmentClicked = onMakeAppointmentClicked
            )

        }

    }

}


@Composable
fun listShown(
    state: ClinicsState.Content.Shown.Loaded,
    snackbarHostState: SnackbarHostState,
    onRetryClicked: () -> Unit,
    onBottomReached: () -> Unit,
    onClinicClicked: (CardSpec) -> Unit,
    onCallClicked: (CallAvailable) -> Unit,
    onMakeAppointmentClicked: (clinicId: Long) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.shapes.bgPrimary())
    ) {
        LazyColumn(
            state = rememberLazyListState().apply {
                // Reports when the last item of the list becomes visible
                val isAtBottom by remember {
                    // derivedStateOf recomputes only when the layout info changes, and it notifies
                    // readers only when the Boolean result flips.
                    derivedStateOf {
                        val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                        // On an empty list lastOrNull gives null and the total minus one is -1, so
                        // null == -1 is false and nothing fires. With 10 items, a last visible
                        // index of 9 equals 10 - 1, which gives true.
                        lastVisibleItem?.index == layoutInfo.totalItemsCount - 1
                    }
                }
                // This runs in composition, so it fires again on any recomposition while the list
                // stays at the bottom; the caller must tolerate repeated calls.
                if (isAtBottom) {
                    onBottomReached()
                }
            },
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            // The content type is the item's class name, so Compose only reuses item slots between
            // items of the same kind.
            itemsIndexed(items = state.items, contentType = { _, item -> item::class.simpleName }) { index, item ->
                when (item) {
                    is ClinicsItem.ClinicItem -> {
                        // The lambda captures item.id, which turns the contact block's no-argument
                        // callback into a per-clinic appointment request.
                        clinicLayout(
                            item = item,
                            snackbarHostState = snackbarHostState,
                            onClinicClicked = onClinicClicked,
                            onCallClicked = onCallClicked,
                            onMakeAppointmentClicked = {
                                onMakeAppointmentClicked(item.id)
                            }
                        )
                    }
                    ClinicsItem.Error -> {
                        // Retry is left to the caller, which is expected to reload the page that
                        // failed.
                        PaginationErrorListItem(onRetryClicked = onRetryClicked)
                    }
                    ClinicsItem.Loading -> {
                        // Shimmering placeholder shown while the next page loads
                        Row(
                            modifier = Modifier.shimmer(
                                rememberShimmer(
                                    shimmerBounds = ShimmerBounds.View,
                                    theme = createShimmerTheme(AppTheme.shapes.bgPlaceholder())
                                )
                            )
                        ) {
                            // The 16dp start, top and end padding copies the clinic card's outer
                            // spacing, and the background is applied after the padding so the grey
                            // block sits inset within its 144dp height.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(144.dp)
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                    .background(AppTheme.shapes.bgPlaceholder(), RoundedCornerShape(4.dp))
                            )
                            // The extra 16dp spacer is added only when the placeholder is the
                            // final item in the list.
                            if (index == state.items.lastIndex) {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    }
                }
            }
        }
    }


}
