/*
 * Forwards a flag telling a StaticLayout builder whether fallback fonts' metrics set line spacing.
 */
package app.textlayout

import android.text.StaticLayout

object LineSpacingFallback {

    @JvmStatic
    fun applyFallbackLineSpacing(builder: StaticLayout.Builder, useFallbackLineSpacing: Boolean) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
    }
}
