package app.appointment.presenter

import app.mvp.TaggedPresenter
import appointment.ArgsAware

/**
 * Combines a presenter tagged with ClinicBranchesView and ArgsAware.
 */
interface ClinicBranchesScreen : TaggedPresenter<ClinicBranchesView>, ArgsAware
