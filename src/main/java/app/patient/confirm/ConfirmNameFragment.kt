/*
 * Collects first, last and patronymic names, birthday and biological sex, and passes them to the
 * presenter's birthday delegate on reload. The birthday lives on that delegate: the date picker
 * sets it and also reads it back as the starting date. The sex choice stays in this fragment until
 * saving. Server errors arrive through showError; birthday and sex errors appear as a message, and
 * name errors appear on their inputs. On success, openNextStep logs analytics, marks the result OK
 * and navigates back.
 */
package app.patient.confirm

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.datetime.DateTimeHelper
import app.datetime.formatDotDate as toDisplayDate
import app.extensions.setResultCode as finishWithResult
import app.extensions.resultOk
import app.mvp.InputErrorBinder
import app.ui.BaseFragment
import app.ui.NavigationHost
import app.ui.Reloadable
import app.ui.ext.getTrimmedText
import auth.presenter.LogoutAware
import app.viewfinder.bindView
import seldeza.ApiException2
import core.StringRes
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import org.koin.android.ext.android.get
import patientprofile.PatientBirthdayView
import registration.R
import sexpicker.SexPickerDialog as SexDialog
import sexpicker.SexChangeListener as SexView
import java.util.Date

open class ConfirmNameFragment : BaseFragment(),
    PatientBirthdayView, LogoutAware, Reloadable, DatePickerHost, SexView {

    override val layoutResId = R.layout.fragment_confirm_name

    override lateinit var presenter: ConfirmBasicInfoPresenter

    /**
     * Null until the user picks a sex. Until then saveName receives null and the dialog opens on
     * 0.
     */
    private var selectedSex: Int? = null

    // Maps server-side field names to the inputs that display their errors
    private val errorHandler by lazy {
        // Created lazily so the map reads the views after construction, when a subclass's
        // overriding view properties are ready. An eager initializer in this open class would run
        // before they exist.
        InputErrorBinder(
            mapOf(
                "surname" to lastNameView,
                "name" to firstNameView,
            )
        )
    }

    open val firstNameView: EditText by bindView(R.id.fcn_et_first_name)
    open val lastNameView: EditText by bindView(R.id.fcn_et_last_name)
    open val patronymicNameView: EditText by bindView(R.id.fcn_et_patronymic_name)
    open val dateView: Button by bindView(R.id.fcn_et_birthday)
    private val selectBiologicalSex: Button by bindView(R.id.fcn_et_biological_sex)

    override fun showName(firstName: String?, lastName: String?, patronymic: String?) {
        firstNameView.setText(firstName, TextView.BufferType.EDITABLE)
        lastNameView.setText(lastName, TextView.BufferType.EDITABLE)
        patronymicNameView.setText(patronymic, TextView.BufferType.EDITABLE)
    }

    /**
     * The request code is ignored, since this screen opens only one picker.
     */
    override fun onDateSelected(requestCode: Int, date: Date) {
        dateView.text = DateTimeHelper.formatDotDate(date)
        presenter.patientConfirmBasicInfoDelegate.birthday = date
    }

    override fun showBirthday(birthday: Long?) {
        // Both null and -1 mean no stored birthday, and the button text is left as it is.
        if (birthday != null && birthday != -1L) {
            dateView.text = Date(birthday).toDisplayDate()
        }
    }

    override fun onSexChanged(sex: Int) {
        selectedSex = sex
        // Codes 0 and 1 map to labels. Any other code clears the text but is still kept in
        // selectedSex.
        selectBiologicalSex.text = when (sex) {
            0 -> getString(StringRes.user_sex_female)
            1 -> getString(StringRes.user_sex_male)
            else -> null
        }
    }

    override fun reload() {
        presenter.patientConfirmBasicInfoDelegate.saveName(
            firstNameView.getTrimmedText(),
            lastNameView.getTrimmedText(),
            patronymicNameView.getTrimmedText(),
            selectedSex
        )
    }

    override fun showError(error: Throwable) {
        setLoading(false)
        loadingView.setLoading(false)
        if (error is ApiException2) {
            when {
                // A birthday error takes priority over a sex error, and only one is shown. Its
                // messages are joined by newlines, so ["a","b"] becomes two lines.
                error.fieldErrors?.containsKey("birthday") == true ->
                    showMessage(message = error.fieldErrors!!["birthday"]?.joinToString("\n"))
                error.fieldErrors?.containsKey("biologicalSex") == true ->
                    showMessage(message = error.fieldErrors!!["biologicalSex"]?.joinToString("\n"))
            }
        }
        // Runs for every error, so name and surname field errors still reach their inputs.
        errorHandler.showError(error)
    }

    override fun resetScreen() {
        // Chooses DatePickerHost's implementation over the other inherited ones.
        super<DatePickerHost>.resetScreen()
    }

    override fun createPresenter() {
        presenter = ConfirmBasicInfoPresenter(
            DependencyAccess.eventTracker,
            get(),
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore
        )
    }

    override fun openNextStep(userId: Long) {
        super.onLoadComplete()
        Analytics.track(
            "User profile info enter success",
            mapOf(
                "gender" to selectBiologicalSex.text,
                "age" to dateView.text.toString(),
                "source" to "Здоровье"
            )
        )

        loadingView.setLoading(false)
        finishWithResult(resultOk())
        ((parentFragment ?: activity) as? NavigationHost)?.navigateBack()
    }

    override fun showProgress() {
        loadingView.setLoading(true)
    }

    open fun bindSexButton() {
        selectBiologicalSex.setOnClickListener {
            // Opens the dialog on the current choice, or on 0 when there is none.
            SexDialog.newInstance(selectedSex ?: 0)
                .show(childFragmentManager, "user_sex_dialog_tag")
        }
    }

    override fun onDestroyView() {
        errorHandler.removeWatchers()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An open hook called once the view exists; the subclass extends it.
        bindSexButton()
        dateView.setOnClickListener {
            // Opens the picker on the delegate's birthday, or on the current time when none is
            // set.
            val birthday = presenter.patientConfirmBasicInfoDelegate.birthday ?: Date()
            DatePickerDialogs.newInstance(-1, birthday.time).show(childFragmentManager, null)
        }
    }

}
