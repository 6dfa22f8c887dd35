/*
 * Shows a referral's date as a caption with top padding. The pattern is the day without a leading
 * zero and the full month name, plus a four-digit year only when the referral asks for it.
 */
package app.referral.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.referrals.state.ReferralListState
import java.time.format.DateTimeFormatter
import ui.kit.input.AppTheme
import ui.kit.input.caption

@Composable
internal fun ReferralDateText(
    referral: ReferralListState.MedicalReferral,
) {
    // Keyed only on the year flag, so the pattern is rebuilt just when that flag flips. No locale
    // is passed, so month names follow the device's default locale.
    val formatter = remember(referral.isReferralDateYearShown) {
        DateTimeFormatter.ofPattern(if (referral.isReferralDateYearShown) "d MMMM yyyy" else "d MMMM")
    }
    // Formatting reruns only when the date or the formatter instance changes, not on every
    // recomposition.
    val formattedDate = remember(referral.referralDate, formatter) {
        referral.referralDate.format(formatter)
    }
    Text(
        text = formattedDate,
        modifier = Modifier.padding(top = 8.dp),
        style = AppTheme.Typography.caption(),
    )
}
