/*
 * Lists AppLanguage values as selectable rows. It builds LocaleViewHolder rows through its factory
 * and forwards each item to bind; it also implements the selection callbacks itself.
 */
package app.settings

import android.content.Context
import android.view.ViewGroup
import app.language.AppLanguage
import app.language.LanguageProvider
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode

class LocaleAdapter(
    context: Context,
    selectionMode: SelectionMode,
    callbacks: LocaleSelectionCallbacks,
    private val localeProvider: LanguageProvider
) : SelectableAdapter<AppLanguage, AppLanguage>(context, selectionMode, callbacks),
        LocaleSelectionCallbacks {

    /**
     * The stable id is the hash of the language code, so two values with the same code would share
     * an id.
     */
    override fun getIdSelector(): (AppLanguage) -> Long =
            { it.locale.language.hashCode().toLong() }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<AppLanguage> =
            LocaleViewHolder.create(getInflater(), parent, localeProvider)

    override fun bindHolder(holder: SelectableViewHolder<AppLanguage>, position: Int) {
        // The cast holds because createHolder only ever returns LocaleViewHolder.
        val language: AppLanguage = getItem(position)
        (holder as LocaleViewHolder).bind(language)
    }
}
