/*
 * Supplies the binding factory passed as vbFactory by IssueDetailsFragment.
 */
package me.ondoc.patient.features.helpdesk.ui

import android.view.View
import app.issues.binding.IssueDetailsBinding

internal object ViewBinder : (View) -> IssueDetailsBinding by(IssueDetailsBinding::bind)
