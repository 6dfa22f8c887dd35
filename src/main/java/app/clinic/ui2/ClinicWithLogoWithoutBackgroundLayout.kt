/*
 * Shows a clinic inside a caller's Row as a circular logo, a title and address column, and a
 * trailing content slot, or as a shimmering placeholder of the same shape while the data is
 * missing. ClinicWithLogoWithoutBackgroundLayout picks the branch from the CardSpec subtype. Both
 * private layouts map Size to the same logo diameters (48, 40 or 32 dp) and the same text start
 * padding (24 dp for Big, 16 dp otherwise). Because of that, the placeholder and the real row line
 * up when one replaces the other.
 */
package app.clinic.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose2.GlideImageFixedPreview
import app.ui.state.CardStyles
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import resources.DrawableRes
import resources.PluralRes
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.shimmerBackground
import ui.kit.input.strokeGray
import ui.kit.input.textGrey
import ui.kit.input.title2

@Composable
private fun ClinicShimLayout(
    size: Size,
) {
    // ShimmerBounds.View limits the shimmer sweep to this row's own bounds, and the modifier
    // animates every gray block inside it together.
    Row(
        modifier = Modifier.shimmer(
            rememberShimmer(
                shimmerBounds = ShimmerBounds.View,
                theme = createShimmerTheme(AppTheme.AppThemeColors.shimmerBackground())
            )
        )
    ) {
        val logoSize =
            when (size) {
                Size.Big -> 48.dp
                Size.Medium -> 40.dp
                Size.Small -> 32.dp
            }
        // A plain Spacer, clipped to a circle and filled, stands in for the logo at the same
        // diameter the real logo uses.
        Spacer(
            modifier = Modifier
                .size(logoSize)
                .align(Alignment.CenterVertically)
                .clip(CircleShape)
                .background(AppTheme.AppThemeColors.shimmerBackground())
        )
        val startPadding =
            when (size) {
                Size.Big -> 24.dp
                Size.Medium,
                Size.Small,
                -> 16.dp
            }
        // The fixed 48 dp height with SpaceEvenly spaces the two bars evenly. The bars are 12 dp
        // and 8 dp, which leaves 28 dp, split into three gaps of about 9.3 dp.
        Column(
            modifier = Modifier
                .padding(start = startPadding)
                .height(48.dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // The end padding comes before clip and background, so the drawn bar stops 40 dp short
            // of the column's right edge. The next bar stops 92 dp short, so it is visibly
            // shorter.
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .fillMaxWidth()
                    .padding(end = 40.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.AppThemeColors.shimmerBackground())
            )
            Spacer(
                modifier = Modifier
                    .height(8.dp)
                    .fillMaxWidth()
                    .padding(end = 92.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.AppThemeColors.shimmerBackground())
            )
        }
    }
}

@Composable
private fun RowScope.VisibleClinicWithLogo(
    clinicWithLogo: CardStyles.CardSpec.CardModel,
    size: Size,
    content: @Composable () -> Unit = {},
) {
    val borderColor = AppTheme.AppThemeColors.strokeGray()
    // Stroke takes its width in pixels, so 1 dp is converted with the current density, giving 2 px
    // at density 2.0.
    val strokeW = LocalDensity.current.run { 1.dp.toPx() }
    val iconModifier = Modifier
        .size((when (size) {
            Size.Big -> 48.dp
            Size.Medium -> 40.dp
            Size.Small -> 32.dp
        }))
        .clip(CircleShape)
        // Thin circular border drawn on top of the logo
        .drawWithContent {
            // The stroke is centred on the circle's edge and sits inside the earlier clip, so only
            // its inner half is visible.
            drawContent()
            drawCircle(color = borderColor, style = Stroke(width = strokeW))
        }
    GlideImageFixedPreview(
        modifier = iconModifier,
        model = clinicWithLogo.image,
        contentDescription = null,
        imageId = DrawableRes.ic_clinic_placeholder
    )
    // weight(1f) lets the text column take only the width left after the logo and the trailing
    // Box. Long titles and addresses are then cut off with an ellipsis instead of pushing the slot
    // out of the row.
    Column(
        modifier = Modifier
            .padding(
                start = (when (size) {
                    Size.Big -> 24.dp
                    Size.Medium,
                    Size.Small,
                    -> 16.dp
                })
            )
            .align(Alignment.CenterVertically)
            .weight(1f)
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = clinicWithLogo.title,
            style = when (size) {
                Size.Big,
                Size.Medium,
                -> AppTheme.AppThemeTypography.title2()
                Size.Small -> AppTheme.AppThemeTypography.body()
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The clinic count is passed twice: once to choose the plural form and once as the number
        // that goes into the text.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            text = when (val address = clinicWithLogo.address) {
                is CardStyles.Address.CardAddress -> address.address
                is CardStyles.Address.Clinics ->
                    pluralStringResource(
                        PluralRes.label_clinics_count,
                        address.clinicsCount,
                        address.clinicsCount
                    )
            },
            style = when (size) {
                Size.Big,
                Size.Medium,
                -> AppTheme.AppThemeTypography.body(AppTheme.AppThemeColors.textGrey())
                Size.Small -> AppTheme.AppThemeTypography.caption(AppTheme.AppThemeColors.textGrey())
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
    // The Box keeps its 16 dp start padding even when content is the empty default, so the text
    // column always ends at least 16 dp before the row's end.
    Box(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(start = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        content.invoke()
    }
}

/**
 * The RowScope receiver is required because the visible layout uses the Row-only weight and align
 * modifiers.
 */
@Composable
fun RowScope.ClinicWithLogoWithoutBackgroundLayout(
    clinicWithLogo: CardStyles.CardSpec,
    blockSize: Size,
    content: @Composable () -> Unit = {},
) {
    when (clinicWithLogo) {
        is CardStyles.CardSpec.CardModel -> {
            VisibleClinicWithLogo(
                content = content,
                clinicWithLogo = clinicWithLogo,
                size = blockSize
            )
        }
        is CardStyles.CardSpec.Empty -> {
            // The placeholder builds its own Row, nested inside the caller's Row, and receives
            // neither content nor any Row modifiers.
            ClinicShimLayout(size = blockSize)
        }
        else -> {}
    }
}
