/*
 * Draws a full-width, 64dp-tall tappable row with an icon and an accent-coloured label, followed
 * by a list divider. rippleClickable comes before padding in the chain, so the ripple and touch
 * area span the whole row while the icon and text sit 16dp in from each edge.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.buttonSecondary

@Composable
fun SectionLayout(
    text: String,
    iconId: Int,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(64.dp)
            .fillMaxWidth()
            .rippleClickable(onClick = onClick)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so screen readers skip the icon and read only the label.
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.width(IntrinsicSize.Min).height(IntrinsicSize.Min)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 24.dp),
            style = AppTheme.Typography.buttonSecondary(AppTheme.Colors.accent()),
        )
    }
    // The divider is emitted after the Row, as a sibling in the caller's layout rather than inside
    // the clickable row.
    ListDividerLayout()
}
