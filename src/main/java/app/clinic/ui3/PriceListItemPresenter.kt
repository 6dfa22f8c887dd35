/*
 * Defines the contract for a clinic-scoped, searchable presenter of price list entries with tagged
 * views.
 */
package app.clinic.ui3

import app.clinic2.ClinicAware
import app.mvp.TaggedPresenter2
import app.search.filter.SearchQueryPresenter
import me.ondoc.data.models.PriceListItemModel

interface PriceListItemPresenter<View : PriceListItemView> : TaggedPresenter2<View>,
    SearchQueryPresenter<PriceListItemModel, View>,
    ClinicAware
