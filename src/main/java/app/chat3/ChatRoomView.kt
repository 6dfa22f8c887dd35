/*
 * Marker view contract for chat room screens, extending LoadingView.
 */
package app.chat3

import app.mvp.LoadingView

interface ChatRoomView : LoadingView
