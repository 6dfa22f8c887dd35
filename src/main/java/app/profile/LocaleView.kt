/*
 * List view of AppLanguage items that also accepts a selection mode.
 */
package app.profile

import app.language.AppLanguage
import app.search.filter.SelectionModeListView

interface LocaleView : SelectionModeListView<AppLanguage>
