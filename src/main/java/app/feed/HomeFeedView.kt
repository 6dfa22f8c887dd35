/*
 * View contract for the home feed: showing and hiding loading, feed items, or placeholder
 * navigation items with an icon-colouring flag.
 */
package app.feed

import app.mvp.LoadingView
import me.ondoc.patient.data.models.vm.FeedViewModel
import me.ondoc.platform.config.FeedPlaceholderNavItem

interface HomeFeedView : LoadingView {

    fun showLoading2()
    fun hideLoading()
    fun showFeed(list: List<FeedViewModel>)
    fun showPlaceholders(placeholders: List<FeedPlaceholderNavItem>, colorIcons: Boolean)
}
