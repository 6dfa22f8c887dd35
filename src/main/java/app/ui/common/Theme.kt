@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.ui.common

import androidx.appcompat.app.AppCompatActivity as ContentActivity
import org.koin.android.ext.android.getKoinScope

fun ContentActivity.applyTheme() {
    // ThemeProvider is resolved from this activity's Koin scope on each call. Its theme id is read
    // once and not observed.
    val themeProvider: ThemeProvider = getKoinScope().get(ThemeProvider::class, null, null)
    setTheme(themeProvider.themeResId)
}
