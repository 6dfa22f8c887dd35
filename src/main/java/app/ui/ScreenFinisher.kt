package app.ui

import android.os.Bundle

/** A screen that its content can ask to close, with an optional result. */
interface ScreenFinisher {
    fun onFinishRequested(result: Bundle?)
}
