/*
 * Marker view type for the patient selector that adds nothing to MvpView.
 */
package app.presenters.patient

import app.list.MvpView

interface PatientSelectorView : MvpView
