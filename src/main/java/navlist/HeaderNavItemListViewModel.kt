/*
 * Header row holding avatar, name, sex and a multiple-users flag, with view type 50.
 */
package navlist

data class HeaderNavItemListViewModel(
    override val id: Long,
    val avatarUri: String,
    val name: String,
    val sex: Int,
    val multipleUsers: Boolean
) : NavItem {

    override val viewType: Int = 50
}
