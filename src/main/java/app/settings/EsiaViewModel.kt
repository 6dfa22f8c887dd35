/*
 * Bundles an ESIA status presenter and an ESIA link presenter under one delegating presenter. Both
 * share the same SubscriptionManager, and the link presenter also gets the locale provider and
 * build config.
 */
package app.settings

import esia2.EsiaLinkView
import esia2.EsiaStatusView
import app.config2.AppBuildConfig
import app.mvp.DelegatingPresenter
import app.rx.SubscriptionManager
import esia2.EsiaLinkPresenter
import esia2.EsiaStatusPresenter
import app.locale.LocaleProvider

class EsiaViewModel(
    processor: SubscriptionManager,
    localeProvider: LocaleProvider,
    appBuildConfig: AppBuildConfig
) : DelegatingPresenter<Any>() {
    val esiaStatusDelegate = EsiaStatusPresenter<EsiaStatusView>(processor)
    val esiaDelegate = EsiaLinkPresenter<EsiaLinkView>(processor, localeProvider, appBuildConfig)
}
