/*
 * Shows the loyalty program description as HTML in a WebView. createPresenter wires a presenter
 * with info and logout delegates, and that presenter pushes the text through showInfo.
 */
package app.loyalty2

import android.webkit.WebView
import app.bootstrap.DependencyAccess
import app.koin2.getKoinScope
import app.loyalty.LoyaltyInfoView
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.BaseFragment
import auth.presenter.LogoutAware
import app.viewfinder.bindView
import chat2.LoyaltyRepository2

class LoyaltyProgramInfoFragment : BaseFragment(), LoyaltyInfoView, LogoutAware {

    override lateinit var presenter: LoyaltyProgramInfoPresenter

    override val layoutId: Int
        get() = LayoutRes.fragment_loyalty_programm_info

    /**
     * Both stores come from DependencyAccess, and the repository comes from the Koin scope.
     */
    override fun createPresenter() {
        presenter = LoyaltyProgramInfoPresenter(
            usecases = DependencyAccess.getSettingsStore(),
            customUsecases = getKoinScope().get<LoyaltyRepository2>(),
            processor = DependencyAccess.getSessionStore(),
        )
    }

    val infoWebView: WebView by bindView(IdRes.flpi_wv_info)

    override fun showInfo(info: String) {
        // The base URL and history URL are null. The string is rendered as UTF-8 HTML.
        infoWebView.loadDataWithBaseURL(null, info, "text/html; charset=utf-8", "UTF-8", null)
    }
}
