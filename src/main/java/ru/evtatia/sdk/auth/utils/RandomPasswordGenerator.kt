package ru.evtatia.sdk.auth.utils

import java.security.SecureRandom

/** Makes a password of letters of both cases and digits, with at least one of each. */
object RandomPasswordGenerator {
    private const val LOWER = "abcdefghijkmnopqrstuvwxyz"
    private const val UPPER = "ABCDEFGHJKLMNPQRSTUVWXYZ"
    private const val DIGITS = "23456789"
    private val random = SecureRandom()

    fun generate(length: Int): String {
        require(length >= 3) { "length $length < 3" }
        val all = LOWER + UPPER + DIGITS
        val chars = mutableListOf(LOWER.pick(), UPPER.pick(), DIGITS.pick())
        repeat(length - chars.size) { chars += all.pick() }
        chars.shuffle(random)
        return chars.joinToString("")
    }

    private fun String.pick() = this[random.nextInt(length)]
}
