/*
 * Bottom sheet dialog fragment that binds a presenter and drives it through the lifecycle. The
 * steps are bind and restore in onCreate, viewIsReady after the activity is created, start and
 * stop with onStart and onStop, unbind in onDestroyView and destroy in onDestroy. Presenter state
 * round-trips through the saved bundle under a single key. The sheet is expanded fully once its
 * view is posted. Logout, hiding progress and string errors go through the injected Navigator.
 */
package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intent.BaseActivity
import app.mvp.LoadingView
import app.mvp.MvpPresenter
import app.navigation7.Navigator
import auth.presenter.LogoutAware
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

abstract class MvpBottomSheetFragment : BottomSheetDialogFragment(),
        LoadingView,
        LogoutAware {

    companion object {}

    private val store: Navigator by inject()

    /**
     * Invoked after each dismissal, and null clears it.
     */
    private var dismissCallback: (() -> Unit)? = null

    var inProgress: Boolean = false

    /**
     * -1 means no layout of its own, and onCreateView then falls back to the superclass.
     */
    open val layoutResId: Int = -1

    // Логаут
    override fun onLogoutStarted() {
        store.navigate(
                Navigator.Screen.Login(
                        clearTask = true,
                ),
        )
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun hideProgress2() {
        store.navigate(
                screen = Navigator.Screen.HideProgress,
        )
    }

    fun showProgress() {
    }

    abstract fun injectDependencies()

    abstract val presenter: MvpPresenter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the presenter is first read below.
        injectDependencies()

        // The cast lets this fragment be passed to bind, whose view type is unknown at this level.
        @Suppress("UNCHECKED_CAST")
        (presenter as MvpPresenter<Any>).bind(this)

        // With no bundle, or a stored value that is not a map, restoreState receives null.
        presenter.restoreState(
                (if (savedInstanceState != null) {
                    savedInstanceState.getSerializable("PRESENTER_STATE_OUT_STATE")
                } else null) as? Map<String, Any?>,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (layoutResId != -1) {
            inflater.inflate(layoutResId, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the bottom sheet fully once the view is attached
        view.post {
            // The casts throw if the dialog is not a BottomSheetDialog or has no
            // design_bottom_sheet view.
            val dialog = dialog as BottomSheetDialog

            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View

            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // True only on a fresh creation and false when recreated from saved state.
        presenter.viewIsReady(savedInstanceState == null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onDestroyView() {
        // Unbinds first, while the view still exists.
        presenter.unbind()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Uses the same key that onCreate reads back.
        outState.putSerializable("PRESENTER_STATE_OUT_STATE", presenter.getState())
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onLoadComplete() {
        inProgress = false
    }

    override fun onLoadStart() {
        inProgress = true
    }

    /**
     * Clears the flag, then passes the throwable to the host activity's error display.
     */
    override fun showLoadError(error: Throwable) {
        inProgress = false
        showError(error = error)
    }

    /**
     * String errors open a navigator screen, while the overload below routes errors to the host
     * activity.
     */
    override fun showError(error: String) {
        store.navigate(
                Navigator.Screen.IncompatibleCustomScreen(
                        error,
                ),
        )
    }

    fun showError(
            errorResId: Int = -1,
            errorMessage: CharSequence? = null,
            error: Throwable? = null,
    ) {
        (activity as? BaseActivity)?.showError(
                errorResId = errorResId,
                errorMessage = errorMessage,
                error = error,
        )
    }
}
