package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows one snackbar at a time. A new notice cancels the one still on screen before it starts.
 */
class SnackbarNoticeController(
    private val hostState: SnackbarHostState,
    private val scope: CoroutineScope
) {

    /**
     * This is the coroutine of the notice on screen. Cancelling it while it waits in showSnackbar
     * removes that snackbar, and its action then never runs.
     */
    private var currentJob: Job? = null
    private val noticeState = mutableStateOf(Notice.NoticeType.NORMAL)

    fun getNoticeState() = noticeState

    /**
     * Показать ошибку
     */
    fun showAlert(text: String, actionLabel: String? = null, action: (() -> Unit)? = null) {
        launchNotice(Notice.NoticeType.ALERT, text, actionLabel, action)
    }

    /**
     * Показать уведомление
     */
    fun showNotice(notice: Notice) {
        launchNotice(notice.type, notice.text, notice.actionText, notice.action)
    }

    /**
     * Запуск корутины, в которой происходит показ и скрытие сообщения.
     */
    private fun launchNotice(type: Notice.NoticeType, message: String, actionLabel: String?, action: (() -> Unit)?) {

        // отменяем текущее сообщение, если есть
        currentJob?.cancel()

        // Set before launch, so the host already styles the new snackbar with this type when it
        // appears.
        noticeState.value = type
        currentJob = scope.launch {

            // если кнопка в нотисе задана, то отображаем без тайм-аута, иначе - Short
            val duration = if (actionLabel.isNullOrEmpty()) SnackbarDuration.Short else SnackbarDuration.Indefinite

            // отображаем сообщение
            val result = hostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = duration
            )

            // обработка результата - выполняем действие, если задано
            when (result) {
                // Runs only when the action button is pressed. A timeout, a swipe or a cancel by a
                // newer notice all skip it.
                SnackbarResult.ActionPerformed -> action?.invoke()
                SnackbarResult.Dismissed -> Unit
            }
        }
    }
}
