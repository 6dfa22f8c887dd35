/*
 * Combines Long-keyed selection with the doctor action, add-clinic and find-doctor listeners in
 * one type.
 */
package app.feed2

import app.widgets.SelectionCallbacks

interface DoctorClinicCallbacks :
    SelectionCallbacks<Long>,
    DoctorActionCallbacks,
    AddClinicCallbacks,
    FindDoctorCallbacks
