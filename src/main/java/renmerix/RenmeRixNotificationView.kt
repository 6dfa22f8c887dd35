/*
 * View for the notification list that can also show an empty state.
 */
package renmerix

import app.mvp.ItemListView
import me.ondoc.data.models.ClinicSystemChatNotificationModel

interface RenmeRixNotificationView : ItemListView<ClinicSystemChatNotificationModel> {

    fun showEmptyState()
}
