/*
 * Renders a vertically scrolling screen of two rounded cards built from an
 * AnamnesisDetailsState.Content: a yellow card listing its diagnoses and a red card listing its
 * risk factors. Each card has a resource-string heading, then one row per list entry, each with a
 * small dot image beside HTML-rendered text, and a decorative illustration at its bottom-right
 * corner. The scroll position comes from the caller's ScrollState, so the caller can read or
 * restore it.
 */
package lb0

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import c70.R
import ui.kit.input.AppTheme
import ui.kit.input.bgRed
import ui.kit.input.bgYellow
import ui.kit.input.title2
import mb0.AnamnesisDetailsState
import wu.StringRes
import wu.StyleRes
import app.ui.compose2.HtmlText

@Composable
fun GoalsDetailsLayout(scrollState: ScrollState, state: AnamnesisDetailsState.Content) {

    // The scroll modifier wraps both cards, so they scroll as one piece rather than each card
    // scrolling on its own.
    Box(modifier = Modifier.verticalScroll(scrollState)) {
        Column(modifier = Modifier) {
            // Padding is applied before background, so the 16dp acts as an outer margin and the
            // yellow fill is drawn only inside it.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(16.dp)
                    .background(AppTheme.Colors.bgYellow, shape = RoundedCornerShape(12.dp))
            ) {
                // Box draws its children in order, so this column is drawn first and the
                // illustration added after it is drawn on top of the text where they overlap.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.Center)
                ) {
                    Text(
                        text = stringResource(StringRes.emcmos_health_plan_goals_diagnoses),
                        style = AppTheme.Typography.title2(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Each string gets its own row, in list order, with 16dp above it; an empty
                    // list leaves only the heading.
                    state.diagnoses.forEach { diagnosis ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Padding after size shrinks the drawn area inside the fixed 14dp box:
                            // 14-5 = 9dp wide and 14-8 = 6dp tall, shifted right and down. A null
                            // contentDescription marks the dot as decorative, so accessibility
                            // services skip it.
                            Image(
                                painter = painterResource(id = R.drawable.ic_dot),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(14.dp)
                                    .padding(start = 5.dp, top = 8.dp)
                            )
                            // The text is passed to HtmlText, and the lambda applies the BodyBig
                            // text appearance style to it.
                            HtmlText(diagnosis) {
                                setTextAppearance(StyleRes.UiKit_BodyBig)
                            }
                        }
                    }
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_diagnosis),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
            // This card has no top padding, so the gap between the two cards is only the first
            // card's 16dp bottom margin, not 32dp.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .background(AppTheme.Colors.bgRed, shape = RoundedCornerShape(12.dp))
            ) {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.Center)
                ) {
                    Text(
                        text = stringResource(StringRes.emcmos_health_plan_goals_risk_factors),
                        style = AppTheme.Typography.title2(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    if (state.riskFactors.isNotEmpty()) {
                        // Each risk factor string is rendered the same way as a diagnosis row: a
                        // dot beside HTML text, 16dp apart.
                        state.riskFactors.forEach { diagnosis ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_dot),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(14.dp)
                                        .padding(start = 5.dp, top = 8.dp)
                                )
                                HtmlText(diagnosis) {
                                    setTextAppearance(StyleRes.UiKit_BodyBig)
                                }
                            }
                        }
                    }
                }
                // Declared after the column, so this image is drawn over the list at the card's
                // bottom-end corner.
                Image(
                    painter = painterResource(id = R.drawable.ic_risk_factors),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
        }
    }
}
