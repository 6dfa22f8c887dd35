/*
 * Item list view of subway wrappers that also accepts a selection mode.
 */
package app.search.filter

import app.mvp.ItemListView
import me.ondoc.data.wrappers.SubwayModelWrapper

interface SubwayPickerView : ItemListView<SubwayModelWrapper>, SelectionModeView<SubwayModelWrapper>
