/*
 * Collects a patient's gender, name parts, birthday, email and phone for an analyzes order,
 * turning every edit or click into an event for a view model built from the destination's cart
 * details and required data. The view model's state flow decides what each field shows and whether
 * it can be edited. Its effects flow opens the gender and birthday pickers or shows an error
 * snackbar. Child fragment factories are set up before super.onCreate, listeners are bound in
 * onViewCreated, and the flows are collected from onStart in the view lifecycle scope.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analyzes.cart.setFieldsEnabled
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import app.common.addBlockTextWatcher
import dates.getMinDate
import app.analyzes.destination.Destination
import app.fragments.LambdaFragmentFactory
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import analyzes.di.LayoutIds
import me.ondoc.patient.features.analyzes.databinding.FragmentCollectPersonalDataBinding
import app.navigation8.withSharedElement
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import order.CtaClicked as ApplyClick
import order.CollectPersonalDataViewModel as BaseViewModel
import order.BirthdayChanged
import order.BirthdayClicked as BirthdayClick
import order.CollectPersonalDataViewModelImpl
import order.OpenDefault as CountryCodeClick
import order.EmailChanged
import order.GenderClicked as GenderClick
import order.GenderChanged as GenderSelected
import order.NameChanged
import order.BackClicked as NavigationClick
import order.PatronymicChanged
import order.PhoneChanged
import order.SurnameChanged
import me.ondoc.data.models.HumanGender as Gender
import screen.navigation.BindingScreen
import screen.navigation.setFragmentTransitionClickListener
import strings.StringRes
import app.res.StyleIds
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.bindCtaState
import app.ui.util2.setTextIfChanged as bindText
import app.ui.util2.setupToolbar

internal class CollectPersonalDataFragment :
    BindingScreen<FragmentCollectPersonalDataBinding, Destination.CollectPersonalData>(
        LayoutIds.fragment_collect_personal_data,
        FragmentCollectPersonalDataBinding::bind
    ) {
    /**
     * Koin creates the view model lazily on first access, passing the destination's cart details
     * and required data as parameters in this order.
     */
    private val viewModel: BaseViewModel by viewModel<CollectPersonalDataViewModelImpl> {
        parametersOf(
            destination.cartDetails,
            destination.requiredData
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate restores child fragments, so the factory must be in place first, or a
        // restored gender sheet would be built without its selection callback.
        configureChildFactories()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Collection starts here and not in onViewCreated, and each collector is tied to
        // viewLifecycleOwner's scope, so it is cancelled when the view is destroyed.
        subscribeToViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
    }

    // Lets the gender picker be recreated by the child fragment manager with its callback.
    private fun configureChildFactories() {
        childFragmentManager.fragmentFactory = LambdaFragmentFactory.build {
            factories[GenderPickerBottomSheet::class.java] = {
                GenderPickerBottomSheet {
                    viewModel.onEvent(GenderSelected(it))
                }
            }
        }
    }

    /**
     * with(binding) returns its last expression, so the Job returned is the one collecting
     * effects, not the one collecting state.
     */
    private fun subscribeToViewModel(): Job = with(binding) {
        viewModel.state.onEach { newState ->
            val form = newState.form
            // A null gender means nothing has been chosen yet, so the field shows the select
            // prompt instead.
            genderView.text = when (form.gender) {
                Gender.Male -> getString(StringRes.user_sex_male)
                Gender.Female -> getString(StringRes.user_sex_female)
                null -> getString(StringRes.select_sex)
            }
            // Once the form is confirmed, the gender and birthday views stop accepting clicks, and
            // the same flag is passed to setFieldsEnabled for each name field.
            genderView.isEnabled = !form.isConfirmed
            etSurname.bindText(form.surname)
            setFieldsEnabled(form.isConfirmed, etSurname, etSurnameLayout)
            etName.bindText(form.name)
            setFieldsEnabled(form.isConfirmed, etName, etNameLayout)
            etPatronymic.bindText(form.patronymic)
            setFieldsEnabled(form.isConfirmed, etPatronymic, etPatronymicLayout)
            // The birthday is held as an ISO date string, so "1990-03-07" is shown as "07.03.1990"
            // and a blank value shows the prompt. A non-blank value that isn't ISO yyyy-MM-dd
            // makes LocalDate.parse throw.
            birthdayView.text =
                form.birthday.takeIf { it.isNotBlank() }?.let(LocalDate::parse)
                    ?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                    ?: getString(StringRes.select_birthday)
            birthdayView.isEnabled = !form.isConfirmed
            // Email text and its lock come from newState.fio, separate from the form's confirmed
            // flag.
            etEmail.bindText(newState.fio.email)
            setFieldsEnabled(newState.fio.isEmailConfirmed, etEmail, etEmailLayout)
            when (val state = newState.section) {
                is BaseViewModel.Section.SectionPhone.Unconfirmed -> {
                    // An unconfirmed phone is edited as two fields, the country code prefix and
                    // the number.
                    etPhoneCountryCodeLayout.isVisible = true
                    etPhoneCountryCode.bindText(state.prefix)
                    etPhone.bindText(state.number)
                }
                // A locked phone is shown as plain text without the country code input.
                is BaseViewModel.Section.SectionPhone.Confirmed -> {
                    groupCountryCode.isVisible = false
                    etPhone.setText(state.phone)
                    etPhoneLayout.isEnabled = false
                    etPhone.isEnabled = false
                }
            }
            // The notice stays visible while any one of the form, phone or email is still
            // unconfirmed.
            groupMissingRequirements.isVisible =
                !newState.form.isConfirmed || newState.isPhoneUnconfirmed || newState.isEmailUnconfirmed
            // The CTA label is fixed to StringRes.farther. Its click sends ApplyClick together
            // with the clicked view as a shared element.
            layoutCtaButton.bindCtaState(
                newState.cta,
                StringRes.farther,
                this@CollectPersonalDataFragment
            ) {
                viewModel.onEvent(ApplyClick.withSharedElement(it))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.effects.onEach { effect ->
            when (effect) {
                is BaseViewModel.Effect.ShowError ->
                    Snackbar.make(
                        binding.root,
                        effect.error ?: getString(StringRes.error_general),
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                is BaseViewModel.Effect.OpenBirthdayPicker -> showDatePicker()
                is BaseViewModel.Effect.OpenGenderPicker ->
                    GenderPickerBottomSheet.newInstance(effect.gender) {
                        viewModel.onEvent(GenderSelected(it))
                    }.show(childFragmentManager, null)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Listeners are registered once per view. Each one only forwards an event, and the resulting
     * state comes back through the state collector.
     */
    private fun bindUi() = with(binding) {
        appbarLayout.setupToolbar(
            StringRes.analyzes_showcase_checkout_title,
            ToolbarNavConfig({
                // The toolbar's navigation action is sent as a back event rather than popping the
                // screen here.
                viewModel.onEvent(NavigationClick)
            })
        )

        genderView.setOnClickListener {
            viewModel.onEvent(GenderClick)
        }
        etSurname.addBlockTextWatcher {
            viewModel.onEvent(SurnameChanged(it.toString()))
        }
        etName.addBlockTextWatcher {
            viewModel.onEvent(NameChanged(it.toString()))
        }
        etPatronymic.addBlockTextWatcher {
            viewModel.onEvent(PatronymicChanged(it.toString()))
        }

        birthdayView.setOnClickListener {
            viewModel.onEvent(BirthdayClick)
        }

        etEmail.addBlockTextWatcher {
            viewModel.onEvent(EmailChanged(it.toString()))
        }

        // The country code field passes the clicked view along, so the next screen can run a
        // shared-element transition.
        etPhoneCountryCode.setFragmentTransitionClickListener(this@CollectPersonalDataFragment) {
            viewModel.onEvent(CountryCodeClick.withSharedElement(it))
        }
        etPhone.addBlockTextWatcher {
            viewModel.onEvent(
                PhoneChanged(it.toString())
            )
        }

        layoutCtaButton.btnApplyFilter.setFragmentTransitionClickListener(this@CollectPersonalDataFragment) { sharedElement ->
            viewModel.onEvent(
                ApplyClick.withSharedElement(sharedElement)
            )
        }
    }

    private fun showDatePicker() {
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(StringRes.select_birthday)
            .setTheme(StyleIds.ThemeOverlay_App_DatePicker)
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setEnd(getMinDate().toEpochMilli())
                    .build()
            )
            .build()
        // The picker reports the chosen day as epoch milliseconds at UTC midnight, and converting
        // at UTC keeps the same day. For example, 0 becomes "1970-01-01", the ISO format the state
        // collector parses back.
        datePicker.addOnPositiveButtonClickListener {
            viewModel.onEvent(
                BirthdayChanged(
                    LocalDate.from(Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC)).toString()
                )
            )
        }
        // The picker is shown in the child fragment manager without a tag.
        datePicker.show(childFragmentManager, null)
    }
}
