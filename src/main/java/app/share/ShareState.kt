package app.share

import app.clinic.ButtonPosition

/** Whether a screen offers sharing, and where its button sits. */
sealed class ShareState {
    object Hidden : ShareState()
    data class Shown(val buttonPosition: ButtonPosition?, val url: String?) : ShareState()
}
