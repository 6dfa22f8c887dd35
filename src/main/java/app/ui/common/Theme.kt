/*
 * Reads the theme resource from the Koin-scoped ThemeProvider and sets it on the activity;
 * BaseActivity calls it after super.onCreate.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.ui.common

import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.getKoinScope

fun AppCompatActivity.applyTheme() {
    val themeProvider: ThemeProvider = getKoinScope().get(ThemeProvider::class, null, null)
    setTheme(themeProvider.themeResId)
}
