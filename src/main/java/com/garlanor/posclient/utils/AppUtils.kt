/*
 * Checks sign-in input: an email must be non-empty and match the platform's email address pattern,
 * and a password must first pass the length check and then match a pattern that needs at least one
 * digit and one uppercase letter.
 */
package com.garlanor.posclient.utils

import android.text.TextUtils
import android.util.Patterns

import java.util.regex.Matcher
import java.util.regex.Pattern

class AppUtils {
    companion object {
        private var PASSWORD_PATTERN = "^.*(?=.*\\d)(?=.*[A-Z]).*$"

        fun isValidEmail(email: String): Boolean {
            return if (TextUtils.isEmpty(email)) {
                false
            } else {
                Patterns.EMAIL_ADDRESS.matcher(email).matches()
            }
        }

        fun isValidPassword(password: String): Boolean {
            val pattern: Pattern
            val matcher: Matcher

            pattern = Pattern.compile(PASSWORD_PATTERN)
            return if (isPasswordLengthEnough(password)) {
                matcher = pattern.matcher(password)
                matcher.matches()
            } else {
                false
            }
        }

        fun isPasswordLengthEnough(password: String): Boolean {
            // Eight characters pass and seven fail, and an empty password fails before any
            // matching is tried.
            return if (TextUtils.isEmpty(password)) false else password.length > 7
        }
    }

}
