/*
 * Fixes the generic selection callbacks to AppLanguage, a type that the adapter and fragment
 * share.
 */
package app.settings

import app.language.AppLanguage
import app.widgets.SelectionCallbacks

interface LocaleSelectionCallbacks : SelectionCallbacks<AppLanguage>
