/*
 * Limits on how many questions a vote may have and how many options each question may have, plus a
 * short toast helper.
 */
package com.tormenix.forum_activity_component.ext

import android.content.Context
import android.widget.Toast

val questionMinCount = 1
val questionMaxCount = 10
val selectorMinCount = 2
val selectorMaxCount = 10

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
