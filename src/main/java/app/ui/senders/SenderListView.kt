/*
 * Pins the paged view contract to sender models for this screen.
 */
package app.ui.senders

import app.mvp.PagedView
import me.ondoc.data.models.SenderModel

interface SenderListView : PagedView<SenderModel>
