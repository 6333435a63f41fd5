package br.com.norrorex.makaduevento.ui.screen.paperEvaluation.questionsAdapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetQuestionDTO

class SetTextQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SetQuestionDTO) {
        itemView.findViewById<TextView>(R.id.tv_text_question_description).text = item.question
        // a recycled row carries the text and watcher of the question it showed before
        itemView.findViewById<EditText>(R.id.et_event_rating_comment_item).run { removeTextChangedListener(tag as? TextWatcher) }
        itemView.findViewById<EditText>(R.id.et_event_rating_comment_item).setText(item.answer?.commentary ?: "")

        itemView.findViewById<EditText>(R.id.et_event_rating_comment_item).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(item.answer == null){
                    item.answer = PaperEvaluationAnswerDTO()
                }
                item.answer?.commentary = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }.also { itemView.findViewById<EditText>(R.id.et_event_rating_comment_item).tag = it })
    }
}
