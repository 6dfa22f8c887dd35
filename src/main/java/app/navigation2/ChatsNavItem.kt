/*
 * Binds the Chats access destination to its navigation entry: tracking id taken from the view id,
 * a chat title, a messages icon, and always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object ChatsNavItem : NavItem {
    override val type = Destination.AccessDestination.Chats
    override val trackingId = ViewIds.nav_item_chats.toLong()
    override val titleRes = StringRes.nav_item_chat
    override val iconRes = DrawableIds.ic_messages_new
    override val isSupported = true
}
