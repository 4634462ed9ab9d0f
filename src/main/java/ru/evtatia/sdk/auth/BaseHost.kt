package ru.evtatia.sdk.auth

/** The host of the service's web pages (support, feedback, offers). */
val baseHost = "payhub.example"
