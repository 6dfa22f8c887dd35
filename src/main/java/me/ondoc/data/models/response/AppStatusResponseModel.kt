/*
 * Response holding an app status string, which stays "compatible" unless overwritten.
 */
package me.ondoc.data.models.response

class AppStatusResponseModel {

    var status: String = "compatible"
}
