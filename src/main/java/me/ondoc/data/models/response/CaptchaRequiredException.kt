/*
 * Throwable carrying a CaptchaErrorModel, whose error string becomes the message.
 */
package me.ondoc.data.models.response

class CaptchaRequiredException(val model: CaptchaErrorModel) : Throwable(model.error)
