/*
 * Renders a DownloadState into an ExternalLinkBinding: a ready link with password, an expired
 * link, an unavailable or requested notice, or nothing. Ready and Unavailable each first switch
 * between their groups of views and then fill in the subtype's content, while Empty hides the
 * whole root. Clicks are either forwarded to the view model as ExternalDataCancel,
 * ExternalDataConfirm or ExternalDataRefresh, or handled locally by copying to the clipboard or
 * opening the link.
 */
package app.exam

import android.view.View
import app.datetime.DateTimeHelper
import app.examinations.conclusion.DownloadState
import app.examinations.conclusion.ExamExternalDataViewModelBase
import app.examinations.conclusion.ExternalDataCancel
import app.examinations.conclusion.ExternalDataConfirm
import app.examinations.conclusion.ExternalDataRefresh
import androidx.transition.TransitionManager
import app.ui.util2.copyToClipboard
import app.ui.util2.UriIntents
import s90.ExternalLinkBinding
import wu.DrawableRes
import wu.StringRes

fun ExternalLinkBinding.bindExternalLink(state: DownloadState, viewModel: ExamExternalDataViewModelBase) {
        // This is called before any visibility change, so that all the changes below are animated
        // as one transition on root.
        TransitionManager.beginDelayedTransition(root)
        when (state) {
            is DownloadState.Ready -> {
                root.setVisibility(View.VISIBLE)
                grLinkAndPsw.setVisibility(View.VISIBLE)
                grUnavailable.setVisibility(View.GONE)
                btCta.setVisibility(View.VISIBLE)

                when (state) {
                    is DownloadState.Ready.CanDownload -> {
                        btnCopyLink.setVisibility(View.VISIBLE)
                        grPassword.setVisibility(View.VISIBLE)
                        // The real password is shown only when the state asks for it; otherwise
                        // the fake_password string is displayed and the toggle shows the closed
                        // icon.
                        if (state.isPasswordVisible) {
                            tvPassword.setText(state.password)
                            ivPasswordToggle.setImageResource(DrawableRes.ic_password_open)
                        } else {
                            tvPassword.setText(StringRes.fake_password)
                            ivPasswordToggle.setImageResource(DrawableRes.ic_password_closed)
                        }

                        tvExpireAt.text = tvExpireAt.resources.getString(
                            StringRes.exam_external_expire_at,
                            DateTimeHelper.formatDotDate(state.expirationDate)
                        )
                        // Copying the link or the password also sends ExternalDataCancel after the
                        // clipboard write.
                        btnCopyLink.setOnClickListener {
                            root.context.copyToClipboard(state.link)
                            viewModel.onAction(ExternalDataCancel)
                        }
                        btnCopyPassword.setOnClickListener {
                            root.context.copyToClipboard(state.password)
                            viewModel.onAction(ExternalDataCancel)
                        }
                        // The toggle does not change the password display locally; the display
                        // changes only when a state with a different isPasswordVisible value is
                        // bound.
                        ivPasswordToggle.setOnClickListener { viewModel.onAction(ExternalDataConfirm) }
                        btCta.setText(StringRes.exam_external_download)
                        btCta.setOnClickListener { UriIntents.openUrl(root.context, state.link) }
                    }

                    // Expired hides the copy and password views but keeps the link group visible,
                    // and its CTA asks for a new link through ExternalDataRefresh instead of
                    // opening the old one.
                    DownloadState.Ready.Expired -> {
                        btnCopyLink.setVisibility(View.GONE)
                        grPassword.setVisibility(View.GONE)
                        tvExpireAt.setText(StringRes.exam_external_expired)
                        btCta.setText(StringRes.exam_external_get_new)
                        btCta.setOnClickListener { viewModel.onAction(ExternalDataRefresh) }
                    }
                }
            }

            is DownloadState.Unavailable -> {
                root.setVisibility(View.VISIBLE)
                grLinkAndPsw.setVisibility(View.GONE)
                grUnavailable.setVisibility(View.VISIBLE)
                // The Unavailable variants have no CTA and differ only in icon, title and caption.
                btCta.setVisibility(View.GONE)

                when (state) {
                    DownloadState.Unavailable.Unavailable -> {
                        ivUnavailableIcon.setImageResource(DrawableRes.uikit_ic_info)
                        tvUnavailableTitle.setText(StringRes.exam_external_unavailable_title)
                        tvUnavailableCaption.setText(StringRes.exam_external_unavailable_caption)
                    }

                    DownloadState.Unavailable.Requested -> {
                        ivUnavailableIcon.setImageResource(DrawableRes.uikit_ic_time)
                        tvUnavailableTitle.setText(StringRes.exam_external_requested_title)
                        tvUnavailableCaption.setText(StringRes.exam_external_requested_caption)
                    }
                }
            }

            DownloadState.Empty -> root.setVisibility(View.GONE)
        }
    }
