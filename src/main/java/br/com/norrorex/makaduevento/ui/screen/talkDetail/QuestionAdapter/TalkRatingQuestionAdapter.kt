/*
 * Binds a mutable list of rating answers to rows inflated from row_rating_question_item, one row
 * per answer. Each row's holder both shows and edits its answer, so the list also holds the user's
 * current ratings.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail.QuestionAdapter

import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingAnswersDTOLocal
import br.com.norrorex.makaduevento.utils.inflate

class TalkRatingQuestionAdapter(var items: MutableList<RatingAnswersDTOLocal>) : BaseAdapter<TalkRatingQuestionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkRatingQuestionViewHolder {
        return TalkRatingQuestionViewHolder(parent.inflate(R.layout.row_rating_question_item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TalkRatingQuestionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Refills the same list object instead of replacing it, so anyone holding items sees the new
     * answers; every row is then redrawn.
     */
    fun setData(data: List<RatingAnswersDTOLocal>){
        this.items.clear()
        this.items.addAll(data)
        this.notifyDataSetChanged()
    }

}
