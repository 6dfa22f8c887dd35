package app.ui.common

import app.ui.state.MembershipStatus
import kotlinx.coroutines.flow.Flow

/**
 * The theme is expressed as a MembershipStatus. The *ResId values are Android resource ids for it.
 */
interface ThemeProvider {
    val themeFlow: Flow<MembershipStatus>
    val currentTheme: MembershipStatus

    val themeResId : Int

    val statusBarColorResId: Int
    val navBarColorResId: Int
    val dividerColorResId: Int

    val textColorResId: Int
    val accentColorResId: Int

    val datePickerThemeResId: Int

    fun alertDialogTheme(): Int

    /** The same theme, under the name most dialogs ask for it. */
    fun getDialogTheme(): Int = alertDialogTheme()

    fun getTheme(): Int = alertDialogTheme()

    fun dialogTheme(): Int = alertDialogTheme()

    /** Colour resource that tints themed icons when a layout gives none: the accent. */
    fun defaultTintColor(): Int = accentColorResId
}
