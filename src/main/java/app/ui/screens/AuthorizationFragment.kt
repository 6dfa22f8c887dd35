/*
 * Hosts the authorization flow and chooses its first step from a StartOptions value that
 * newInstance stores in the arguments. On a fresh start it either asks the view model to restore
 * the session or launches user selection at once. Both activity-result launchers come from the
 * view model in onCreate, so they exist before any view callback uses them. The view model's
 * authorized stream sets the progress bar's visibility, and each exitEvent launches the auth SDK.
 * The binding is valid only between onViewCreated and onDestroyView.
 */
package app.ui.screens

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.databinding.FragmentAuthorizationBinding
import viewmodel2.ViewModelFactory
import app.observable.ObservableFactory
import app.pay.R
import app.ui.util.setVisible
import app.viewmodels.AuthViewModel
import component.ComponentFinder
import component.lazyComponent

internal class AuthorizationFragment : BaseFragment<AuthViewModel>(R.layout.telnotia_authorization_fragment) {
    enum class StartOptions {
        AUTHORIZATION,
        SELECT_USERS
    }

    /**
     * Resolved on first access, from this fragment's component lookup.
     */
    private val component by lazyComponent {
        ComponentFinder.findComponent(this).authComponent()
    }

    /**
     * The factory runs only when the view model store has no AuthViewModel yet.
     */
    override val viewModel: AuthViewModel by viewModels { ViewModelFactory { component.authViewModel() } }

    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val requireBinding: FragmentAuthorizationBinding
        get() = requireNotNull(_binding)

    private var authSdkActivityLauncher: ActivityResultLauncher<Set<String>> by ObservableFactory.notNull()
    private var selectUserActivityLauncher: ActivityResultLauncher<Set<String>> by ObservableFactory.notNull()

    /**
     * Read again from resources on every access; duplicate entries collapse into one.
     */
    private val scopes: Set<String>
        get() = resources.getStringArray(R.array.telnotia_authsdk_scopes).toSet()

    private var _binding: FragmentAuthorizationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        authSdkActivityLauncher = viewModel.registerOAuthLauncher(this)
        selectUserActivityLauncher = viewModel.registerSdkLauncher(this)
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to a destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentAuthorizationBinding.bind(view)

        viewModel.authorized.observe(viewLifecycleOwner, ::bindLoading)
        viewModel.exitEvent.observe(viewLifecycleOwner, ::launchAuthSdk)

        // Skipped after recreation with saved state, so the launch or restore is not repeated.
        if (savedInstanceState == null) {
            when (getStartOptions(arguments)) {
                StartOptions.AUTHORIZATION -> viewModel.restoreSession()
                StartOptions.SELECT_USERS -> selectUserActivityLauncher.launch(scopes)
            }
        }
    }

    private fun bindLoading(loading: Boolean) {
        requireBinding.telnotiaProgressBar.setVisible(loading)
    }

    /**
     * The Unit parameter is there only to match the observer's signature.
     */
    private fun launchAuthSdk(unit: Unit): Unit = authSdkActivityLauncher.launch(scopes)

    companion object {
        private const val START_OPTIONS = "start_options"

        fun getStartOptions(extras: Bundle?): StartOptions {
            // A missing arguments bundle or key gives null, and the cast to non-null StartOptions
            // then throws.
            return extras?.getSerializable(START_OPTIONS) as StartOptions
        }

        fun newInstance(startOptions: StartOptions) = AuthorizationFragment().apply {
            arguments = bundleOf(START_OPTIONS to startOptions)
        }
    }
}
