package app.settings

import app.config2.AppBuildConfig
import app.mvp.DelegatingPresenter
import app.rx.SubscriptionManager
import esia2.EsiaLinkPresenter
import esia2.EsiaStatusPresenter
import app.locale.LocaleProvider

/**
 * Holds the status and link presenters, which share one SubscriptionManager.
 */
class EsiaViewModel(
    processor: SubscriptionManager,
    localeProvider: LocaleProvider,
    appBuildConfig: AppBuildConfig
) : DelegatingPresenter<Any>() {
    val esiaStatusDelegate = EsiaStatusPresenter<Any>(processor)
    val esiaDelegate = EsiaLinkPresenter<Any>(processor, localeProvider, appBuildConfig)
}
