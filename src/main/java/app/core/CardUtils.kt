package app.core

import android.content.Context
import app.ui.common.LoadingDialog

/** Card screen helpers bound to one context: the blocking loading dialog. */
class CardUtils(context: Context) {

    private val loadingDialog by lazy { LoadingDialog(context) }

    fun showLoading(isLoading: Boolean) {
        loadingDialog.isLoadingShown = isLoading
    }
}
