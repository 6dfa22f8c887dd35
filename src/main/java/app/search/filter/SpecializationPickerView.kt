/*
 * Item list view of specialization wrappers that also accepts a selection mode.
 */
package app.search.filter

import app.mvp.ItemListView
import me.ondoc.data.wrappers.SpecializationModelWrapper

interface SpecializationPickerView : ItemListView<SpecializationModelWrapper>, SelectionModeView<SpecializationModelWrapper>
