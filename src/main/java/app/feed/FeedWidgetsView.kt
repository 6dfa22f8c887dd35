/*
 * View that shows placeholder navigation items with an icon flag, or an error.
 */
package app.feed

import app.mvp.CaptchaView
import me.ondoc.platform.config.FeedPlaceholderNavItem

interface FeedWidgetsView : CaptchaView {
    fun showPlaceholders(placeholders: List<FeedPlaceholderNavItem>, colorIcons: Boolean)

    fun showError()
}
