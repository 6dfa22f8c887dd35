/*
 * Tagged, clinic-aware presenter contract whose view is a ClinicFavoritesView.
 */
package app.clinic.ui3

import app.clinic2.ClinicAware
import app.mvp.TaggedPresenter

interface RenmeRixStarterPresenter<View : ClinicFavoritesView> : TaggedPresenter<View>, ClinicAware
