/*
 * Holds one language row: it shows the title and subtitle, and marks the row as selected when its
 * language equals the one the provider reports now. The selection mark comes from the provider,
 * not from the adapter's state.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.language.AppLanguage
import app.language.LanguageProvider
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder

/**
 * Private, so instances are built only through Factory.create.
 */
class LocaleViewHolder private constructor(
    view: View,
    private val localeProvider: LanguageProvider
) : SelectableViewHolder<AppLanguage>(view) {

    private val nameView by holderView<TextView>(R.id.il_tv_name)
    val countryView by holderView<TextView>(R.id.il_tv_country)
    private val selectedView by holderView<View>(R.id.il_selected)

    override val selectedBackground: Int
        get() = R.drawable.item_selection

    override fun setSelected2(isSelected: Boolean) {
        selectedView.isSelected = isSelected
    }

    /**
     * ENGLISH is only a placeholder until bind runs.
     */
    override var model: AppLanguage = AppLanguage.ENGLISH

    fun bind(model: AppLanguage) {
        this.model = model
        nameView.text = model.title
        countryView.text = model.subtitle

        // If the provider reports GERMAN, only the German row is marked and every other row is
        // cleared.
        val selectedLocale = getCurrentLocale()
        setSelected2(model == selectedLocale)
    }

    fun getCurrentLocale(): AppLanguage {
        return localeProvider.language
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, localeProvider: LanguageProvider): LocaleViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.item_locale, parent, false)
            return LocaleViewHolder(view, localeProvider)
        }
    }
}
