/*
 * A form screen that collects last, first and patronymic names plus a birth date typed as text,
 * then submits them through the apply menu action to the family-profile delegate. setupViews hides
 * the gender and date buttons and shows the masked date text input. Presenter callbacks either
 * finish the activity on success, toggle the progress view and show any error, or map each
 * validation failure to a string message. The savedBirthday field is carried across configuration
 * changes through instance state.
 */
package app.zalvetix

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.finishActivity
import app.extensions.hideKeyboard
import app.familyresources.FamilyLayoutIds
import app.familyresources.FamilyResourceIds
import app.logging.Logger2
import app.menus.MenuRes
import app.mvp.CaptchaView
import app.resources2.ResourceIds
import app.bootstrap.DependencyAccess
import app.strings.StringRes
import app.intent.progressView
import app.ui.BaseFragment
import app.ui.ext.installDateMask as applyDateMask
import app.ui.ext.getTrimmedText
import sexpicker.SexPickerDialog as UserSexDialog
import sexpicker.SexChangeListener as UserSexListener
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import onboarding.AddFamilyProfileView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle

class ConfirmNameFragment : BaseFragment(), CaptchaView, AddFamilyProfileView, LogoutAware,
    UserSexListener {

    override lateinit var presenter: FamilyProfilePresenter
    /**
     * Bundle key under which savedBirthday is stored and read back.
     */
    private val birthdayStateKey = "BIRTHDAY_OUT_STATE"

    override val layoutId: Int = FamilyLayoutIds.fragment_confirm_name

    override fun createPresenter() {
        presenter = FamilyProfilePresenter(
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    private val lastNameView: EditText by fragmentView(FamilyResourceIds.fcn_et_last_name)
    private val firstNameView: EditText by fragmentView(FamilyResourceIds.fcn_et_first_name)
    private val patronymicNameView: EditText by fragmentView(FamilyResourceIds.fcn_et_patronymic_name)
    val dateView: AppCompatEditText by fragmentView(FamilyResourceIds.fcn_et_birth_date)
    val dateViewInput: View by fragmentView(FamilyResourceIds.birthDayInputText)
    val dateViewButton: Button by fragmentView(FamilyResourceIds.fcn_et_birthday)

    val genderBtn: Button by fragmentView(FamilyResourceIds.fcn_et_biological_sex)

    /**
     * -1 is the starting value; it is written to the bundle in onSaveInstanceState and read back
     * in onViewCreated.
     */
    private var savedBirthday = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the apply action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Hides the keyboard before reading the fields, then submits; returning true marks the
            // item as handled.
            ResourceIds.action_apply -> {
                hideKeyboard()
                submitForm()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupViews() {
        // The gender button starts hidden; its click handler still opens the sex dialog if the
        // button is ever shown.
        genderBtn.setVisibility(View.GONE)
        genderBtn.setOnClickListener(::onGenderClick)
        dateView.applyDateMask()
        // focusListener is a property initialized at construction, long before onViewCreated, so
        // it is non-null here.
        dateView.onFocusChangeListener = focusListener
        dateViewButton.setVisibility(View.GONE)
        dateViewInput.setVisibility(View.VISIBLE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(birthdayStateKey, savedBirthday)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs only when state was restored; on first creation savedBirthday stays -1.
        savedInstanceState?.getLong(birthdayStateKey)?.let {
            savedBirthday = it
        }
    }

    private var selectedSex: Int? = null

    override fun onSexChanged(sex: Int) {
        // Stores the raw value. 0 shows the female label, 1 shows the male label, and any other
        // value clears the button text.
        selectedSex = sex
        when (sex) {
            0 -> {
                genderBtn.setText(getString(StringRes.user_sex_female))
            }
            1 -> {
                genderBtn.setText(getString(StringRes.user_sex_male))
            }
            else -> {
                genderBtn.setText(null)
            }
        }
    }

    override fun showAddFamilyProfileSuccess() {
        finishActivity()
    }

    override fun showAddFamilyProfileProgress(isInProgress: Boolean, error: Throwable?) {
        // The progress state is always applied; an error message is shown in addition to it, not
        // instead of it.
        progressView.showProgress(isInProgress)
        error?.let {
            showMessage(error = it)
        }
    }

    override fun showNameError() {
        showMessage(StringRes.error_family_name_is_empty)
    }

    override fun showSurnameError() {
        showMessage(StringRes.error_family_surname_is_empty)
    }

    override fun showBirthdayError() {
        showMessage(StringRes.error_family_date_is_empty )
    }

    fun submitForm() {
        // Arguments go in the order first name, last name, patronymic, then the parsed date or
        // null.
        presenter.addFamilyProfileDelegate.addFamilyProfile(
            getTrimmedText(firstNameView),
            getTrimmedText(lastNameView),
            getTrimmedText(patronymicNameView),
            dateView.text.let {
                try {
                    // STRICT resolution rejects impossible dates: "05.03.1990" becomes 1990-03-05,
                    // while "31.02.2020" or partly typed text throws, and that exception is logged
                    // and turned into null. The pattern uses uuuu because year-of-era (yyyy) under
                    // STRICT also requires an era field, which this text does not contain.
                    LocalDate.parse(it, DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(ResolverStyle.STRICT))
                } catch (e: DateTimeParseException) {
                    Logger2.error(loggerTag, e, "Failed to parse date: $it")
                    null
                }
            },
        )
    }

    private fun onGenderClick(view: View?) {
        // Opens the picker preselected to 0 when nothing has been chosen yet.
        UserSexDialog.newInstance(selectedSex ?: 0)
            .show(childFragmentManager, "user_sex_dialog_tag")
    }

    /**
     * Shows the birthday hint only while the field has focus. The cast holds because this listener
     * is only installed on dateView.
     */
    private fun onHintFocusChange(view: View, focus: Boolean) {
        (view as AppCompatEditText).hint = if (focus) getString(StringRes.birthday) else ""
    }

    private val focusListener = View.OnFocusChangeListener { view: View, focus: Boolean ->
        onHintFocusChange(view, focus)
    }
}
