/*
 * Shows a doctor-on-duty queue status in a bottom sheet, with a compact row while collapsed and a
 * detailed panel while expanded. setState stores the model, fills texts, visibility and avatars
 * through showQueueState, colours the progress ring, and runs a one-second CountDownTimer for
 * timer states that calls setState again when it ends. The BottomSheetBehavior is created in a
 * posted call after construction, and its slide callback crossfades the two panels and darkens the
 * backdrop. Button taps are passed to the Listener, and release clears the listener and behavior
 * and cancels the timer.
 */
package me.ondoc.patient.ui.screens.home.health.selrotix

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import app.common.dpToPx
import app.res.ColorIds
import app.res.DrawableIds
import app.strings.StringRes
import app.theme.ThemeColorIds
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.viewFinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import kotlin.math.pow
import me.ondoc.data.models.local.DoctorOnDutyQueueState
import me.ondoc.patient.R
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel
import me.ondoc.patient.data.models.vm.SelroTixQueueViewModel
import me.ondoc.patient.data.models.vm.EventViewType

class DoctorOnDutySheetView(context: Context, attrs: AttributeSet?)
    : CoordinatorLayout(context, attrs) {

    private val sheetContainer by viewFinder<ViewGroup>(R.id.dods_bottom_sheet)
    /**
     * Public, and its measured height is the base of the collapsed peek height.
     */
    val miniContainer by viewFinder<ViewGroup>(R.id.dods_mini_container)
    private val miniTitle by viewFinder<TextView>(R.id.dods_mini_title)
    private val miniConsultationButton by viewFinder<TextView>(R.id.dods_mini_consultation_btn)
    private val miniRepeatButton by viewFinder<TextView>(R.id.dods_mini_repeat_btn)
    private val miniTimerView by viewFinder<TextView>(R.id.dods_mini_timer)
    private val miniErrorView by viewFinder<ImageView>(R.id.dods_mini_error_img)
    private val miniAvatarView by viewFinder<ImageView>(R.id.dodsv_mini_avatar_view)

    private val timerView by viewFinder<TextView>(R.id.dods_tv_timer)
    private val specializationView by viewFinder<TextView>(R.id.dods_tv_specialization)
    private val repeatButton by viewFinder<android.widget.Button>(R.id.dods_repeat_btn)
    private val cancelButton by viewFinder<android.widget.Button>(R.id.dods_cancel_btn)
    private val timerProgressBar by viewFinder<CircularProgressBar>(R.id.dods_timer_progress)
    private val consultationButton by viewFinder<android.widget.Button>(R.id.dods_consultation_btn)
    private val doctorNameView by viewFinder<TextView>(R.id.dods_tv_doctor_name)
    private val doctorAvatarView by viewFinder<ImageView>(R.id.dodsv_avatar)

    private val cancelContainer by viewFinder<ViewGroup>(R.id.dods_cancel_container)
    private val cancelYesButton by viewFinder<android.widget.Button>(R.id.dods_btn_cancel_yes)
    private val cancelNoButton by viewFinder<android.widget.Button>(R.id.dods_btn_cancel_no)
    private val expandedContainer by viewFinder<ViewGroup>(R.id.dods_expanded_container)

    private val titleView by viewFinder<TextView>(R.id.dod_title)
    private val progressContainer by viewFinder<ViewGroup>(R.id.dods_progress_container)

    /**
     * Receives true when the sheet settles collapsed and false when it settles expanded or
     * half-expanded; other states do not call it.
     */
    var onCollapsedStateListener: (Boolean) -> Unit = {}

    /**
     * Recomputed on each read from the current measured height, so before layout it is only the
     * 16dp margin. Example: a 120px row at density 3 gives 120 + 48 = 168px.
     */
    private val peekHeight: Int
        get() = miniContainer.height + context.dpToPx(16f)

    /**
     * Null until the posted setupSheetBehavior runs, and again after release; every call through
     * it uses ?. and does nothing meanwhile.
     */
    private var sheetBehavior: BottomSheetBehavior<ViewGroup>? = null
    /**
     * Last model passed to setState; the click handlers and the timer dereference it with !!, so
     * they need setState to have run first.
     */
    private var model: SelroTixCountdownViewModel? = null
    var listener: Listener? = null
    private var countDownTimer : CountDownTimer? = null

    init {
        View.inflate(context, R.layout.doctor_on_duty_sheet_view, this)
        // Posted so the behavior is looked up after the constructor finishes and the view is
        // attached.
        post { setupSheetBehavior() }
        // The backdrop starts black at alpha 0 and the expanded panel fully transparent, matching
        // the collapsed start; onSlide raises both.
        background = ColorDrawable(resources.getColor(app.res.ColorIds.black))
        timerProgressBar.progressMax = 100f
        expandedContainer.alpha = 0f
        background.alpha = 0
        bindClickListeners()
    }

    /**
     * Posted so miniContainer has been measured when peekHeight is read.
     */
    fun collapseSheetDeferred() {
        post {
            sheetBehavior?.setPeekHeight(peekHeight)
            sheetBehavior?.state = STATE_COLLAPSED
        }
    }

    fun expandSheetDeferred() {
        post {
            sheetBehavior?.setPeekHeight(peekHeight)
            sheetBehavior?.state = STATE_EXPANDED
        }
    }

    fun setupSheetBehavior() {
        // Its posted block runs after this method returns, so sheetBehavior is already assigned
        // then and the sheet starts hidden with a zero peek.
        hideSheet()
        sheetBehavior = BottomSheetBehavior.from(sheetContainer)?.apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Offset runs from 0 collapsed to 1 expanded. Example: at 0.5 the mini row
                    // reaches alpha 0, the expanded panel 0.125 and the backdrop 75 of 255, so the
                    // mini row fades out well before the panel appears.
                    miniContainer.alpha = 1 - slideOffset * 2f
                    expandedContainer.alpha = slideOffset.pow(3)
                    background.alpha = (slideOffset * 150).toInt()
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Dragging, settling and hidden states are ignored, so clickability
                        // changes only when the sheet settles.
                        STATE_EXPANDED, STATE_HALF_EXPANDED, STATE_COLLAPSED -> {
                            if (newState == STATE_EXPANDED || newState == STATE_HALF_EXPANDED) {
                                isClickable = true
                                onCollapsedStateListener.invoke(false)
                            } else if (newState == STATE_COLLAPSED) {
                                isClickable = false
                                onCollapsedStateListener.invoke(true)
                            }
                        }
                    }
                }
            })
        }
        // Taps on this layout, the dimmed backdrop around the sheet, collapse it; they register
        // only while isClickable is true, that is while the sheet is open.
        setOnClickListener {
            sheetBehavior?.state = STATE_COLLAPSED
        }
        isClickable = false
    }

    /**
     * A zero peek height while collapsed takes the sheet fully off screen; onHide runs 300 ms
     * later through a Handler on the looper of the thread running the posted block.
     */
    fun hideSheet(onHide: ((DoctorOnDutySheetView) -> Unit)? = null) {
        post {
            sheetBehavior?.setPeekHeight(0)
            sheetBehavior?.state = STATE_COLLAPSED
            Handler().postDelayed({ onHide?.invoke(this) }, 300L)
        }
    }

    /**
     * Also false while no behavior exists.
     */
    fun isCollapsed(): Boolean {
        return sheetBehavior?.state == STATE_COLLAPSED
    }

    /**
     * After this the deferred sheet methods have no effect until setupSheetBehavior is called
     * again.
     */
    fun release() {
        listener = null
        sheetBehavior = null
        cancelTimer()
    }

    private fun bindClickListeners() {
        // Cancel only opens the confirmation; the yes button sends the request through
        // onConsultationRequested.
        cancelButton.setOnClickListener { cancelContainer.setVisible() }
        cancelNoButton.setOnClickListener { cancelContainer.setGone() }
        cancelYesButton.setOnClickListener { listener?.onConsultationRequested(model!!) }
        // Chat passes the mini doctor's id, or -1 when there is no doctor; video passes the event
        // id; other types do nothing.
        consultationButton.setOnClickListener {
            when (model?.consultationType) {
                EventViewType.CHAT -> listener?.onMiniDoctorSelected(model!!.miniDoctor?.id ?: -1)
                EventViewType.VIDEO -> listener?.onEventSelected(model!!.id)
                else -> {}
            }
        }
        // The mini button reuses the full button's handler, so both paths behave alike.
        miniConsultationButton.setOnClickListener { consultationButton.performClick() }
        repeatButton.setOnClickListener {
            // Copied into a local so the type check can smart-cast it.
            val model = model
            if (model is SelroTixQueueViewModel) {
                listener?.onRepeatRequested(model)
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // Any change of progress also closes the cancel confirmation.
        cancelContainer.setGone()
        progressContainer.isVisible = visible
    }

    fun setState(model: SelroTixCountdownViewModel) {
        // The context must be an Activity; once it is destroyed updates are dropped, including the
        // one from the timer's onFinish.
        if ((context as Activity).isDestroyed) {
            return
        }
        // Each new state closes an open cancel confirmation.
        cancelContainer.setGone()
        this.model = model

        val state = model.state
        showQueueState(state, model)

        timerProgressBar.progressBarColor =
            resources.getColor(
                if (state == DoctorOnDutyQueueState.consultationWillStart)
                    ColorIds.emcmos_treatment_plan_progress_50
                else
                    ThemeColorIds.accent
            )

        // Timer states restart the countdown; a started consultation fills the ring, a failed
        // search empties it, and other states leave the progress as it was.
        if (state.isTimerState()) {
            startCountdown(model.eventTime)
        } else if (state == DoctorOnDutyQueueState.consultationStarted) {
            timerProgressBar.progress = timerProgressBar.progressMax
        } else if (state == DoctorOnDutyQueueState.cantFindDoctor) {
            timerProgressBar.progress = 0f
        }
    }

    fun showQueueState(state: DoctorOnDutyQueueState, model: SelroTixCountdownViewModel) {
        // States without a title map to -1, and the titles then keep their previous text.
        val titleRes = when (state) {
            DoctorOnDutyQueueState.doctorSearch -> StringRes.doctors_online_specialist_search_without_dots
            DoctorOnDutyQueueState.allDoctorsAreBusy -> StringRes.all_doctors_busy_we_continue
            DoctorOnDutyQueueState.cantFindDoctor -> StringRes.doctors_online_status_search_failed_repeat
            DoctorOnDutyQueueState.consultationWillStart -> when (model.consultationType) {
                EventViewType.VIDEO -> StringRes.video_consultation_start_soon
                EventViewType.CHAT -> StringRes.doctors_online_status_soon_chat
                else -> StringRes.doctors_online_status_soon_video_audio
            }
            DoctorOnDutyQueueState.consultationStarted -> when (model.consultationType) {
                EventViewType.VIDEO -> StringRes.video_consultation_started
                EventViewType.CHAT -> StringRes.chat_consultation_started
                else -> StringRes.doctors_online_status_began
            }
            else -> -1
        }

        if (titleRes != -1) {
            miniTitle.setText(titleRes)
            titleView.setText(titleRes)
        }

        // The when covers every queue state without an else, so adding a state forces a decision
        // here.
        miniConsultationButton.isVisible =
            when (state) {
                DoctorOnDutyQueueState.doctorSearch,
                DoctorOnDutyQueueState.allDoctorsAreBusy,
                DoctorOnDutyQueueState.cantFindDoctor,
                DoctorOnDutyQueueState.cancelling,
                DoctorOnDutyQueueState.empty -> false
                DoctorOnDutyQueueState.consultationWillStart,
                DoctorOnDutyQueueState.consultationStarted -> true
            }

        miniRepeatButton.isVisible = state == DoctorOnDutyQueueState.cantFindDoctor
        miniTimerView.isVisible = state.isTimerState()

        miniErrorView.isVisible = state == DoctorOnDutyQueueState.cantFindDoctor
        timerView.isVisible = state.isTimerState()
        cancelButton.isVisible = state != DoctorOnDutyQueueState.cancelling
        repeatButton.isVisible = state == DoctorOnDutyQueueState.cantFindDoctor
        consultationButton.isVisible =
            state == DoctorOnDutyQueueState.consultationWillStart ||
                state == DoctorOnDutyQueueState.consultationStarted

        // Reads the visibility just assigned above, so the doctor's name shows exactly when the
        // consultation button does.
        doctorNameView.isVisible = consultationButton.visibility == VISIBLE
        doctorNameView.text = model.miniDoctor?.fullName

        // Sex 0 picks the female placeholder, 1 the male, and anything else or a missing doctor
        // the neutral one.
        val defaultAvatar = when (model.miniDoctor?.sex) {
            0 -> DrawableIds.doctor_on_duty_avatar_female
            1 -> DrawableIds.doctor_on_duty_avatar_male
            else -> DrawableIds.ic_doctor_no_gender
        }

        doctorAvatarView.loadImage(model.miniDoctor?.avatarUrl, defaultAvatar)
        miniAvatarView.loadImage(model.miniDoctor?.avatarUrl, defaultAvatar)

        specializationView.text = model.miniDoctor?.specialization
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    fun startCountdown(expireTime: Long) {
        countDownTimer?.cancel()
        // The ring's maximum is the whole span from createdAt to eventTime, and each tick sets
        // progress to the time left, so the ring drains. Example: created at 0, event at 60000,
        // now 30000 gives max 60000 and progress 30000, half full.
        timerProgressBar.progressMax = (model!!.eventTime-model!!.createdAt).toFloat()
        // Runs for the time left until expireTime, ticking every 1000 ms; setState passes
        // model.eventTime here, the same end point used for the progress.
        countDownTimer = object :CountDownTimer(expireTime- System.currentTimeMillis(),1_000){
            override fun onFinish() {
                // Re-applies the stored model so the views are refreshed for whatever state it
                // holds when the countdown ends.
                setState(model!!)
            }

            override fun onTick(millisUntilFinished: Long) {
                timerView.text = formatTime(millisUntilFinished)
                // The mini row shows the same text as the full timer.
                miniTimerView.text = timerView.text

                // Each step animates over 100 ms, shorter than the one-second tick.
                timerProgressBar.setProgressWithAnimation(
                    (model!!.eventTime - System.currentTimeMillis()).toFloat(),
                    100
                )
            }
        }.start()
    }

    /**
     * Formats the value as minutes within the hour and seconds, so hours are not shown.
     * Example: 125_000 ms gives "02 <minute_short> 05 <seconds>", and removing the leading "0"
     * leaves "2 <minute_short> 05 <seconds>".
     */
    private fun formatTime(millisUntilFinished: Long): String {
        // Only one leading zero is removed. Example: 5_000 ms formats as "00 <minute_short> 05
        // <seconds>" and becomes "0 <minute_short> 05 <seconds>".
        return String.format(
            "%02d %s %02d %s",
            millisUntilFinished / 60_000 % 60,
            resources.getString(StringRes.minute_short),
            millisUntilFinished / 1_000 % 60,
            resources.getString(StringRes.seconds)
        ).removePrefix("0")

    }

    /**
     * Set by the host; release sets it to null, after which button taps are ignored.
     */
    interface Listener {
        fun onEventSelected(eventId: Long)
        fun onMiniDoctorSelected(miniDoctorId: Long)
        fun onConsultationRequested(model: SelroTixCountdownViewModel)
        fun onRepeatRequested(model: SelroTixQueueViewModel)
    }
}
