/*
 * Lists the app languages that come from the Lokalise SDK combined with the configured languages,
 * and saves the one the user picks. bind sets single selection. When the view is ready, paging is
 * turned off and loading starts. If Lokalise has no locales yet, the view shows loading and the
 * list is filled later from an over-the-air update callback. unbind removes that callback.
 */
package app.profile

import app.language.AppLanguage
import app.language.LanguageStore
import app.mvp.PresenterExtensions
import app.rx.SubscriptionManager
import app.widgets.SelectionMode
import ci0.supportedLanguages as toAppLanguages
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.ota.LokaliseOtaUpdateCallback
import com.lokalise.sdk.ota.LokaliseOtaUpdateErrorType

class LocalePresenter<View : LocaleView>(
    processor: SubscriptionManager,
    private val mutableLocaleProvider: LanguageStore
) : PresenterExtensions<View>(processor), LocalePicker<View> {

    val selectionMode: SelectionMode = SelectionMode.SINGLE

    /**
     * Only onUpdated refreshes the list; the other outcomes do nothing.
     */
    private val updateCallback = object : LokaliseOtaUpdateCallback {

        override fun onUpdated(oldBundleId: Long, newBundleId: Long) {
            showAvailableLocales()
        }

        override fun onUpdateNotNeeded() {}

        override fun onUpdateFailed(error: LokaliseOtaUpdateErrorType) {}

        override fun onUpdateFailedNotEnoughSpace() {}
    }
    override fun bind(view: View) {
        super.bind(view)
        this.view?.setSelectionMode(selectionMode)
    }

    override fun getTag(): String {
        return LocalePicker.LocalePickerTag.tagFor(this)
    }

    override fun loadData(withOffset: Boolean) {
        // With no locales available, the list is filled later from updateCallback.onUpdated.
        if (Lokalise.getAvailableLocales().isEmpty()) {
            view?.onLoadStart()

            Lokalise.addCallback(updateCallback)
        } else {
            showAvailableLocales()
        }
    }

    override fun unbind() {
        super.unbind()

        Lokalise.removeCallback(updateCallback)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // All languages come in one call, so there are no further pages.
        view?.setHasMore(false)
        loadData(false)
    }


    fun showAvailableLocales() {
        // toAppLanguages combines the Lokalise locales with jsonConfig.languages before they reach
        // the view.
        view?.setItems(toAppLanguages(Lokalise.getAvailableLocales(), jsonConfig.languages))
        view?.onLoadComplete()
    }

    fun saveLocale(locale: AppLanguage) {
        mutableLocaleProvider.language = locale
    }
}
