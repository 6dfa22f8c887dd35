/*
 * Marks a MedicamentSearchView implementer without adding any members.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import medicine.MedicamentSearchView

interface CaptchaCallbacks : MedicamentSearchView
