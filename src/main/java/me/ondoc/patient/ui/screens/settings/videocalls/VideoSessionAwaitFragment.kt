/*
 * Shows a waiting screen before a video consultation, filling the doctor's avatar, name,
 * specialization and a countdown from presenter callbacks. onCreate passes the event id and
 * autostart flag to the presenter's session delegate, and onStart asks the delegate to load the
 * session. The start button requests camera, microphone and Bluetooth-connect permissions first
 * and calls goToCall only once all are granted. The presenter then calls openMelbevexCall or
 * openLivekitCall, which hand the session and ids to the navigator. One CountDownTimer is kept
 * across restarts and cancelled in onDestroy.
 */
package me.ondoc.patient.ui.screens.settings.videocalls

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ui.PresenterViewFragment
import ui.chat.VideoCallView
import app.datetime.DateTimeHelper
import app.bootstrap.DependencyAccess
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.image.loadImage
import me.ondoc.data.models.response.LivekitSession
import me.ondoc.data.models.response.MelbevexSession
import app.mvp.CaptchaView
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.ui.utils.PermissionUtils.allGranted
import app.ui.utils.PermissionUtils.bluetoothConnectPermission
import app.ui.utils.PermissionUtils.getCameraPermissions as cameraPermission
import app.ui.utils.PermissionUtils.hasPermissions
import app.ui.utils.PermissionUtils.micPermission
import app.ui.utils.PermissionUtils.shouldShowRationale
import videosession.R
import strings.R.string as StringRes
import uikit.R.drawable as DrawableIds
import videocall.testing.UserSessionHandler
import app.viewfinder.fragmentView
import java.util.Date

class VideoSessionAwaitFragment : PresenterViewFragment(), VideoCallView, CaptchaView {
    /**
     * onRequestPermissionsResult compares against this code; results with any other code go to the
     * superclass.
     */
    private val permissionRequestCode = 7
    private val doctorAvatar by fragmentView<ImageView>(R.id.fvsa_iv_doctor)
    private val doctorName by fragmentView<TextView>(R.id.fvsa_tv_doctor_name)
    private val doctorSpecialization by fragmentView<TextView>(R.id.fvsa_tv_doctor_specialization)
    val timerText by fragmentView<TextView>(R.id.fvsa_tv_timer)
    private val startButton by fragmentView<Button>(R.id.fvsa_btn_start)
    private val settingsButton by fragmentView<Button>(R.id.fvsa_btn_settings)
    private val root by fragmentView<View>(R.id.root)
    private val progress by fragmentView<View>(R.id.progress)
    override val layoutResId = R.layout.fragment_video_session_await
    override val titleResId = StringRes.appointment_chat_title
    private val store: Navigator by inject()
    override lateinit var presenter: UserSessionHandler

    /**
     * Held so that a new countdown or onDestroy can cancel the running timer; null when no timer
     * exists.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initPresenter() {
        // onCreate reads presenter.sessionDelegate, so this assignment must already have run by
        // then or the lateinit property throws.
        UserSessionHandler(get(), DependencyAccess.sessionStore).apply {
            presenter = this
        }
    }

    override fun showSpecialization(specialization: String) {
        doctorSpecialization.text = specialization
    }

    override fun showDoctorName(name: String, surname: String, patronymic: String?) {
        // With surname S, name N and patronymic P this gives "S\nN P"; with a null or empty
        // patronymic it gives "S N" on one line.
        doctorName.text = if (!patronymic.isNullOrEmpty()) {
            "$surname\n$name $patronymic".trim()
        } else {
            "$surname $name".trim()
        }
    }

    override fun showStartTime(startTime: String) {
        startCountdown(startTime)
    }

    override fun openMelbevexCall(
        melbevexSession: MelbevexSession,
        sessionId: Long,
        doctorId: Long,
        chatRoomId: Long
    ) {
        store.navigate(
            Navigator.Screen.MelbevexCall(
                melbevexSession,
                sessionId,
                doctorId,
                chatRoomId
            )
        )
    }

    override fun openLivekitCall(
        livekitSession: LivekitSession,
        sessionId: Long,
        doctorId: Long,
        chatRoomId: Long
    ) {
        store.navigate(
            Navigator.Screen.LivekitCall(
                livekitSession,
                sessionId,
                doctorId,
                chatRoomId
            )
        )
    }

    override fun showAvatar(avatarUri: String?) {
        doctorAvatar.loadImage(avatarUri, DrawableIds.ic_stub_doctor_big)
    }

    override fun showError(error: Throwable) {
        // The root is made visible so the message appears over the content; the progress view is
        // left as it is.
        root.setVisible()
        showMessage(error = error)
    }

    override fun showContent() {
        root.setVisible()
        progress.setGone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The -1 and false defaults apply only when arguments is null; a Bundle with the key
        // absent returns 0 and false.
        val eventId = arguments?.getLong("extra::event_id") ?: -1L
        val autostart = arguments?.getBoolean("autostart") ?: false
        // Both values are set here, before onStart triggers loadVideoSession, so the delegate has
        // them when it loads.
        presenter.sessionDelegate.setEventId(eventId)
        presenter.sessionDelegate.setAutoStart(autostart)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startButton.setOnClickListener { checkPermissionsAndStart() }
        // hostActivity!! throws if the fragment is not attached when the button is tapped.
        settingsButton.setOnClickListener { VideoCallTestingActivity.Launcher.launch(hostActivity!!) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the session is reloaded after returning from the settings screen
        // or a call.
        presenter.sessionDelegate.loadVideoSession()
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from writing into timerText after the fragment is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (activity == null) return
        when (requestCode) {
            permissionRequestCode -> {
                if (!allGranted(permissions, grantResults)) {
                    // A denied permission without rationale means it was permanently denied,
                    // so only the app settings screen can grant it.
                    var showSettings = false
                    // Example: camera denied and shouldShowRationale false for it means the system
                    // dialog will not appear again, so tapping OK opens app settings instead of
                    // requesting again.
                    if (permissions.indices.any { grantResults[it] == PackageManager.PERMISSION_DENIED && !shouldShowRationale(this, permissions[it]) }) {
                        showSettings = true
                    }
                    showMessage(StringRes.rationale_video_call, actionLabel = StringRes.ok) {
                        if (showSettings) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // A "package" URI with this app's package name opens the app's own
                            // details page.
                            intent.data = Uri.fromParts("package", activity?.packageName, null)
                            startActivity(intent)
                        } else {
                            requestCallPermissions()
                        }
                    }
                } else {
                    startSession()
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun checkPermissionsAndStart() {
        if (activity == null) return
        // If every permission is already held, the session starts without any dialog.
        if (hasPermissions(this, *permissions)) {
            startSession()
        } else {
            requestPermissionsWithRationale()
        }
    }

    private fun formatRemainingTime(millisUntilFinished: Long): String {
        // Example: 125500 ms becomes 125 s, which is 2 minutes 5 seconds; the leftover
        // milliseconds are dropped.
        val totalSeconds = (millisUntilFinished / 1000).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        return "$minutes ${resources.getString(StringRes.minute_short)} $seconds ${getString(StringRes.seconds)}"
    }

    private fun startSession() {
        presenter.sessionDelegate.goToCall()
    }

    private fun requestCallPermissions() {
        if (activity == null) return
        requestPermissions(permissions, permissionRequestCode)
    }

    private fun requestPermissionsWithRationale() {
        if (activity == null) return
        // When the system says a rationale is due, the explanation is shown first and the request
        // follows only after the user taps OK.
        if (shouldShowRationale(this, *permissions)) {
            showMessage(StringRes.rationale_video_call, actionLabel = StringRes.ok) {
                requestCallPermissions()
            }
        } else {
            requestCallPermissions()
        }
    }

    private fun startCountdown(startAt: String) {
        val parsedDate = DateTimeHelper.parseIsoDateTime(startAt)
        // An unparseable date gives 0, so timeLeft is negative and the screen shows "will begin
        // now" without a timer.
        val startTime = parsedDate?.time ?: 0L
        val currentTime = Date().time
        val timeLeft = startTime - currentTime
        
        // A start time that has already passed gets the final text directly, with no timer.
        if (timeLeft <= 0) {
            timerText.text = getString(StringRes.consultation_will_begin_now)
            return
        }

        // Cancelling first ensures only one timer writes to timerText when the start time is
        // delivered more than once.
        countDownTimer?.cancel()
        // Ticks every 1000 ms, and onFinish sets the same text the past-time branch uses.
        countDownTimer = object : CountDownTimer(timeLeft, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                timerText.text =
                    "${getString(StringRes.consultation_starts_in)}\n ${formatRemainingTime(
                        millisUntilFinished
                    )}"
            }

            override fun onFinish() {
                timerText.text = getString(StringRes.consultation_will_begin_now)
            }
        }.start()
    }

    /**
     * Built lazily on first use; each helper returns an array that is spread into one list for
     * checking and requesting together.
     */
    private val permissions: Array<String> by lazy {
        arrayOf(
            *cameraPermission(),
            *micPermission(),
            *bluetoothConnectPermission()
        )
    }
}
