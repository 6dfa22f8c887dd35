/*
 * An AlertDialog showing dialog_loading on a transparent background, which the user cannot cancel.
 * Callers toggle it through isLoadingShown or setLoading.
 */
package app.ui.common

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog

/**
 * Loading dialog.
 */
class LoadingDialog(context: Context) : AlertDialog(context) {

    init {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater?.inflate(R.layout.dialog_loading, null)
        setCancelable(false)
        setView(contentView)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
    }

    var isLoadingShown: Boolean
        get() = isShowing
        set(value) {
            // Skipping a repeated value avoids calling show on a visible dialog or dismiss on a
            // hidden one.
            if (value == isLoadingShown) return
            if (value) show() else dismiss()
        }

    /** Shows the dialog while [isLoading], hides it after. */
    fun setLoading(isLoading: Boolean) {
        isLoadingShown = isLoading
    }
}
