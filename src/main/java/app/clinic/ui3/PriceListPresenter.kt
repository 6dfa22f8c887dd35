/*
 * Defines the contract for a clinic-scoped, searchable presenter of price list sections.
 */
package app.clinic.ui3

import app.clinic2.ClinicAware
import app.mvp.TaggedPresenter2
import app.search.filter.SearchQueryPresenter
import me.ondoc.data.models.PriceListModel

interface PriceListPresenter<View : PriceListView> : TaggedPresenter2<View>, SearchQueryPresenter<PriceListModel, View>,
    ClinicAware
