/*
 * Binds conclusion states to the email-copy button, progress indicator and result views of a
 * ConclusionBinding, and confirms sending through a dialog. bindEmailState dispatches on the
 * view-model state. A Conclusion state installs the click listener and then passes its status to
 * bindConclusionState, which sets visibility per status. The dialog's Yes button sends
 * SendConclusion to the view model, and a REQUESTED status sends OnRepeatRequest with the wait
 * delay.
 */
package app.exam

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.clinic5.ConclusionStatusType
import app.examinations.conclusion.ConclusionViewModelBase
import app.examinations.conclusion.SendConclusion
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import s90.ConclusionBinding
import androidx.core.content.ContextCompat
import wu.ColorRes
import wu.StringRes
import wu.StyleRes

fun ConclusionBinding.bindEmailState(state: ConclusionViewModelBase.ConclusionState, viewModel: ConclusionViewModelBase) {
        when (state) {
            is ConclusionViewModelBase.ConclusionState.Conclusion -> {
                // The listener is set before the status is bound so that a REQUESTED status can
                // replace it with a no-op; a later AVAILABLE binding runs this line again and
                // restores the dialog listener.
                btnSendCopyOnEmail.setOnClickListener { showEmailDialog(btnSendCopyOnEmail.context, viewModel) }
                // waitSeconds is converted to milliseconds, with null meaning no wait: 3 becomes
                // 3000L and null becomes 0L.
                state.conclusion.status.bindConclusionState(this, viewModel, (state.conclusion.waitSeconds ?: 0) * 1000L)
            }
            is ConclusionViewModelBase.ConclusionState.Error -> {
                btnSendCopyOnEmail.setText(state.cause)
                btnSendCopyOnEmail.setVisibility(View.GONE)
                progress.setVisibility(View.GONE)
            }
            ConclusionViewModelBase.ConclusionState.Idle -> {
                // Idle clears the label and shows progress but leaves the button's visibility as
                // the previous state set it.
                btnSendCopyOnEmail.setText("")
                progress.setVisibility(View.VISIBLE)
            }
        }
    }

    fun showEmailDialog(context: Context, viewModel: ConclusionViewModelBase) {
        // Yes only forwards SendConclusion and relies on the dialog's default dismissal on a
        // button press, while No dismisses explicitly.
        DialogBuilder(context, StyleRes.UiKit_Dialog)
                .setMessage(StringRes.emc_exam_email_confirm)
                .setNegativeButton(StringRes.no) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(StringRes.yes) { _, _ -> viewModel.onAction(SendConclusion) }
                .show()
                .window
                .let { window ->
                    if (window != null) {
                        // The message view is looked up after show(), once the dialog content
                        // exists; a null window or missing view leaves the default message style.
                        val messageView = window.findViewById<TextView>(android.R.id.message)
                        messageView?.let {
                            ContextCompat.getColor(context, ColorRes.uikit_text_black).let {
                                messageView.setTextColor(it)
                            }
                            messageView.setTypeface(Typeface.SANS_SERIF)
                        }
                    }
                }
    }

    /**
     * Each status sets container, button, success group and progress visibility itself, except
     * DISABLED, which only hides the container and leaves the inner views as they were.
     */
    fun ConclusionStatusType.bindConclusionState(binding: ConclusionBinding, viewModel: ConclusionViewModelBase, delay: Long) {
        when (this) {
            ConclusionStatusType.AVAILABLE -> {
                binding.conclusionContainer.setVisibility(View.VISIBLE)
                binding.btnSendCopyOnEmail.setVisibility(View.VISIBLE)
                binding.successGroup.setVisibility(View.GONE)
                binding.progress.setVisibility(View.GONE)
                binding.btnSendCopyOnEmail.setText(binding.btnSendCopyOnEmail.context.getString(StringRes.emc_exam_email_button))
            }
            ConclusionStatusType.REQUESTED -> {
                binding.conclusionContainer.setVisibility(View.VISIBLE)
                binding.successGroup.setVisibility(View.GONE)
                binding.btnSendCopyOnEmail.setText("")
                binding.btnSendCopyOnEmail.setVisibility(View.VISIBLE)
                // Clicks are ignored while the request is pending
                binding.btnSendCopyOnEmail.setOnClickListener { }
                binding.progress.setVisibility(View.VISIBLE)
                // Every bind of a REQUESTED status sends another OnRepeatRequest carrying the
                // delay in milliseconds, so each repeated REQUESTED state produces a new request
                // event.
                viewModel.onAction(ConclusionViewModelBase.ConclusionEvent.OnRepeatRequest(delay))
            }
            ConclusionStatusType.COMPLETED -> {
                binding.conclusionContainer.setVisibility(View.VISIBLE)
                binding.btnSendCopyOnEmail.setVisibility(View.GONE)
                binding.successGroup.setVisibility(View.VISIBLE)
                binding.progress.setVisibility(View.GONE)
                binding.btnSendCopyOnEmail.setText(binding.btnSendCopyOnEmail.context.getString(StringRes.emc_exam_email_button))
            }
            ConclusionStatusType.DISABLED -> binding.conclusionContainer.setVisibility(View.GONE)
        }
    }
