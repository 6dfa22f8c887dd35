/*
 * Shows a medicine's instructions as HTML in a WebView. createPresenter hands the medicine id from
 * the fragment arguments to the presenter's delegate. The view callbacks then swap the spinner and
 * the WebView, and render each non-null model field as a titled section. InstructionBuilder
 * collects headers and paragraphs in one StringBuilder and wraps them in a body tag when built.
 */
package app.medicine

import android.webkit.WebView
import android.widget.ProgressBar
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import medicament.MedicamentInstructionView
import me.ondoc.data.models.MedicamentInstructionModel
import resources.StringRes

class MedicamentInstructionFragment : BaseFragment(), MedicamentInstructionView {

    override val layoutResId: Int = LayoutIds.fragment_medicine_instruction

    override val titleResId: Int = StringRes.medicament_instructions

    /**
     * Read from the arguments on every access; requireArguments throws if no bundle is set, and a
     * missing key gives 0.
     */
    private val medicamentId: Long
        get() = requireArguments().getLong("MEDICAMENT_ID", 0L)

    private val webView: WebView by fragmentView(ResourceIds.webView)

    val progressView: ProgressBar by fragmentView(ResourceIds.fmi_progressBar)

    override lateinit var presenter: MedicamentInstructionViewModel

    override fun createPresenter() {
        presenter = MedicamentInstructionViewModel()

        // The id is set right after creation, so the delegate holds it as soon as the presenter
        // exists.
        presenter.medicamentInstructionDelegate.instructionId = medicamentId
    }

    /**
     * The progress bar and the WebView are always set to opposite visibility.
     */
    override fun showLoading(isLoading: Boolean) {
        progressView.setVisible(isLoading)
        webView.setVisible(!isLoading)
    }

    override fun showInstruction(model: MedicamentInstructionModel) {
        // Sections appear in this fixed order, and null fields are left out entirely.
        val text = InstructionBuilder()
                .appendSection(StringRes.name, model.name)
                .appendSection(StringRes.active_ingredient, model.activeIngredient)
                .appendSection(StringRes.producer, model.company)
                .appendSection(StringRes.interaction, model.interactionsInfo)
                .appendSection(StringRes.indications, model.indicationsInfo)
                .appendSection(StringRes.contraindications, model.contraindicationsInfo)
                .appendSection(StringRes.side_effects, model.sideEffectsInfo)
                .appendSection(StringRes.reception_and_dose, model.receptionInfo)
                .appendSection(StringRes.specials, model.specialInfo)
                .build()
        webView.settings.useWideViewPort = false
        webView.settings.javaScriptEnabled = false
        // The built HTML is loaded as UTF-8 text with JavaScript off and no base URL.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
    }

    /**
     * Declared inner so that appendSection can resolve titles through the fragment's getString.
     */
    inner class InstructionBuilder {

        private val html = StringBuilder()

        fun appendHeader(value: String, size: Int): InstructionBuilder {
            html.appendLine("<h$size>$value</h$size>")

            return this
        }

        fun appendParagraph(value: String): InstructionBuilder {
            html.appendLine("<p>$value</p>")

            return this
        }

        /**
         * Null text skips both the h3 header and the paragraph, while an empty string still
         * produces a header with an empty paragraph.
         */
        fun appendSection(title: Int, text: String?): InstructionBuilder {
            if (text != null) {
                appendHeader(getString(title), 3)
                appendParagraph(text)
            }

            return this
        }

        /**
         * Wraps everything appended so far; one section, for example, gives
         * <body><h3>title</h3>\n<p>text</p>\n</body>.
         */
        fun build(): String {
            return "<body>$html</body>"
        }

    }

}
