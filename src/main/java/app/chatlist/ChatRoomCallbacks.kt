/*
 * Narrows ChangeCallbacks to Long ids, which matches the adapter's id selector.
 */
package app.chatlist

import app.widgets.ChangeCallbacks

interface ChatRoomCallbacks: ChangeCallbacks<Long>
