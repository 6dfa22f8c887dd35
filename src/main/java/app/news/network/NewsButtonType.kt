package app.news.network

import com.google.gson.annotations.SerializedName as ApiField

/** What a news item's button says; each value has its own button text. */
enum class NewsButtonType {
    @ApiField("go_to_website")
    GO_TO_WEBSITE,

    @ApiField("details")
    DETAILS,

    @ApiField("view")
    VIEW,

    @ApiField("know_more")
    KNOW_MORE,

    @ApiField("purchase")
    PURCHASE,

    @ApiField("checkout")
    CHECKOUT,

    @ApiField("take_survey")
    TAKE_SURVEY,

    @ApiField("to_order")
    TO_ORDER,

    @ApiField("fill_out_form")
    FILL_OUT_FORM,

    @ApiField("watch_video")
    WATCH_VIDEO,

    @ApiField("sign_up")
    SIGN_UP,

    @ApiField("appointment")
    APPOINTMENT,

    @ApiField("chat")
    CHAT,
}
