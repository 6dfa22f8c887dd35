/*
 * Wraps a TextInputLayout and an autocomplete field into one view for entering a medicament name.
 * Typed text goes through a debounced watcher and a length check into the presenter's suggestion
 * delegate. The presenter answers through setMedicamentSuggestions and showSearchProgress, and a
 * picked suggestion is written back into the field and forwarded to the owner's
 * MedicamentSearchView. The owner must call destroy, which cancels the search scope and stops and
 * unbinds the presenter.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.bootstrap.DependencyAccess
import com.google.android.material.textfield.TextInputLayout
import common.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import app.ui.util2.bindDebouncedTextWatcher
import app.res.StyleableIds
import app.extensions.getLayoutInflater
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.core2.Destroyable2
import app.logging.Loggable
import me.ondoc.data.models.MedicamentSuggestionModel
import app.medicine.edit.MedicamentSearchView
import app.medicine.edit.MedicamentSelectionCallbacks
import app.medicine.edit.MedicamentSuggestionAdapter
import app.medicine.edit.MedicamentSuggestionViewModel
import app.viewfinder.viewView

/**
 * Композитное представление для ввода названия медикамента
 * @param context [Context] для получения ресурсов, view и т.д.
 * @param attrs [AttributeSet] для установки кастомных атрибутов
 */
public class MedicamentAddEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs),
    MedicamentSelectionCallbacks,
    CaptchaCallbacks,
    Loggable,
    Destroyable2 {

    private val container: TextInputLayout by viewView(ResourceIds.container)

    private val medicamentView: AutoCompleteTextView by viewView(ResourceIds.ladm_atv_field)

    private val searchProgress: ProgressBar by viewView(ResourceIds.ladm_pb_mkb_search)

    private var callbacks: MedicamentSearchView? = null
    private var suggestionAdapter: MedicamentSuggestionAdapter? = null

    /**
     * The scope handed to the text watcher, which clearSearchJob cancels and nulls and each
     * subscribeMedicamentSearch replaces with a fresh one.
     */
    private var searchJob: CoroutineScope? = null

    /**
     * One kept instance lets showSearchProgress remove a pending hide before it runs.
     */
    private val hideSearchProgressRunnable: Runnable = Runnable { hideSearchProgress() }

    public lateinit var presenter: MedicamentSuggestionViewModel

    /**
     * The order matters: the layout must be inflated before any view is used, the presenter must
     * exist before the watcher lambda calls it, and the attributes set the hint on the inflated
     * container.
     */
    init {
        inflateLayout()
        initPresenter()
        setupAdapter()
        subscribeMedicamentSearch()
        applyAttributes(attrs)
    }

    private fun setupAdapter() {
        val adapter: MedicamentSuggestionAdapter = MedicamentSuggestionAdapter(context, this)

        suggestionAdapter = adapter
        medicamentView.setAdapter(adapter)
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyAttributes(attrs: AttributeSet?) {
        // Without attributes, the hint stays as the layout defines it.
        if (attrs == null) return

        val typed: TypedArray = context.obtainStyledAttributes(attrs, StyleableIds.MedicamentAddEditView)
        // Falls back to StringRes.name when medicament_hint is not set.
        val hintRes: Int = typed.getResourceId(StyleableIds.MedicamentAddEditView_medicament_hint, StringRes.name)
        typed.recycle()

        setHintRes(hintRes)
    }

    private fun inflateLayout() {
        context.getLayoutInflater().inflate(getLayoutResId(), this, true)
    }

    private fun initPresenter() {
        presenter = MedicamentSuggestionViewModel(
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore
        )
        presenter.bind(this)
        // The presenter is bound, started with no saved state, marked ready and started, and
        // destroy undoes this with stop and then unbind.
        presenter.restoreState(null)
        presenter.viewIsReady(true)
        presenter.start()
    }

    /**
     * Получить идентификатор разметки макета, без создания представления.
     * @return идентификатор разметки макета.
     */
    public fun getLayoutResId(): Int = LayoutIds.layout_add_edit_mkb

    /**
     * Установить обратные вызовы.
     * @param callbacks - обратные вызовы [MedicamentSearchView]
     */
    public fun setMedicamentCallbacks(callbacks: MedicamentSearchView?) {
        this@MedicamentAddEditView.callbacks = callbacks
    }

    /**
     * Установить текст подсказки.
     * @param hintRes - идентификатор текстовых ресурсов. [StringRes]
     */
    public fun setHintRes(hintRes: Int) {
        // -1 clears the hint, and any other value is looked up as a string resource, so an unknown
        // id throws Resources.NotFoundException.
        if (hintRes == -1) {
            container.setHint("")
        } else {
            container.setHint(context.getString(hintRes))
        }
    }

    /**
     * Установить имя медикамента в поле ввода, без дополнительных обратных вызовов.
     * @param medicamentName - имя медикамента. [String]?
     */
    public fun setSilentMedicament(medicamentName: String?) {
        // The search scope is cancelled before the text changes and a new one is subscribed
        // afterwards, and this pairing is how the method keeps the written text from starting a
        // search.
        clearSearchJob()

        medicamentView.setText(medicamentName)
        // Puts the cursor at the end of the name, or at 0 for null.
        medicamentView.setSelection(medicamentName?.length ?: 0)

        subscribeMedicamentSearch()
    }

    private fun subscribeMedicamentSearch() {
        // A new main-thread scope is made on every call and stored, so the previous one must
        // already be cancelled through clearSearchJob.
        val scope = CoroutineScope(Dispatchers.Main).also {
            searchJob = it
        }
        // The text is trimmed before both the search and onNameLoaded, so " aspirin " is sent as
        // "aspirin". The 250 ms is the debounce delay.
        medicamentView.bindDebouncedTextWatcher(
            scope,
            { text: String ->
                presenter.medicamentSuggestionDelegate.searchMedicaments(text.trim())
                callbacks?.onNameLoaded(text.trim())
            },
            250L,
            1,
            MedicamentSearchQueryValidator
        )
    }

    override fun setMedicamentSuggestions(suggestions: List<MedicamentSuggestionModel>) {
        suggestionAdapter?.setItems(suggestions)
    }

    override fun showSearchProgress(visible: Boolean, exception: Throwable?) {
        if (visible) {
            // Removing a pending hide keeps a hide followed quickly by a show from blanking the
            // bar.
            searchProgress.removeCallbacks(hideSearchProgressRunnable)
            searchProgress.visibility = View.VISIBLE
        } else {
            // Hiding waits MedicineSuggestionProgressDelay: a hide requested at 100 ms takes
            // effect at 350 ms unless a show arrives first and cancels it.
            searchProgress.postDelayed(hideSearchProgressRunnable, MedicineSuggestionProgressDelay)
        }

        // The error goes to the owner whether the bar is being shown or hidden.
        if (exception != null) {
            callbacks?.onError2(exception)
        }
    }

    private fun hideSearchProgress() {
        searchProgress.visibility = View.GONE
    }

    override fun onMedicamentSelected(mkbId: Long, mkbName: String, isHomeopathy: Boolean) {
        // The name is written silently before the owner is notified, so the selection does not
        // start a new search.
        setSilentMedicament(mkbName)
        callbacks?.onMedicamentSelected(mkbId, mkbName, isHomeopathy)
    }

    override fun hideProgress2() {
    }

    override fun destroy() {
        clearSearchJob()

        // Dropping the owner keeps late presenter results from reaching it after destroy.
        callbacks = null

        presenter.stop()
        presenter.unbind()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The autocomplete field is enabled and disabled directly, because FrameLayout.setEnabled
        // does not pass the state on to child views.
        medicamentView.isEnabled = enabled
    }

    public fun clearSearchJob() {
        searchJob?.cancel()
        searchJob = null
    }

    // Searches only for an empty query or one of at least two characters
    private object MedicamentSearchQueryValidator : (String) -> Boolean {

        /**
         * An empty query passes so it can reset the suggestions, while "a" is rejected and "ab"
         * passes.
         */
        override fun invoke(text: String): Boolean = text.isEmpty() || text.length >= 2
    }
}

/**
 * How long the progress bar stays visible after a hide is requested.
 */
private const val MedicineSuggestionProgressDelay: Long = 250L
