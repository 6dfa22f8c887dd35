/*
 * Base for screens that shows progress as a tagged, non-cancelable dialog fragment, shows errors
 * and notices as long toasts or snackbars, and opens fragments in the shared container. The
 * progress dialog is looked up again by its tag in onStart and hideProgress, so a dialog restored
 * by the fragment manager after recreation can still be dismissed. The toast field holds only the
 * latest error toast, which is cancelled when the next error appears or in onStop. Every
 * registered listener receives activity results until onDestroy clears the list.
 */
package app.intent

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.context.attachWithContext
import app.logging.Loggable
import app.logging.Logger2
import app.res.ViewIds
import app.ui.utils.ErrorMessageResolver
import com.google.android.material.snackbar.Snackbar
import com.lokalise.sdk.LokaliseContextWrapper
import dialogs.ProgressDialogFragment

abstract class BaseActivity(layoutId: Int = 0) : AppCompatActivity(layoutId), ToggleListener, MessageHost, Loggable {

    companion object {
        private fun runClickAction(function: (View) -> Unit, view: View) {
            function.invoke(view)
        }

        /**
         * The error toast is cancelled first, so this message appears without waiting behind it.
         */
        private fun displayToast(activity: BaseActivity, message: CharSequence) {
            val toast = activity.makeToast(message)
            activity.toast?.cancel()
            // Unlike error toasts, this one is not kept for later cancelling
            activity.toast = null
            toast.show()
        }

    }

    /**
     * The default sends true to the activity's dialog and false to hideProgress. Subclasses may
     * override it, and onToggled always routes through this listener.
     */
    open val progressListener: ToggleListener = object : ToggleListener {
        override fun onToggled(value: Boolean) {
            if (value) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    /**
     * Null means no dialog is known, which is why hideProgress and onStart also look it up by tag.
     */
    private var progressDialog: ProgressDialogFragment? = null
    private var toast: Toast? = null

    /**
     * addActivityResultListener keeps duplicates out of this list.
     */
    private val activityResultListeners = ArrayList<ActivityResultListener>()

    private fun showThrowable(throwable: Throwable) {
        val errorMessage = ErrorMessageResolver.getErrorMessage(throwable)
        showErrorMessage(errorMessage)
    }

    fun showErrorRes(errorMessageResId: Int) {
        val message = getText(errorMessageResId)
        showErrorMessage(message)
    }

    override fun onToggled(value: Boolean) {
        progressListener.onToggled(value)
    }

    /**
     * Builds a long toast, cancels the previous error toast, then shows the new one and stores it
     * so it can be cancelled later. The assignment inside also and the outer one store the same
     * toast.
     */
    fun showErrorMessage(errorMessage: CharSequence) {
        toast = makeToast(errorMessage, true).also {
            toast?.cancel()
            toast = it
            toast?.show()
        }

    }

    /**
     * A dialog is created only when none is cached, so repeated true toggles show a single dialog.
     * An IllegalStateException from showing, as when the state is already saved, is ignored.
     */
    fun showProgress() {
        try {
            if (!isFinishing && progressDialog == null) {
                progressDialog = ProgressDialogFragment.newInstance().apply {
                    isCancelable = false
                }
                progressDialog?.show(supportFragmentManager, "std_activity::progress_dialog_tag")
            }
        } catch (ignored: IllegalStateException) {
        }
    }

    fun findFragmentByTag(fragmentTag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(fragmentTag)
    }

    /**
     * A new fragment joins the back stack only when the container already holds an attached
     * fragment, so the first screen is not pushed and cannot be popped to an empty container.
     */
    open fun shouldAddToBackStack(): Boolean {
        return !isContainerDetached()
    }

    fun showMessageRes(messageResId: Int) {
        showToastAsync(getText(messageResId))
    }

    /**
     * Can be called from any thread, because the toast is built and shown on the UI thread.
     */
    fun showToastAsync(message: CharSequence) {
        runOnUiThread { displayToast(this, message) }
    }

    /**
     * A resource id above 0 wins over the text, and the text wins over the throwable. All three
     * paths end in an error toast.
     */
    override fun showError(errorResId: Int, errorMessage: CharSequence?, error: Throwable?) {
        when {
            errorResId > 0 -> showErrorRes(errorResId)
            errorMessage != null -> showErrorMessage(errorMessage)
            error != null -> showThrowable(error)
            // the generic message is resolved but not shown
            else -> ErrorMessageResolver.getErrorMessageByCode(-1)
        }
    }

    override fun showToast(messageResId: Int, message: CharSequence?) {
        when {
            messageResId > 0 -> showMessageRes(messageResId)
            message != null -> showToastAsync(message)
        }
    }

    /**
     * If no dialog is cached, as after recreation, it is found by its tag before dismissing.
     * Nothing happens while finishing, and an IllegalStateException from dismissing is ignored.
     */
    fun hideProgress() {
        try {
            if (!isFinishing) {
                if (progressDialog == null) {
                    progressDialog = findFragmentByTag("std_activity::progress_dialog_tag")
                            as? ProgressDialogFragment
                }
                progressDialog?.let {
                    it.dismiss()
                    progressDialog = null
                }
            }
        } catch (ignored: java.lang.IllegalStateException) {
        }

    }

    /**
     * The new base is wrapped by LokaliseContextWrapper before the platform attaches it.
     * attachWithContext gets the unwrapped context and runs the attach as its block.
     */
    override fun attachBaseContext(newBase: Context) {
        attachWithContext(newBase) {
            super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
        }
    }

    /**
     * Its result drives shouldAddToBackStack.
     */
    open fun isContainerDetached(): Boolean {
        val fragment =
            findContainerFragment(ViewIds.container_fragments)
        return fragment == null || fragment.isDetached
    }

    @SuppressLint("ShowToast")
    fun makeToast(message: CharSequence, isError: Boolean = false): Toast {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        return toast
    }

    /**
     * Replaces the container's content with a fragment of the class named fragmentTag. Returns
     * null while the activity is finishing.
     */
    fun showFragment(fragmentTag: String, args: Bundle? = null): Fragment? =
        addFragmentWithTransition(fragmentTag, shouldAddToBackStack(), args)

    /**
     * Every listener gets every result, whatever the request code, so each listener has to check
     * requestCode itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (logEnabled) {
            Logger2.log(loggerTag, "onActivityResult $requestCode")
        }
        if (activityResultListeners.isNotEmpty()) {
            activityResultListeners.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        activityResultListeners.clear()
        super.onDestroy()
    }

    /**
     * After recreation the fragment manager restores a dialog that was showing. Re-reading it here
     * lets hideProgress dismiss it and keeps it non-cancelable.
     */
    override fun onStart() {
        super.onStart()
        progressDialog = findFragmentByTag("std_activity::progress_dialog_tag")
                as? ProgressDialogFragment
        progressDialog?.apply {
            isCancelable = false
        }
    }

    /**
     * Cancels the error toast so it does not outlive the visible screen.
     */
    override fun onStop() {
        toast?.cancel()
        toast = null
        super.onStop()
    }

    fun addActivityResultListener(listener: ActivityResultListener) {
        if (!activityResultListeners.contains(listener)) {
            activityResultListeners.add(listener)
        }
    }

    /**
     * The text is chosen in a different order from showError: explicit text first, then a resource
     * id other than -1, then the throwable's resolved message, then the generic message for code
     * -1. Passing an action without actionLabel throws IllegalArgumentException before anything is
     * shown.
     */
    override fun showMessage(
        messageResId: Int,
        message: CharSequence?,
        error: Throwable?,
        actionLabel: Int,
        action: ((View) -> Unit)?
    ) {
        val messageToShow = message ?: when {
            messageResId != -1 -> getText(messageResId)
            error != null -> ErrorMessageResolver.getErrorMessage(error)
            else -> ErrorMessageResolver.getErrorMessageByCode(-1)
        }
        val contentView = findViewById<View>(android.R.id.content)!!
        Snackbar.make(contentView, messageToShow, Snackbar.LENGTH_LONG).also { snackbar ->
            if (action != null) {
                if (actionLabel == -1) {
                    throw IllegalArgumentException("If action != null, then you need to provide an action label")
                }
                snackbar.setAction(actionLabel) {
                    runClickAction(action, it)
                }
            }
            snackbar.show()
        }
    }

    fun findContainerFragment(fragmentId: Int) =
        supportFragmentManager.findFragmentById(fragmentId)

    /**
     * Returns whether the listener was registered.
     */
    fun removeActivityResultListener(purchaseListener: ActivityResultListener) =
        activityResultListeners.remove(purchaseListener)
}
