/*
 * Serves as the base for view models. It gives subclasses the application context, the resources
 * and the SDK config, each looked up on every access. It also maps thrown errors onto the store of
 * a parent MainViewModel.
 */
package app.viewmodels

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import app.core.ErrorFactory
import app.core.PayErrorException
import app.core.ResetStateException
import app.issue.action.Failure
import app.payment6.PayError
import app.payment6.PayResult
import app.telnotia.TelnoTiaSdk
import ypay.core.YPayConfig

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    protected val appContext: Context
        get() = getApplication<Application>().applicationContext

    protected val config: YPayConfig
        get() = TelnoTiaSdk.instance.component().config

    protected val resources: Resources
        get() = getApplication<Application>().resources

    /**
     * A ResetStateException resets the parent's state. A PayErrorException becomes a Failure
     * carrying its code. Any other error becomes a Failure whose message is built from its
     * localized message, which may be null.
     */
    fun showError(error: Throwable, parentViewModel: MainViewModel) {
        when (error) {
            is ResetStateException -> parentViewModel.resetState()
            is PayErrorException -> parentViewModel.store.dispatchAction(Failure(result = PayResult.ErrorResult(error = PayError(code = error.code))))
            else -> parentViewModel.store.dispatchAction(Failure(result = PayResult.MessageResult(details = ErrorFactory.messageOf(error.localizedMessage))))
        }

    }
}
