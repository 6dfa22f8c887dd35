/*
 * Builds the health plan goals screen as one vertically scrolling column. From top to bottom it
 * shows a grey "updated" caption, a stub illustration on a violet card, a green card with one
 * bullet row per diagnosis, and a tappable anamnesis card. Everything shown comes from the passed
 * state, and the composable keeps no state of its own. The caller owns the ScrollState, so the
 * caller controls and keeps the scroll position.
 */
package healthplan.goals.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import healthplan.goals.GoalsState.Goals as GoalsState
import healthplan.R
import compose.ext.rippleClickable as clickableItem
import ui.kit.input.AppTheme
import ui.kit.input.bgCard
import ui.kit.input.bgGreen
import ui.kit.input.bgVioletLight
import ui.kit.input.body
import ui.kit.input.cardTitle
import ui.kit.input.textGrey
import uikit.R as UiKitR
import app.ui.compose2.HtmlText

@Composable
fun Goals(
    scrollState: ScrollState,
    state: GoalsState,
    onAnamnesisClicked: () -> Unit
) {
    // Inside verticalScroll the height is unbounded, so fillMaxHeight and fillMaxSize further down
    // size to their content's height instead of filling the screen.
    Box(
        Modifier
            .verticalScroll(scrollState)
    ) {
        Column {
            // The text is the localized label, then a colon and a space, then state.updatedAt
            // exactly as given; no formatting happens here.
            Text(
                text = stringResource(UiKitR.string.emcmos_health_plan_goals_updated) + ": " + state.updatedAt,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                style = AppTheme.Typography.body(AppTheme.Colors.textGrey)
            )
            // Padding comes before background, so the violet rounded shape is inset 16dp from each
            // side and 16dp below the caption.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .background(
                        color = AppTheme.Colors.bgVioletLight,
                        shape = RoundedCornerShape(12.dp)
                    ),
                horizontalArrangement = Arrangement.Center
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.ic_health_plan_goals_stub),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }

            // The whole green card is left out when there are no diagnoses, so an empty list draws
            // nothing rather than an empty box.
            if (state.diagnoses.isNotEmpty()) {
                Box(
                    Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                        .background(
                            color = AppTheme.Colors.bgGreen,
                            shape = RoundedCornerShape(12.dp)
                        )
                ) {

                    Column(
                        Modifier
                            .padding(8.dp)
                    ) {
                        // One row is emitted per diagnosis string, in list order; repeated strings
                        // give repeated rows.
                        state.diagnoses.forEach {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // size(14.dp) is applied before the padding, so the dot is drawn
                                // in the remaining 9dp-wide by 6dp-tall area (14−5 by 14−8) at the
                                // bottom-end of its 14dp square.
                                Image(
                                    painter = painterResource(R.drawable.ic_dot),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(14.dp)
                                        .padding(start = 5.dp, top = 8.dp)
                                )
                                // Styles the underlying TextView with the big body appearance
                                HtmlText(htmlText = it) {
                                    setTextAppearance(UiKitR.style.UiKit_BodyBig)
                                }
                            }
                        }
                    }
                    // This image is declared after the Column, so it is drawn on top of the list
                    // and pinned to the green box's bottom-end corner.
                    Image(
                        painter = painterResource(R.drawable.ic_target),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomEnd)
                    )
                }
            }
            // Padding comes first, then clip, background and click. The 16dp margin therefore
            // stays outside the tappable area, and both the fill and the ripple follow the 12dp
            // rounded corners.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.Colors.bgCard)
                    .clickableItem {
                       // The callback runs once for each tap; no navigation or other work happens
                       // in this composable.
                       onAnamnesisClicked()
                    }
            ) {
                // fillMaxWidth(0.6f) limits the title to 60% of the card's width, for example
                // 216dp on a 360dp card. This leaves the right side for the bottom-end image.
                Text(
                    text = stringResource(UiKitR.string.emcmos_health_plan_current_anamnesis),
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .padding(horizontal = 16.dp)
                        .padding(vertical = 24.dp),
                    style = AppTheme.Typography.cardTitle()
                )
                // The Box takes the size of its largest child, so the 14dp top padding makes the
                // card at least 14dp taller than the image.
                Image(
                    painter = painterResource(R.drawable.ic_diagnosis),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }
}
