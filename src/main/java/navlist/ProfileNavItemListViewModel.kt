/*
 * Profile row holding avatar, name, surname, patronymic and sex, with view type 500.
 */
package navlist

data class ProfileNavItemListViewModel(
    override val id: Long,
    val avatarUri: String,
    val name: String,
    val surname: String,
    val patronymic: String,
    val sex: Int
) : NavItem {

    override val viewType: Int = 500
}
