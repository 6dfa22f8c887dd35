/*
 * Base for app fragments: a subclass supplies its own view model, and every subclass shares a
 * MainViewModel scoped to the host activity.
 */
package app.ui.screens

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.viewmodels.BaseViewModel
import app.viewmodels.MainViewModel

/**
 * Фрагмент приложения.
 *
 * @param VM вью модель фрагмента.
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment {

    protected abstract val viewModel: VM

    /**
     * Shared by all fragments of the same activity.
     */
    protected val activityViewModel: MainViewModel by activityViewModels()

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun onBackPressed(): Boolean {
        return false
    }
}
