/*
 * Shows a one-line status caption for a referral action. Completed and Cancelled show their date:
 * the completed date inside a localized template, the cancelled date on its own. Planned shows a
 * localized label in green, while every other state is grey. Text that does not fit is cut with an
 * ellipsis.
 */
package app.referral.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.referrals.state.ReferralButtonState
import java.time.format.DateTimeFormatter
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.caption
import ui.kit.input.green
import ui.kit.input.textGrey

@Composable
internal fun ReferralStatusText(
    referralStatus: ReferralButtonState.ActionButtonState,
    isYearShown: Boolean,
    modifier: Modifier = Modifier,
) {
    // Also keyed on the status, so the pattern is rebuilt whenever the status changes, even if the
    // year flag does not. With the flag off, the year is dropped.
    val formatter = remember(referralStatus, isYearShown) {
        DateTimeFormatter.ofPattern(if (isYearShown) "d MMMM yyyy" else "d MMMM")
    }
    val text = when (referralStatus) {
        is ReferralButtonState.ActionButtonState.Completed -> {
            stringResource(
                StringRes.treatment_plan_expiration_completed,
                referralStatus.completedAt.format(formatter),
            )
        }
        is ReferralButtonState.ActionButtonState.Cancelled -> {
            // No label text here, only the formatted cancellation date.
            referralStatus.cancelledAt.format(formatter)
        }
        ReferralButtonState.ActionButtonState.Planned -> {
            stringResource(StringRes.planned)
        }
    }

    // Completed and Cancelled both fall to the else branch.
    val color = when (referralStatus) {
        ReferralButtonState.ActionButtonState.Planned -> AppTheme.Colors.green
        else -> AppTheme.Colors.textGrey
    }

    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.Typography.caption(color = color),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
