/*
 * Stand-in for Anko's support-library Fragment helper (Anko is not served):
 * Fragment.startActivity<T>(pairs) starts T from the fragment's activity with the pairs as extras.
 */
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import org.jetbrains.anko.putPairs

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(requireActivity(), T::class.java).putPairs(params))
}
