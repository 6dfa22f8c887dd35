/*
 * Contract for medicament search: receives suggestion lists and shows search progress with an
 * optional error.
 */
package medicine

import app.mvp.CaptchaView
import me.ondoc.data.models.MedicamentSuggestionModel

interface MedicamentSearchView : CaptchaView {

    fun setMedicamentSuggestions(suggestions: List<MedicamentSuggestionModel>)
    fun showSearchProgress(isInProgress: Boolean, error: Throwable? = null)
}
