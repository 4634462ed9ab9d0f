package ru.evtatia.sdk.auth.api

/** The sign-in process that a screen belongs to. */
enum class ProcessType {
    ENROLLMENT,
    REGISTRATION,
    PASSWORD_RECOVERY,
    CHANGE_PASSWORD,
    CHANGE_EMAIL,
    CHANGE_PHONE,
}
