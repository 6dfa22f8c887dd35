/*
 * Resource helpers that load theme-aware drawables, read the night-mode bits, fetch strings in a
 * chosen language and convert pixels to dp.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.localization.LanguageCode
import app.resources3.DimensionProvider
import java.util.Locale

@SuppressLint("UseCompatLoadingForDrawables", "ResourceType")
internal fun Context.getThemedDrawable(
    @DrawableRes resId: Int,
): Drawable? = ResourcesCompat.getDrawable(resources, resId, theme)

@SuppressLint("UseCompatLoadingForDrawables", "ResourceType")
internal fun View.getThemedDrawableFromView(
    @DrawableRes resId: Int,
): Drawable? = ResourcesCompat.getDrawable(resources, resId, context.theme)

/**
 * Masking uiMode keeps only the night bits, so the result compares directly with UI_MODE_NIGHT_YES
 * or UI_MODE_NIGHT_NO.
 */
internal fun Context.getUiMode(): Int =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

internal fun Resources.getUiModeFromResources() = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

internal fun Context.getLocalizedString(languageCode: LanguageCode, @StringRes stringRes: Int): String {
    // The configuration is copied so that changing the locale leaves this context's own resources
    // untouched.
    val conf: Configuration = android.content.res.Configuration(resources.configuration)
    conf.setLocale(Locale(languageCode.code()))
    // The derived context resolves strings for the new locale, while this context keeps its
    // language.
    val localizedContext: Context = createConfigurationContext(conf)
    return localizedContext.getString(stringRes)
}

/**
 * Uses the system display density rather than a context's. For example, 30 px at density 3.0 gives
 * 10 dp.
 */
internal fun Number.toDp() =
    toFloat() / Resources.getSystem().displayMetrics.density

internal fun Resources.isDarkMode() = getUiModeFromResources() == Configuration.UI_MODE_NIGHT_YES
/**
 * Compares the provider's value directly, so it matches only when the value holds exactly
 * UI_MODE_NIGHT_YES.
 */
internal fun DimensionProvider.isDarkModeEnabled(): Boolean = value == Configuration.UI_MODE_NIGHT_YES
