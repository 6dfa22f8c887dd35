/*
 * Item list view of direction wrappers that also accepts a selection mode.
 */
package app.search.filter

import app.mvp.ItemListView
import me.ondoc.data.wrappers.DirectionModelWrapper

interface MedicalDirectionView : ItemListView<DirectionModelWrapper>, SelectionModeView<DirectionModelWrapper>
