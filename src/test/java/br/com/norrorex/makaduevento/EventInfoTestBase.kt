package br.com.norrorex.makaduevento

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Helpers of the tests of speakers, sponsors, general info, accreditation, participants and chat. */
abstract class EventInfoTestBase : AppTest() {

    /** The text of the view [id] in each row. */
    fun texts(list: RecyclerView, id: Int) =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }

    /** The first view of type [cls] in this one (e.g. a search view's field). */
    fun <T : View> View.first(cls: Class<T>): T? = when {
        cls.isInstance(this) -> cls.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).first(cls) }.firstOrNull()
        else -> null
    }
}
