/*
 * Draws a clickable "patients" filter chip: a 24dp accent-tinted filter icon with the patients
 * label to its right, on a 12dp rounded surface that calls onFilterClicked when tapped. When
 * showBadge is true, a small dot is overlaid on the icon's top-end corner; otherwise only the icon
 * and label show.
 */
package app.cashflow.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import finance.di.R
import ui.kit.input.AppTheme as KitTheme
import ui.kit.input.accent
import ui.kit.input.badgeContainer
import ui.kit.input.captionMedium
import ui.layout.R as LayoutR

@Composable
fun PatientFilter(
    showBadge: Boolean,
    onFilterClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before the click modifier, so anything that modifier draws stays inside the
    // 12dp rounded shape.
    val filterModifier = modifier
        .clip(RoundedCornerShape(12.dp))
        .rippleClickable(onClick = onFilterClicked)

    // The 8dp padding is added after the click modifier, so the tappable and rounded area covers
    // the padding around the icon and label.
    Row(
        modifier = filterModifier
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            // The description is null because the label text next to the icon already names the
            // control.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.uikit_ic_filter),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp),
                tint = KitTheme.Colors.accent(),
            )
            if (showBadge) {
                // The 10dp dot is nudged 1dp right and 1dp up from the icon's top-end corner, so
                // it sits slightly over the edge.
                Badge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(10.dp)
                        .offset(1.dp, (-1).dp),
                    backgroundColor = KitTheme.Colors.badgeContainer(),
                )
            }
        }
        Text(
            stringResource(LayoutR.string.patients),
            modifier = Modifier.padding(start = 8.dp),
            style = KitTheme.Typography.captionMedium(color = KitTheme.Colors.accent())
        )
    }
}
