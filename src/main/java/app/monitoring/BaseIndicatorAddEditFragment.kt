/*
 * A base fragment for a screen that adds or edits one entry, built on the
 * fragment_monitoring_add_edit_simple layout. Subclasses supply indicatorView, and every user
 * action goes through its two delegates. Date and time picks and the apply menu item go to
 * veltaRoAddEditDelegate, and a confirmed delete goes to deleteVeltaRoDelegate. The progress
 * callbacks then close the activity with an ok or deleted result once work ends without an error.
 * The result is set to canceled in onCreate, so leaving without finishing reports canceled.
 */
package app.monitoring

import app.logging.logError
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.datetime.DateTimeHelper
import app.datetime.formatDotDate
import app.datetime.formatTimeOnly
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.getDeletedCode
import app.logging.debug
import app.monitoring.indicators.VeltaRoEntryView
import app.monitoring.indicators.VeltaRoProgressView
import app.res.DrawableIds
import app.ui.BaseFragment
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import com.google.android.material.textfield.TextInputLayout
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import java.util.Date
import java.util.Locale
import menus.MenuRes
import strings.StringRes

/**
 * PresenterView is not used in the class body. Subclasses must make indicatorView usable by
 * onCreate, because the entry id is handed to it there.
 */
abstract class BaseIndicatorAddEditFragment<PresenterView> : BaseFragment(), VeltaRoEntryView, VeltaRoProgressView, View.OnClickListener, DatePickerHost, DialogResultListener {

	override val layoutId = R.layout.fragment_monitoring_add_edit_simple

	/**
	 * This is the only target for user actions: picks, save and delete are forwarded to its
	 * delegates and never handled here.
	 */
	abstract val indicatorView: VeltaRoAddEditView<*>

	abstract override val titleRes: Int

	private val dateInputLayout by fragmentView<TextInputLayout>(R.id.fmaes_til_date)

	private val dateView by fragmentView<EditText>(R.id.fmaes_et_date)

	private val timeInputLayout by fragmentView<TextInputLayout>(R.id.fmaes_til_time)

	private val timeView by fragmentView<EditText>(R.id.fmaes_et_time)

	private val valuePreviewView by fragmentView<TextView>(R.id.fmaes_tv_value)

	private val deleteButton by fragmentView<Button>(R.id.fmaes_btn_delete)

	/**
	 * On error the failure is only logged and the screen stays open. Only a call with isInProgress
	 * false and no error sets the ok result and finishes.
	 */
	override fun onAddEditVeltaRoProgress(isInProgress: Boolean, error: Throwable?) {
		progressListener.setInProgress(isInProgress)
		if (error != null) {
			logError(error = error)
		} else if (!isInProgress) {
			setResultCode(resultOk)
			finishActivity()
		}
	}

	/**
	 * This mirrors the add/edit progress callback but reports getDeletedCode(), so the caller can
	 * tell a deletion from a save.
	 */
	override fun onDeleteVeltaRoProgress(isInProgress: Boolean, error: Throwable?) {
		progressListener.setInProgress(isInProgress)
		if (error != null) {
			logError(error = error)
		} else if (!isInProgress) {
			setResultCode(getDeletedCode())
			finishActivity()
		}
	}

	/**
	 * The delete button is shown only in edit mode, and the activity title switches between the
	 * edit and add strings.
	 */
	override fun setEditMode(isInEdit: Boolean) {
		deleteButton.setVisible(isInEdit)

		hostActivity?.title = if (isInEdit) getString(StringRes.title_screen_indicators_monitoring_edit) else getString(StringRes.med_record_add)
	}

	/**
	 * The picker cannot go past the current date. Its pick comes back to onDateSet under
	 * ABSTINENCE_CALENDAR_REQUEST_ID.
	 */
	override fun showCreationDate(dateTime: Long) {
		DatePickerDialogs.newInstance(
			ABSTINENCE_CALENDAR_REQUEST_ID,
			dateTime,
			maxDate = DateTimeHelper.currentDate.time
		).show(childFragmentManager, DATE_PICKER_DIALOG_FRAGMENT_TAG)
	}

	/**
	 * onDateSet handles the result under TIME_REQUEST_ID, the same way as a date pick.
	 */
	override fun showCreationTime(dateTime: Long) {
		TimePickerDialogFragment.newInstance(
			TIME_REQUEST_ID,
			dateTime
		).show(childFragmentManager, TIME_PICKER_DIALOG_FRAGMENT_TAG)
	}

	/**
	 * Both fields are filled from one ISO string. If the string does not parse, the current date
	 * and time are shown instead.
	 */
	override fun showCreationDateString(entryDate: String) {
		val date = DateTimeHelper.parseIsoDateTime(entryDate) ?: DateTimeHelper.currentDate
		dateView.setText(date.formatDotDate())
		timeView.setText(date.formatTimeOnly())
	}

	/**
	 * Both request ids go to the same onDatePicked, so the delegate gets the full Date either way.
	 * Any other code is ignored.
	 */
	override fun onDateSet(requestCode: Int, date: Date) {
		when(requestCode) {
			ABSTINENCE_CALENDAR_REQUEST_ID, TIME_REQUEST_ID -> {
				indicatorView.veltaRoAddEditDelegate.onDatePicked(date)
			}
		}
	}

	/**
	 * Only the delete confirmation acts here; positive answers from any other dialog are ignored.
	 */
	override fun onPositive(requestCode: Int) {
		when(requestCode) {
			DELETE_DIALOG_REQUEST_CODE -> {
				indicatorView.deleteVeltaRoDelegate.onDelete()
			}
		}
	}

	private fun showDeleteDialog() {
		TwoButtonDialogFragment.newInstance(DELETE_DIALOG_REQUEST_CODE, messageResId = StringRes.message_dialog_delete, positiveResId = StringRes.delete)
			.show(childFragmentManager, DELETE_DIALOG_FRAGMENT_TAG)
	}

	/**
	 * The date and time ids belong to the TextInputLayouts, which are the views setupViews
	 * registers.
	 */
	override fun onClick(view: View) {
		when(view.id) {
			R.id.fmaes_btn_delete -> showDeleteDialog()
			R.id.fmaes_til_date -> indicatorView.veltaRoAddEditDelegate.onSetCreationDate()
			R.id.fmaes_til_time -> indicatorView.veltaRoAddEditDelegate.onSetCreationTime()
		}
	}

	/**
	 * The key listener and movement method are removed, so the EditTexts cannot be typed into and
	 * change only through the pickers. Overrides should call super to keep these listeners.
	 */
	open fun setupViews() {
		view?.findViewById<TextView>(R.id.fmaes_tv_title)?.setText(titleRes)
		dateInputLayout.setOnClickListener(this)
		dateView.movementMethod = null
		dateView.setKeyListener(null)
		timeInputLayout.setOnClickListener(this)
		timeView.movementMethod = null
		timeView.setKeyListener(null)
		deleteButton.setOnClickListener(this)
	}

	open fun saveEntry() {
		indicatorView.veltaRoAddEditDelegate.onSave()
	}

	/**
	 * setHasOptionsMenu is needed for onCreateOptionsMenu to run. The id is -1L when arguments are
	 * null or lack "extra::entry_id".
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setResultCode(resultCanceled())

		setHasOptionsMenu(true)
		hostActivity?.supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_cancel)

		val veltaRoId = arguments
			?.getLong("extra::entry_id", -1L) ?: -1L
		debug {  "Performing add/edit ${getString(titleRes).lowercase(Locale.getDefault())} with id $veltaRoId" }
		indicatorView.setVeltaRoId(veltaRoId)
	}

	/**
	 * setupViews runs here because the fragmentView lookups need the inflated view.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(MenuRes.apply, menu)
	}

	/**
	 * The apply item saves and consumes the event; every other item goes to the base class.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if(item.itemId == R.id.action_apply) {
			saveEntry()
			true
		} else super.onOptionsItemSelected(item)
	}

	/**
	 * The request codes tell apart the callbacks arriving in onDateSet and onPositive, and the
	 * tags name the dialogs in childFragmentManager.
	 */
	companion object {

		const val DELETE_DIALOG_FRAGMENT_TAG = "delete_entry_dialog_fragment_tag"

		private const val TIME_PICKER_DIALOG_FRAGMENT_TAG = "time_picker_dialog_fragment_tag"

		private const val DATE_PICKER_DIALOG_FRAGMENT_TAG = "date_picker_dialog_fragment_tag"

		const val DELETE_DIALOG_REQUEST_CODE = 1010

		const val TIME_REQUEST_ID = 5445

		const val ABSTINENCE_CALENDAR_REQUEST_ID = 2112

	}
}
