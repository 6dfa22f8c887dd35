/*
 * Clinic list view combined with a city picker for clinic wrappers.
 */
package app.search

import app.search.filter.CityPickerView
import clinic2.ClinicView
import me.ondoc.data.wrappers.ClinicModelWrapper

interface ClinicSearchView: ClinicView, CityPickerView<ClinicModelWrapper>
