package common

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A blocking progress dialog: shown while setLoading(true), closed on setLoading(false).
 */
class Loader(private val context: Context) {

    private var dialog: Dialog? = null

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            if (dialog?.isShowing == true) return
            dialog = Dialog(context).apply {
                setCancelable(false)
                setContentView(ProgressBar(context))
                show()
            }
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }
}
