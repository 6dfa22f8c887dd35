/*
 * Doctor list view combined with SelectionModeView for doctor wrappers.
 */
package app.search

import app.search.filter.SelectionModeView
import doctor4.DoctorView
import me.ondoc.data.wrappers.DoctorModelWrapper

interface DoctorSearchView : DoctorView, SelectionModeView<DoctorModelWrapper>
