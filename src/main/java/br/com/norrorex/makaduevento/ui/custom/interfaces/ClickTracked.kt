/*
 * Wraps click handling so every click first runs the implementer's callOnclick, then logs a
 * Firebase Analytics event carrying a timestamp and the view's content description.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

import android.os.Bundle
import android.view.View
import br.com.norrorex.makaduevento.utils.firebaseBundleParamButtonName
import br.com.norrorex.makaduevento.utils.firebaseBundleParamClickedDate
import br.com.norrorex.makaduevento.utils.firebaseDateFormat
import br.com.norrorex.makaduevento.utils.firebaseEventButtonClick
import com.google.firebase.analytics.FirebaseAnalytics
import org.joda.time.DateTime

interface ClickTracked : View.OnClickListener {

    val firebaseAnalytics: FirebaseAnalytics

    override fun onClick(v: View?) {
        callOnclick(v)

        val bundle = Bundle()
        bundle.putString(firebaseBundleParamClickedDate, DateTime.now().toString(firebaseDateFormat))
        // A null view or description is logged as the text "null".
        bundle.putString(firebaseBundleParamButtonName, v?.contentDescription.toString())
        firebaseAnalytics.logEvent(firebaseEventButtonClick, bundle)

    }

    fun callOnclick(v: View?)

}
