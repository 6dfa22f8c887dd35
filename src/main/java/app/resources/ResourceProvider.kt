package app.resources

import app.ui.common.ThemeProvider

/** Resource ids that screens pick at run time, for the patient's current theme. */
class ResourceProvider(private val themeProvider: ThemeProvider) {
    val datePickerThemeResId: Int get() = themeProvider.datePickerThemeResId
}
