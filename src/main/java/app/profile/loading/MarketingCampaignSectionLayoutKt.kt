/*
 * Renders a clinic's campaign section: a header row with the section title, an optional
 * unread-count badge and an "all" link, followed by a snapping horizontal carousel of campaign
 * cards. All content comes from the Campaigns state (unreadCount, hasMore, items). Card taps
 * report the campaign id through onClinicCampaignClicked, while the header link asks
 * activityNavigation for a navigator only when it is tapped. Each card stacks the image with a
 * gradient overlay, an optional Badge, an optional title and the price inside one Box.
 */
package app.profile.loading

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.clinic.R as ClinicR
import app.navigation7.Navigator as ActivityNavigator
import app.ui.compose2.Badge
import app.ui.compose2.GlideImageFixedPreview
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.badge
import ui.kit.input.body
import ui.kit.input.textButton
import ui.kit.input.title1
import ui.kit.input.white
import app.util.formatBadgeCount
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import clinic.profile.SyneTecState.Campaigns as MarketingSectionState
import compose.ext.rippleClickable
import campaign.shared.ui.CampaignPriceLayout

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarketingCampaignSectionLayout(
    clinicId: Long,
    marketingSectionState: MarketingSectionState,
    activityNavigation: () -> ActivityNavigator,
    onClinicCampaignClicked: (Long) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 32.dp)) {
        // SpaceBetween puts the title group at the start and the "all" link at the end; when
        // hasMore is false only the title group is laid out.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.clinic_campaign),
                    style = AppTheme.Typography.title1(),
                )
                // Zero or negative counts draw nothing; for example, unreadCount 3 draws
                // Badge24dp(3).
                if (marketingSectionState.unreadCount > 0) {
                    Badge24dp(marketingSectionState.unreadCount)
                }
            }
            // Shown only when hasMore is true; tapping it opens ClinicCampaigns for this clinicId.
            if (marketingSectionState.hasMore) {
                Text(
                    text = stringResource(R.string.all),
                    modifier = Modifier.rippleClickable {
                        activityNavigation().navigate(ActivityNavigator.Screen.ClinicCampaigns(clinicId))
                    },
                    style = AppTheme.Typography.textButton(),
                )
            }
        }
        // The same listState drives both the LazyRow and rememberSnapFlingBehavior, so flings
        // settle on item boundaries of this list.
        val listState = rememberLazyListState()
        Box(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                flingBehavior = rememberSnapFlingBehavior(listState),
            ) {
                // No key is passed, so Compose tracks cards by their index in items.
                items(marketingSectionState.items) { campaign ->
                    // A single campaign takes the full width, otherwise the next one peeks in
                    Box(
                        modifier = Modifier.fillParentMaxWidth(
                            if (marketingSectionState.items.size == 1) 1.0f else 0.9f
                        )
                    ) {
                        // Called inside the item's composable scope because campaignGradientBrush
                        // reads color resources; the drawWithContent lambda below captures this
                        // brush.
                        val overlayBrush = campaignGradientBrush()
                        // Modifier order matters here: clip comes before drawWithContent and
                        // rippleClickable, so both the overlay and the ripple are bounded by the
                        // 12dp rounded corners. Only the image carries the click handler.
                        GlideImageFixedPreview(
                            model = campaign.imageUrl,
                            contentDescription = null,
                            imageId = ClinicR.drawable.campaign_placeholder,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .drawWithContent {
                                    // Drawing the content first and the rectangle after paints the
                                    // gradient over the image; reversing the two calls would leave
                                    // the gradient hidden beneath it.
                                    drawContent()
                                    drawRect(overlayBrush)
                                }
                                .rippleClickable { onClinicCampaignClicked(campaign.id) },
                            contentScale = ContentScale.Crop,
                        )
                        // The Box has no contentAlignment, so Badge uses the default top-start
                        // position.
                        if (campaign.isNew) {
                            Badge()
                        }
                        // Copying title into a local val lets the null check smart-cast it; a null
                        // title omits the text entirely. The 32dp end padding keeps long titles
                        // away from the card's right edge.
                        val title = campaign.title
                        if (title != null) {
                            Text(
                                text = title,
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 16.dp, end = 32.dp)
                                    .align(Alignment.TopStart),
                                style = AppTheme.Typography.body(AppTheme.Colors.white()),
                            )
                        }
                        // align is applied before padding, so the 8dp inset is measured from the
                        // card's bottom-start corner.
                        CampaignPriceLayout(
                            campaign.price,
                            Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 8.dp, bottom = 8.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * A fixed 24dp accent circle with the formatted count centered in white.
 */
@Composable
private fun Badge24dp(count: Int) {
    // background with CircleShape paints the circle but does not clip the text inside it.
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(AppTheme.Colors.accent(), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = formatBadgeCount(count),
            style = AppTheme.Typography.badge(color = Color.White),
        )
    }
}

/** Darkens a campaign image from the top, where its title sits, down to clear. */
@Composable
private fun campaignGradientBrush(): Brush = Brush.verticalGradient(
    listOf(colorResource(R.color.gray_40_alpha), colorResource(R.color.uikit_transparent))
)
