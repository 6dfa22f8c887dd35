/*
 * Gives Gson the wire string for each button type, so content.buttonType in a news response is
 * read into one of these constants.
 */
package app.news.network

import com.google.gson.annotations.SerializedName

/** What a news item's button says; each value has its own button text. */
enum class NewsButtonType {
    /**
     * Gson matches these names exactly; a string that none of them matches is read as null, which
     * buttonType can hold.
     */
    @SerializedName("go_to_website")
    GO_TO_WEBSITE,

    @SerializedName("details")
    DETAILS,

    @SerializedName("view")
    VIEW,

    @SerializedName("know_more")
    KNOW_MORE,

    @SerializedName("purchase")
    PURCHASE,

    @SerializedName("checkout")
    CHECKOUT,

    @SerializedName("take_survey")
    TAKE_SURVEY,

    @SerializedName("to_order")
    TO_ORDER,

    @SerializedName("fill_out_form")
    FILL_OUT_FORM,

    @SerializedName("watch_video")
    WATCH_VIDEO,

    @SerializedName("sign_up")
    SIGN_UP,

    @SerializedName("appointment")
    APPOINTMENT,

    @SerializedName("chat")
    CHAT,
}
