/*
 * Joins ItemActionListener with selection callbacks keyed by Long ids.
 */
package app.medicine.edit

import app.widgets.SelectionCallbacks
import me.ondoc.patient.ui.screens.medicine.editing.ItemActionListener

interface MedicamentSuggestionCallbacks : ItemActionListener, SelectionCallbacks<Long>
