/*
 * Fills one rating-question row with the question text and a rating bar set to the stored score,
 * plus a listener that writes any change straight back into the bound answer object.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail.QuestionAdapter

import android.support.v7.widget.AppCompatRatingBar
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingAnswersDTOLocal

class TalkRatingQuestionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(item: RatingAnswersDTOLocal){
        itemView.findViewById<TextView>(R.id.tv_row_rating_question_text).text = item.questionDescription
        // a recycled row still carries the listener of the answer it showed before
        itemView.findViewById<AppCompatRatingBar>(R.id.rb_row_rating_question_item).onRatingBarChangeListener = null
        itemView.findViewById<AppCompatRatingBar>(R.id.rb_row_rating_question_item).rating = item.rating.toFloat()
        // The bar reports a float and toInt drops the fraction, so a rating of 3.5 is saved as 3.
        itemView.findViewById<AppCompatRatingBar>(R.id.rb_row_rating_question_item).onRatingBarChangeListener =  RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            item.rating = rating.toInt()
        }

    }
}
