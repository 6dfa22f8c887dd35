/*
 * Renders a campaign price in Compose according to its PriceState: Empty gives a blank 16 dp gap,
 * Placeholder gives a shimmering pill, and Data gives a card row with a price text and a discount
 * text. CampaignPriceLayout is the entry point. The private functions below it only draw the parts
 * of those branches.
 */
package campaign.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer
import app.ui.price.PriceState
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer
import ui.kit.input.body
import ui.kit.input.red
import ui.kit.input.textButton
import ui.kit.input.transparent
import ui.kit.input.white

@Composable
fun CampaignPriceLayout(campaignPrice: PriceState, modifier: Modifier) {
    // The caller's modifier reaches only the Data card, so sizing passed in has no effect on the
    // Empty and Placeholder branches.
    when (campaignPrice) {
        // A Spacer with only bottom padding takes 16 dp of height and no width, keeping vertical
        // room while nothing is drawn.
        PriceState.Empty -> Spacer(Modifier.padding(bottom = 16.dp))
        PriceState.Priced.Placeholder -> ComposablePreviewShim()
        is PriceState.Priced.Data -> ComposableData(campaignPrice, modifier)
    }
}

@Composable
private fun ComposableData(campaignPrice: PriceState.Priced.Data, modifier: Modifier) {
    val roundedCornerShape = RoundedCornerShape(28.dp)
    val isNeedBackground = campaignPrice.isNeedBackground
    // When isNeedBackground is false, the transparent container and zero elevation leave no
    // visible surface, though content is still shaped by the 28 dp corners.
    Card(modifier=modifier,
        shape=roundedCornerShape,
        colors=
        if (isNeedBackground) CardDefaults.cardColors(containerColor = AppTheme.Colors.white())
        else CardDefaults.cardColors(containerColor = AppTheme.Colors.transparent),
        elevation=
        CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ))
    {
        val boxModifier = Modifier
            .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)

        Row(modifier = boxModifier, verticalAlignment = Alignment.CenterVertically) {
            // Each title skips itself when its string is empty, so with both empty the row holds
            // only its 4 dp padding.
            ComposablePriceTitle(campaignPrice.price, campaignPrice.priceColor)
            ComposableDiscountTitle(campaignPrice.discount, campaignPrice.isDiscountCrossOut)
        }
    }
}

@Composable
private fun ComposablePriceTitle(price: String, color: Int) {
    // The color argument is a color resource id, resolved through colorResource rather than used
    // as a raw color value.
    if (price.isNotEmpty()) {
        Text(
            text = price,
            style = AppTheme.Typography.textButton(colorResource(color)),
            modifier = Modifier.padding(start = 4.dp, end = 4.dp)
        )
    }
}

@Composable
private fun ComposableDiscountTitle(discount: String, isCrossOutStyle: Boolean) {
    if (discount.isNotEmpty()) {
        Text(
            text = discount,
            style = AppTheme.Typography.body().copy(textDecoration = if (isCrossOutStyle) TextDecoration.LineThrough else null),
            color = AppTheme.Colors.red,
            modifier = Modifier.padding(start = 4.dp, end = 4.dp)
        )
    }
}

@Composable
private fun ComposablePreviewShim() {
    ComposableShim()
}

@Composable
private fun ComposableShim() {
    // The pill is 160 by 16 dp. A 100 dp corner radius exceeds half the height, so both ends come
    // out fully rounded.
    Spacer(
        modifier = Modifier
            .height(16.dp)
            .width(160.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.bgShimmer)
            .shimmer()
    )
}
