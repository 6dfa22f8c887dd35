/*
 * An image view that tints its drawable with the color from the tint_color XML attribute, falling
 * back to the theme provider's default tint. The tint is applied once, as a color filter, during
 * construction.
 */
package me.ondoc.platform.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat.getColor
import app.koin.KoinAware
import app.koin.get
import app.res.StyleableIds
import app.ui.common.ThemeProvider
import org.koin.mp.KoinPlatformTools

class ColoredImageView
constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs), KoinAware {

    // Resolved from Koin only when a default tint is needed during styling.
    private val themeProviderLazy: Lazy<ThemeProvider> = lazy(KoinPlatformTools.defaultLazyMode()) { get<ThemeProvider>() }

    private val themeProvider: ThemeProvider
        get() = themeProviderLazy.value

    @SuppressLint("CustomViewStyleable")
    private fun applyTintColor(attrs: AttributeSet?) {
        // Views created without attributes get no color filter at all.
        attrs ?: return
        context.obtainStyledAttributes(attrs, StyleableIds.ColoredImageViewStates).also { styles ->
            val tintColor =
                    styles.getColor(
                        StyleableIds.ColoredImageViewStates_tint_color,
                        getColor(context, themeProvider.defaultTintColor())
                    )
            setColorFilter(tintColor)
            styles.recycle()
        }
    }

    init {
        applyTintColor(attrs)
    }
}
