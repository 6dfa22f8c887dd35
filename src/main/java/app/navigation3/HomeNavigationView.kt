/*
 * View contract for the home navigation shell: showing and updating nav items and badge counts,
 * switching users, opening screens by id or deep link, and resetting navigation.
 */
package app.navigation3

import navlist.NavItem

public interface HomeNavigationView : app.mvp.CaptchaView {

    public fun setNavBadgeCount(count: Int)

    public fun goToScreenId(
        screenId: Long,
        title: Int? = null,
        data: HashMap<String, Any>? = null,
        isBottomNavigation: Boolean,
        source: String? = null,
    )

    public fun showNavItems(items: List<NavItem>)

    public fun selectUser(userId: Long)

    public fun updateNavItems(items: List<NavItem>, forceUpdate: Boolean)

    public fun openDeepLink(uri: String)

    public fun resetNavigation()
}
