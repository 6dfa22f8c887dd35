/*
 * Shows the languages as a single-choice list with refresh turned off. Its rows come from the
 * presenter's list delegate, so initPresenter must run before dataSource is read. Picking a
 * language saves it through that delegate and then navigates to the Home screen.
 */
package app.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.bootstrap.DependencyAccess
import app.koin2.getKoinScope
import app.language.AppLanguage
import app.mvp.Loadable
import app.navigation7.Navigator
import app.profile.LocaleView
import app.ui.RecyclerListFragment
import app.widgets.SelectionMode
import auth.presenter.LogoutAware

class LocaleFragment : RecyclerListFragment<AppLanguage, AppLanguage, LocaleAdapter>(),
        LocaleSelectionCallbacks,
        LocaleView,
        LogoutAware {

    private val languageTitleRes = R.string.language

    /**
     * Reads the lateinit presenter, so it fails if used before initPresenter has run.
     */
    override val dataSource: Loadable<AppLanguage, *> get() = presenter.listDelegate

    override val titleResId: Int get() = languageTitleRes

    /**
     * The adapter gets this fragment as its callbacks and a LanguageProvider from the Koin scope.
     */
    override fun createAdapter(): LocaleAdapter =
        LocaleAdapter(requireContext(), SelectionMode.SINGLE, this, getKoinScope(this).get())


    override lateinit var presenter: LocalePresenter

    /**
     * Left empty; the mode stays SINGLE, as fixed when the adapter is created.
     */
    override fun setSelectionMode(selectionMode: SelectionMode) {}

    /**
     * The locale is saved before navigation, so the Home(true) screen opens with the new language
     * stored.
     */
    override fun onSelected(model: AppLanguage) {
        presenter.listDelegate.saveLocale(model)
        getKoinScope(this).get<Navigator>().navigate(Navigator.Screen.Home(true))
    }

    @SuppressLint("UseSparseArrays")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initPresenter() {
        // The arguments go in constructor order: settings store as usecases, session store as
        // processor, and the Koin value as the language store.
        presenter = LocalePresenter(
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore(),
            getKoinScope(this).get(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A safe call, since refreshLayout may be null here.
        refreshLayout?.canRefresh = false
    }

}
