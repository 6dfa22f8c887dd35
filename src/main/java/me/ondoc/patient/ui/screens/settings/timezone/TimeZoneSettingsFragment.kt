/*
 * Runs the time-zone settings screen, drawing an auto-detect switch and the chosen zone from
 * TimeZoneSettingsPresenter callbacks. Tapping the auto-detect row asks the delegate to flip the
 * mode. Tapping the zone row opens the search screen with request code 1234, and an OK result
 * reloads the current zone. While loading, a spinner replaces the zone row; an error shows a toast
 * and closes the activity. A finished load sends a local broadcast.
 */
package me.ondoc.patient.ui.screens.settings.timezone

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import core.StringRes
import app.ui.common.ThemeProvider
import app.res.ColorIds
import app.extensions.finishActivity
import app.extensions.getColor
import app.ui.ext.getColor
import app.extensions.resultOk
import app.intent.progressHost
import org.koin.android.ext.android.inject
import settings.R
import timezone.CurrentTimeZoneView
import timezone2.TimeZoneSettingsPresenter
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import app.ui.ext.setCheckedWithoutListener
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible

class TimeZoneSettingsFragment : BaseFragment(), CurrentTimeZoneView, LogoutAware, View.OnClickListener {
    companion object {}

    private val progress by fragmentView<ProgressBar>(R.id.progress)
    val fixedTimeZoneContainer by fragmentView<ViewGroup>(R.id.ftz_container_fixed_time_zone)
    val fixedTimeZoneSwitch by fragmentView<SwitchCompat>(R.id.ftz_switch_fixed_time_zone)
    val timeZoneContainer by fragmentView<ViewGroup>(R.id.ftz_container_time_zone)
    val timeZoneNameLabel by fragmentView<TextView>(R.id.ftz_tv_time_zone_name)
    val timeZoneOffsetLabel by fragmentView<TextView>(R.id.ftz_tv_time_zone_offset)

    override val titleRes = StringRes.settings_timezone
    override val layoutId get() = R.layout.fragment_timezone_settings

    /**
     * Each read obtains a new drawable from the theme's selectableItemBackground and recycles the
     * TypedArray. The !! throws if the theme gives no drawable.
     */
    val selectableBackground: Drawable
        get() {
            val styledAttributes =
                requireContext().obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
            val d = styledAttributes.getDrawable(0)!!
            styledAttributes.recycle()
            return d
        }

    private val settingsProvider: ThemeProvider by inject()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    override lateinit var presenter: TimeZoneSettingsPresenter

    private fun setupListeners() {
        fixedTimeZoneContainer.setOnClickListener(this)
        timeZoneContainer.setOnClickListener(this)
    }

    fun openTimeZoneSearch() {
        // The code 1234 must match the branch in onActivityResult. Passing this fragment makes the
        // result arrive here.
        TimeZoneSearchActivity.launch(requireActivity(), fragment = this, requestCode = 1234)
    }

    override fun showTimeZoneOffset(timeZoneOffset: String?) {
        // A null offset hides the label.
        timeZoneOffsetLabel.setTextOrHide(timeZoneOffset)
    }

    override fun initPresenter() {
        presenter = TimeZoneSettingsPresenter(
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore,
        )
    }

    override fun onLoadingFinished() {
        // Broadcast only inside the app process; receivers are registered elsewhere.
        localBroadcastManager.sendBroadcast(Intent("app::action::action_screen_update"))
    }

    override fun showAutoDetect(isAuto: Boolean) {
        // A null listener updates the switch without notifying anyone.
        fixedTimeZoneSwitch.setCheckedWithoutListener(isAuto, null)

        // Auto mode makes the zone row inert: not clickable, no ripple, secondary text colour.
        // Manual mode restores the ripple and the theme's text colour.
        timeZoneContainer.isClickable = !isAuto
        timeZoneContainer.background = if (isAuto) {
            null
        } else {
            selectableBackground
        }
        val textColor = if (isAuto) {
            getColor(ColorIds.text_secondary)
        } else {
            getColor(settingsProvider.textColorResId)
        }
        timeZoneNameLabel.setTextColor(textColor)
    }

    override fun onUpdateTimeZoneProgress(isInProgress: Boolean, error: Throwable?) {
        // The error is shown, but the screen stays open, unlike a loading error.
        progressHost.showProgress(isInProgress)
        if (error != null) {
            showError(error = error)
        }
    }

    @Suppress("KotlinConstantConditions")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1234 -> {
                // Any other result code leaves the displayed zone as it was.
                if (resultCode == resultOk()) {
                    presenter.timeZoneSettingsDelegate.loadCurrentTimeZone()
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ftz_container_fixed_time_zone -> {
                // Sends the inverse of the current switch state without flipping it. For example,
                // a checked switch sends false, and the switch changes only when showAutoDetect is
                // called.
                presenter.timeZoneSettingsDelegate.updateTimeZone(!fixedTimeZoneSwitch.isChecked)
            }

            R.id.ftz_container_time_zone -> {
                openTimeZoneSearch()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun showTimeZoneName(timeZoneName: String?) {
        // A null name leaves the label empty.
        timeZoneNameLabel.setText(timeZoneName)
    }

    override fun onLoadingTimeZoneDataProgress(isInProgress: Boolean, error: Throwable?) {
        // The spinner and the zone row are swapped, so only one of them is visible.
        progress.setVisible(isInProgress)
        timeZoneContainer.setVisible(!isInProgress)

        // Any loading error closes the whole activity after the toast, using the application
        // context so the toast outlives the screen.
        if (error != null) {
            Toast.makeText(
                requireContext().applicationContext,
                StringRes.error_get_current_time_zone,
                Toast.LENGTH_LONG
            ).show()
            finishActivity()
        }
    }
}
