/*
 * Renders one row of a referral list in Compose, with the look chosen by the ReferralListState
 * variant: a clickable referral card, a shimmering loading placeholder, a pagination error row
 * with retry, or an empty-results illustration. ReferralCard is the entry point and only
 * dispatches on the variant. ReferralItem draws the card from the MedicalReferral fields and hands
 * the whole item back through onReferralClicked. Within this file, EmptyPlaceholder is private and
 * reached only through ReferralCard. No state is kept beyond values remembered during composition.
 */
package referrals.ui.states

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose2.Badge
import app.ui.compose2.Edge
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.rippleClickable
import app.referral.ui.ReferralDateText as DisplayReferralDate
import app.referral.ui.ReferralStatusText
import ui.kit.input.AppTheme
import ui.kit.input.Label
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.cardBackground
import ui.kit.input.heading
import ui.kit.input.main14
import ui.kit.input.placeholderBackground
import ui.kit.input.title2
import ui.kit.input.yellowLight
import healthplan.HealthPlanDrawableRes
import app.referrals.state.ReferralButtonState
import app.referrals.state.ReferralListState
import shimmer.createShimmerTheme
import uikit.DrawableRes
import uikit.StringRes
import app.medical.VisitType

/**
 * Stacks an illustration, a heading and a centered description, with 32dp side padding on both
 * texts so they wrap inside the screen width.
 */
@Composable
private fun EmptyPlaceholder() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(DrawableRes.uikit_illustration_no_results_found),
            null,
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(StringRes.health_plan_empty_title),
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(top = 32.dp),
            style = AppTheme.Typography.heading()
        )
        Text(
            stringResource(StringRes.health_plan_empty_desc),
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.Typography.main14()
        )
    }
}

/**
 * Uses with(item) so visitType, doctorName, status and the flags read without qualification. The
 * outer Box lets the unread badge overlay the card instead of being laid out beside it.
 */
@Composable
internal fun ReferralItem(
    item: ReferralListState.MedicalReferral,
    onReferralClicked: (ReferralListState.MedicalReferral) -> Unit
) = with(item) {
    Box {
        // Clip is applied before background and rippleClickable, so both the fill and the touch
        // ripple stay inside the 12dp rounded corners.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.Colors.cardBackground())
                .rippleClickable { onReferralClicked(item) }
        ) {
            Image(
                ImageVector.vectorResource(id = when (visitType) {
                    VisitType.Consultation -> DrawableRes.ic_doc
                    VisitType.Analysis -> DrawableRes.uikit_ic_analyse
                    VisitType.Diagnostic -> DrawableRes.ic_diagnostic
                    VisitType.Procedure -> HealthPlanDrawableRes.ic_vac
                }),
                null,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            ) {
                val fromLabel = stringResource(StringRes.health_plan_from)
                Text(
                    text = remember(fromLabel, doctorName) { "$fromLabel $doctorName" },
                    style = AppTheme.Typography.main14()
                )
                if (isPreparationRequired) {
                    AppTheme.AppThemeComponents.Label(
                        text = stringResource(StringRes.preparation_required),
                        color = AppTheme.Colors.yellowLight(),
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
                Text(referralTitle, modifier = Modifier.padding(top = 8.dp), style = AppTheme.Typography.title2())
                // The date line appears only when the item asks for it in list view; the date
                // composable receives the whole item.
                if (isReferralDateShownInList) {
                    DisplayReferralDate(item)
                }
                // ActionButtonState shows a status line that also receives the year-shown flag,
                // while Hidden draws nothing and leaves no extra padding.
                when (val buttonState = status) {
                    is ReferralButtonState.ActionButtonState -> app.referral.ui.ReferralStatusText(
                        buttonState,
                        isReferralDateYearShown,
                        Modifier.padding(top = 8.dp)
                    )
                    ReferralButtonState.Hidden -> Unit
                }
            }
        }
        // Placed after the Row inside the Box so it paints on top of the card, anchored to its
        // start edge.
        if (isUnreadBadgeShown) {
            Badge(edge = Edge.Start)
        }
    }
}

/**
 * Maps each list state to exactly one visual. The when covers every variant, so a new
 * ReferralListState must be handled here.
 */
@Composable
internal fun ReferralCard(
    item: ReferralListState,
    onRetryClicked: () -> Unit,
    onReferralClicked: (ReferralListState.MedicalReferral) -> Unit
) {
    when (item) {
        is ReferralListState.MedicalReferral -> {
            ReferralItem(item, onReferralClicked = onReferralClicked)
        }
        ReferralListState.Shim -> {
            // The loading skeleton has a fixed height of 99dp and the same rounded corners and
            // placeholder colour as a card. Window bounds make the shimmer sweep span the whole
            // window, so adjacent skeleton rows animate in step.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(99.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.Colors.placeholderBackground())
                    .shimmer(
                        rememberShimmer(
                            ShimmerBounds.Window,
                            createShimmerTheme(AppTheme.Colors.placeholderBackground())
                        )
                    )
            )
        }
        ReferralListState.PaginationError -> {
            // The retry callback is passed through unchanged, so the caller decides what retrying
            // the failed page means.
            PaginationErrorListItem(onRetryClicked = onRetryClicked)
        }
        ReferralListState.EmptyPlaceholder -> {
            EmptyPlaceholder()
        }
    }
}
