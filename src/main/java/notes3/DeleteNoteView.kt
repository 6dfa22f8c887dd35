/*
 * View contract for note deletion: delete progress callbacks plus captcha handling.
 */
package notes3

import app.garnezo.presenter.DeleteProgressListener
import app.mvp.CaptchaView

interface DeleteNoteView: DeleteProgressListener, CaptchaView
