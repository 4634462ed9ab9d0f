package ru.evtatia.sdk.guiCompose.views.notice

/**
 * A message for the snackbar: its [type] sets the look; with [actionText] it stays until the
 * action is taken or another notice replaces it. Shown by [SnackbarNoticeController.showNotice].
 */
data class Notice(
    val type: NoticeType,
    val text: String,
    val actionText: String? = null,
    val action: (() -> Unit)? = null,
) {
    enum class NoticeType { NORMAL, ALERT }

    companion object {
        fun error(text: String) = Notice(NoticeType.ALERT, text)
        fun success(text: String) = Notice(NoticeType.NORMAL, text)
    }
}
