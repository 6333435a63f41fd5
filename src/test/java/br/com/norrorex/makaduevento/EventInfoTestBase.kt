package br.com.norrorex.makaduevento

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Helpers of the tests of speakers, sponsors, general info, accreditation, participants and chat. */
abstract class EventInfoTestBase : AppTest() {

    /** The row at [position], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The text of the view [id] in each row. */
    fun texts(list: RecyclerView, id: Int) =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }

    /** Whether the screen shows [text] (a snackbar's too). */
    fun shows(activity: Activity, text: String): Boolean {
        fun find(view: View): Boolean = (view is TextView && view.text.toString() == text && view.isShown) ||
            (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    /** The first view of type [cls] in this one (e.g. a search view's field). */
    fun <T : View> View.first(cls: Class<T>): T? = when {
        cls.isInstance(this) -> cls.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).first(cls) }.firstOrNull()
        else -> null
    }
}
