/*
 * Draws the finance-history filter header for one of three filter states. While the first load
 * runs it shows a shimmering skeleton, after a load error it shows nothing, and once data is
 * visible it shows the live controls. In the visible state a checkbox toggles whole-period
 * selection, a patient filter can appear at the right edge, and month and year buttons open
 * pickers. User actions go straight to the caller's lambdas, and the only things remembered here
 * are the shimmer and the uppercase month label, so every change on screen has to come back
 * through a new state value.
 */
package app.cashflow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.monthAsText
import java.util.Locale
import ui.kit.input.AppTheme
import ui.kit.input.Checkbox
import ui.kit.input.body
import ui.kit.input.main14
import ui.kit.input.skeleton
import ui.resources.R
import ui.uikit.ButtonContent
import ui.uikit.SecondaryButton
import ui.uikit.SecondaryTextButton
import app.cashflow.FilterState as CashFlowState2
import app.cashflow.BadgeState
import app.cashflow.FilterState.InitialLoadingState
import app.cashflow.FilterState.InitialLoadingErrorState
import app.cashflow.FilterState.Visible as VisibleState
import shimmer.createShimmerTheme as shimmerTheme
import androidx.compose.material.Text

/**
 * Stateless entry point for the header: the caller owns the FilterState and must rebuild it in
 * response to each callback. currentLocale is used only to uppercase the month label.
 */
@Composable
internal fun FilterBlock(
    state: CashFlowState2,
    currentLocale: Locale,
    onEntirePeriodSelectionUpdated: (checked: Boolean) -> Unit,
    onPatientsFilterClicked: () -> Unit,
    onMonthClicked: () -> Unit,
    onYearClicked: () -> Unit,
) {
    // The state decides the whole layout. The two loading states are matched by equality, while
    // Visible is matched by type so its fields can be read below.
    when (state) {
        InitialLoadingState -> {
            Column {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.finances_history),
                    style = AppTheme.Typography.main14()
                )
                // ShimmerBounds.Window lays the shimmer sweep out against the whole window rather
                // than each placeholder, so all bars in the Row below animate as one band. The
                // skeleton colour is also the highlight theme's base.
                val shimmer = rememberShimmer(
                    shimmerBounds = ShimmerBounds.Window,
                    theme = shimmerTheme(AppTheme.Colors.skeleton()),
                )
                // Skeleton placeholders mirroring the filter layout while loading
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 32.dp)
                        .shimmer(customShimmer = shimmer)
                ) {
                    // The left column takes a weight of 1f, so it fills whatever width is left
                    // after the fixed 72dp right column and its 24dp and 16dp paddings. Its bars
                    // stand in for a text line, a 46dp-tall button and a checkbox row.
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f)
                            .fillMaxWidth(),
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(16.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.skeleton())
                        )
                        Spacer(
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .fillMaxWidth()
                                .height(46.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppTheme.Colors.skeleton())
                        )
                        Row(
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 24dp circle takes the place of the checkbox, and the bar next to
                            // it takes the place of its label.
                            Spacer(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape)
                                    .background(AppTheme.Colors.skeleton())
                            )
                            Spacer(
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .fillMaxWidth()
                                    .height(16.dp)
                                    .clip(RoundedCornerShape(100.dp))
                                    .background(AppTheme.Colors.skeleton())
                            )
                        }
                    }
                    // Fixed-width column that mirrors the narrower right-hand controls with the
                    // same bar and 46dp block heights as the left column.
                    Column(
                        modifier = Modifier
                            .padding(start = 24.dp, end = 16.dp)
                            .width(72.dp)
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(16.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.skeleton())
                        )
                        Spacer(
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .fillMaxWidth()
                                .height(46.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppTheme.Colors.skeleton())
                        )
                        Spacer(
                            modifier = Modifier
                                .padding(top = 36.dp)
                                .fillMaxWidth()
                                .height(16.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.skeleton())
                        )
                    }
                }
            }
        }
        // After a failed initial load the block draws nothing at all, not even the title, so the
        // caller must show any error UI elsewhere.
        InitialLoadingErrorState -> Unit
        is VisibleState -> {
            Column {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.finances_history),
                    style = AppTheme.Typography.main14()
                )
                // A single full-width Box holds both the checkbox row and the patient filter,
                // which are aligned to its CenterStart and CenterEnd, so they share one vertical
                // centre line.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp)
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterStart),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checked value always comes from state, so a tap only forwards the
                        // new boolean. The box stays as it was until the caller passes a state
                        // with isEntirePeriodSelected updated.
                        AppTheme.Checkbox(
                            checked = state.isEntirePeriodSelected,
                            onCheckedChange = { onEntirePeriodSelectionUpdated(it) },
                        )
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = stringResource(R.string.whole_period),
                            style = AppTheme.Typography.body()
                        )
                    }

                    // The patient filter is composed only for BadgeState.Visible. Its
                    // patientsBadgeShown flag is passed on as showBadge, and Hidden leaves the
                    // right side of the Box empty.
                    when (val patientsFilterState = state.patientsFilterState) {
                        is BadgeState.Visible -> {
                            PatientFilter(
                                showBadge = patientsFilterState.patientsBadgeShown,
                                onFilterClicked = onPatientsFilterClicked,
                                modifier = Modifier.align(Alignment.CenterEnd)
                            )
                        }
                        BadgeState.Hidden -> Unit
                    }
                }

                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 24.dp)
                ) {
                    // The month label is state.month turned into text and uppercased with
                    // currentLocale. remember is keyed on that text, so the uppercase string is
                    // rebuilt only when the month text changes. The button is enabled only when
                    // isPartialPeriod is true. The 0.7 and 0.3 weights split the row after the
                    // 16dp spacer; for example, a 328dp row leaves 312dp, giving 218.4dp to the
                    // month and 93.6dp to the year.
                    AppTheme.Button.SecondaryTextButton(
                        text = state.month.monthAsText().let { month ->
                            remember(month) { month.uppercase(locale = currentLocale) }
                        },
                        modifier = Modifier.weight(0.7f),
                        contentPadding = PaddingValues(),
                        enabled = state.isPartialPeriod,
                        onClick = onMonthClicked,
                    )
                    Spacer(
                        modifier = Modifier
                            .width(16.dp),
                    )
                    // Unlike the month button, the year button has no enabled argument, so it
                    // stays clickable whatever isPartialPeriod says. Its label is the plain
                    // toString of state.year, with no locale formatting.
                    AppTheme.Button.SecondaryButton(
                        content = ButtonContent.Text.Label(
                            text = state.year.toString(),
                            paddingValues = PaddingValues(horizontal = 16.dp),
                        ),
                        modifier = Modifier.weight(0.3f),
                        contentPadding = PaddingValues(),
                        onClick = onYearClicked,
                    )
                }
            }
        }
    }
}
