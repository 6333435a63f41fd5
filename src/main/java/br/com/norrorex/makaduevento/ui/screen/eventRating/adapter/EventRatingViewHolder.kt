/*
 * Shows one rating question as a star bar plus a comment field, and writes user edits straight
 * back into the bound item, each change inside its own transaction on the default Realm instance.
 */
package br.com.norrorex.makaduevento.ui.screen.eventRating.adapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal

import io.realm.Realm
import kotlinx.android.synthetic.main.row_event_rating.view.*

class EventRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // the comment watcher of the item bound now; a rebind removes it before showing another item
    private var watcher: TextWatcher? = null

    fun bind(item: EventRatingQuestionDTOLocal) {
        itemView.inc_rating_stars.findViewById<TextView>(R.id.tv_rating_description).text = item.questionDescription
        itemView.inc_rating_stars.findViewById<RatingBar>(R.id.rb_rating_value).rating = item.rating.toFloat()
        itemView.et_event_rating_comment_item.removeTextChangedListener(watcher)
        itemView.et_event_rating_comment_item.setText(item.textAnswer)
        // Only user-made changes are written, so setting the stored rating above does not start a
        // transaction; the float is truncated by toInt, so 3.5 stars is stored as 3.
        itemView.inc_rating_stars.findViewById<RatingBar>(R.id.rb_rating_value).setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                val realm = Realm.getDefaultInstance()
                realm.executeTransaction {
                    item.rating = rating.toInt()
                }
                realm.close()
            }
        }
        watcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Every text change opens the default Realm, writes the whole current text into
                // the item in a transaction and closes the instance again.
                val realm = Realm.getDefaultInstance()
                realm.executeTransaction {
                    item.textAnswer = s.toString()
                }
                realm.close()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        itemView.et_event_rating_comment_item.addTextChangedListener(watcher)
    }

}
