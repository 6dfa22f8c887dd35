/*
 * Drives a language picker as a small state machine that starts Hidden and becomes Visible once
 * the Lokalise locale list, filtered by supportedLanguages against the configured languages, is
 * available. Locales are loaded at construction only when the config enables the auth language
 * select. If Lokalise has none yet, an OTA update callback is registered; it delivers the list
 * later, or hides the picker when the update fails. Selecting a different locale writes it to the
 * LanguageStore and restarts PatientAuthActivity, and the callback is unregistered when the view
 * model is cleared.
 */
package am0

import androidx.lifecycle.viewModelScope
import app.language.AppLanguage
import app.language.LanguageStore
import app.logging.Loggable
import app.logging.Logger
import app.logging.LoggerFactory
import ci0.supportedLanguages
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.ota.LokaliseOtaUpdateCallback
import com.lokalise.sdk.ota.LokaliseOtaUpdateErrorType
import kotlinx.coroutines.launch
import me.ondoc.patient.ui.screens.auth.PatientAuthActivity
import me.ondoc.platform.config.JsonConfig
import app.store.BaseStore
import kotlinx.coroutines.Dispatchers

class LanguageSwitchViewModel(
    private val jsonConfig: JsonConfig,
    private val mutableLocaleProvider: LanguageStore
) : BaseStore<LanguageSwitchViewModel.State, LanguageSwitchViewModel.Event>(
    initialState = State.Hidden
), Loggable by LoggerFactory.create(true) {

    /**
     * Registered only when no locales were available at load time, so a completed OTA update
     * becomes the second chance to fill the picker.
     */
    private val lokaliseCallback = object : LokaliseOtaUpdateCallback {

        override fun onUpdated(oldBundleId: Long, newBundleId: Long) {
           dispatch(Event.OnLocalesLoaded(supportedLanguages(Lokalise.getAvailableLocales(), jsonConfig.languages)))
        }

        override fun onUpdateNotNeeded() {}

        override fun onUpdateFailed(error: LokaliseOtaUpdateErrorType) {
            Logger.log(loggerTag, "Localise update failed: $error")
            dispatch(Event.Dismissed)
        }

        override fun onUpdateFailedNotEnoughSpace() {
            Logger.log(loggerTag, "Localise update failed due to lack of free space")
            dispatch(Event.Dismissed)
        }
    }

    init {
        if (jsonConfig.showAuthLanguageSelect) {
            loadSupportedLocales()
        }
    }

    /**
     * Visible is rebuilt from the store's current language, so currentLocale reflects what was
     * persisted rather than the last tapped item.
     */
    override val reducer: (State, Event) -> State = reducer@{ state, event ->
        when(event) {
            is Event.Dismissed -> State.Hidden

            is Event.OnLocalesLoaded -> State.Visible(
                currentLocale = mutableLocaleProvider.language,
                listItems = event.locales
            )

            is Event.LocaleSelected -> {
                when(state){
                    State.Hidden -> {
                        // A selection that arrives while the picker is Hidden is logged and
                        // ignored.
                        Logger.log(loggerTag, "User must not be able to select language when language select is not visible")
                        state
                    }
                    is State.Visible -> {
                        // Redundant state transition:
                        if (event.item == state.currentLocale) return@reducer state

                        // State is returned unchanged; the only effects of a selection are this
                        // store write and the activity restart that follows.
                        mutableLocaleProvider.language = event.item
                        PatientAuthActivity.start(event.activity, true)
                        state
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher. An empty list means the picker is not shown yet, and the callback
     * waits for an OTA update instead of producing an empty picker.
     */
    fun loadSupportedLocales() = viewModelScope.launch(Dispatchers.IO) {
        val locales = Lokalise.getAvailableLocales()
        if (locales.isNotEmpty()) {
            dispatch(Event.OnLocalesLoaded(supportedLanguages(locales, jsonConfig.languages)))
        } else {
            Lokalise.addCallback(lokaliseCallback)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Lokalise keeps registered callbacks, and this anonymous object refers to the view model,
        // so it is removed here.
        Lokalise.removeCallback(lokaliseCallback)
    }

    sealed interface State {
        object Hidden : State
        data class Visible(
            val currentLocale: AppLanguage,
            val listItems: List<AppLanguage>
        ) : State
    }

    sealed interface Event {
        /**
         * Carries the activity so the reducer can restart it; as a plain class it compares by
         * identity, not by content.
         */
        class LocaleSelected(val item: AppLanguage, val activity: PatientAuthActivity) : Event
        data class OnLocalesLoaded(val locales: List<AppLanguage>) : Event
        object Dismissed : Event
    }

}
