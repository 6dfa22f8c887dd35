package app.ui.common

import app.ui.state.MembershipStatus
import kotlinx.coroutines.flow.MutableStateFlow
import me.ondoc.patient.R
import membership.MutableMembershipStatus

/**
 * The look for the patient's membership status: its theme, and the app's colours for the bars,
 * dividers, text and accents. Unknown and Basic use the app's own theme.
 */
class MembershipThemeProvider : ThemeProvider, MutableMembershipStatus {
    override val themeFlow = MutableStateFlow(MembershipStatus.Unknown)
    override val currentTheme: MembershipStatus get() = themeFlow.value

    /** A tier the app has no theme for counts as Unknown. */
    override fun update(status: String) {
        themeFlow.value = MembershipStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) } ?: MembershipStatus.Unknown
    }

    override val themeResId: Int
        get() = when (currentTheme) {
            MembershipStatus.Silver -> R.style.EMCSilverTheme
            MembershipStatus.Gold -> R.style.EMCGoldTheme
            MembershipStatus.Platinum -> R.style.EMCPlatinumTheme
            else -> R.style.AppTheme
        }

    override val statusBarColorResId = R.color.primary_dark
    override val navBarColorResId = R.color.black
    override val dividerColorResId = R.color.divider
    override val textColorResId = R.color.text_primary
    override val accentColorResId = R.color.accent

    override fun alertDialogTheme(): Int = when (currentTheme) {
        MembershipStatus.Silver -> R.style.EmcAlertDialogThemeSilver
        MembershipStatus.Gold -> R.style.EmcAlertDialogThemeGold
        MembershipStatus.Platinum -> R.style.EmcAlertDialogThemePlatinum
        else -> R.style.AlertDialogTheme
    }

    override val datePickerThemeResId: Int
        get() = when (currentTheme) {
            MembershipStatus.Silver -> R.style.EMCMaterialDatePickerThemeSilver
            MembershipStatus.Gold -> R.style.EMCMaterialDatePickerThemeGold
            MembershipStatus.Platinum -> R.style.EMCMaterialDatePickerThemePlatinum
            else -> R.style.ThemeOverlay_App_DatePicker
        }
}
