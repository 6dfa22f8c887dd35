/*
 * Ties a tagged presenter to a filter view for one filter type.
 */
package search

import app.mvp.TaggedPresenter2
import me.ondoc.data.models.filters.SearchFilterModel

interface ComplexSearchContract<View : SearchFilterView2<Filter>, in Filter : SearchFilterModel> :
    TaggedPresenter2<View>
