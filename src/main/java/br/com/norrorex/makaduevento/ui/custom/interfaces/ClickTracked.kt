/*
 * Wraps click handling so every click first runs the implementer's callOnclick, then logs a
 * Firebase Analytics event carrying a timestamp and the view's content description.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import org.joda.time.DateTime

interface ClickTracked : View.OnClickListener {

    val firebaseAnalytics: FirebaseAnalytics

    override fun onClick(v: View?) {
        callOnclick(v)

        val bundle = Bundle()
        bundle.putString("M_clicked_date", DateTime.now().toString("dd/MM/yyyy HH:mm:ss"))
        // A null view or description is logged as the text "null".
        bundle.putString("M_button_name", v?.contentDescription.toString())
        firebaseAnalytics.logEvent("M_button_click", bundle)

    }

    fun callOnclick(v: View?)

}
