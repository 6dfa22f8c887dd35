/*
 * Refreshable list row with title, subtitle, optional image resource, loading flag, click handler
 * and one of three accessory types.
 */
package app.ui.components

interface ListItemView : Refreshable<ListItemView> {

    var loading: Boolean
    var accessoryType: AccessoryType
    var title: String
    var subtitle: String
    var image: Int?
    var onClick: () -> Unit

    enum class AccessoryType {
        None,
        Disclosure,
        Checkmark
    }
}
