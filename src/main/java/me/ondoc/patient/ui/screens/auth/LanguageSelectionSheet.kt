/*
 * Shows a bottom sheet listing app languages in single-selection mode. On view creation it builds
 * a LocaleAdapter, adds inset dividers to the list, then fills the list from the view model's
 * state. Choosing a language dispatches LocaleSelected together with the host activity and
 * dismisses the sheet. A Visible state replaces the list items, while Hidden is only logged.
 */
package me.ondoc.patient.ui.screens.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.language.AppLanguage
import am0.LanguageSwitchViewModel
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import me.ondoc.patient.legacy.ui.auth.databinding.BottomSheetLanguageSelectorBinding
import org.koin.android.ext.android.get
import resources.DimenIds
import app.settings.LocaleAdapter
import app.settings.LocaleSelectionCallbacks
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheet
import app.widgets.InsetDividerDecoration
import app.widgets.SelectionMode

/**
 * The view model and host activity are held directly; the activity is passed along inside each
 * selection event.
 */
class LanguageSelectionSheet(
    private val viewModel: LanguageSwitchViewModel,
    private val hostActivity: PatientAuthActivity,
) : BaseBottomSheet<BottomSheetLanguageSelectorBinding>(
    { BottomSheetLanguageSelectorBinding.inflate(it) },
    BottomSheetLanguageSelectorBinding::bind
), Loggable by LoggerFactory.create() {

    companion object {
        fun create(
            viewModel: LanguageSwitchViewModel,
            hostActivity: PatientAuthActivity,
        ): LanguageSelectionSheet = LanguageSelectionSheet(viewModel, hostActivity)
    }

    // addItemDecoration adds another decoration on every call, so this runs once per view
    // creation. The divider inset is margin_default converted to pixels.
    fun setupRecycler(adapter: LocaleAdapter) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            InsetDividerDecoration(
                requireActivity(),
                requireContext().resources.getDimensionPixelOffset(DimenIds.margin_default)
            )
        )
    }

    // Collection is scoped to the view lifecycle, so it stops when the sheet's view is destroyed.
    fun subscribeToViewModel(adapter: LocaleAdapter) {
        viewModel.state
            .onEach { state ->
                when (state) {
                    LanguageSwitchViewModel.State.Hidden -> {
                        // Hidden is not expected while the sheet is shown; it is only logged and
                        // the list keeps its current items.
                        Logger2.log(loggerTag, "Invalid state: $state")
                    }
                    is LanguageSwitchViewModel.State.Visible -> {
                        adapter.replaceItems(items = state.listItems)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val callbacks = object : LocaleSelectionCallbacks {
            override fun onSelected(model: AppLanguage) {
                viewModel.dispatch(event = LanguageSwitchViewModel.Event.LocaleSelected(model, hostActivity))
                // The sheet dismisses right after dispatching and does not wait for the language
                // change to finish.
                dismiss()
            }
        }

        // localeProvider is resolved from Koin through get().
        val adapter: LocaleAdapter = LocaleAdapter(
            context = requireContext(),
            selectionMode = SelectionMode.SINGLE,
            callbacks = callbacks,
            localeProvider = get()
        )

        // The adapter is attached before subscribing, so the first emitted state fills a list that
        // is already on screen.
        setupRecycler(adapter)
        subscribeToViewModel(adapter)
    }
}
