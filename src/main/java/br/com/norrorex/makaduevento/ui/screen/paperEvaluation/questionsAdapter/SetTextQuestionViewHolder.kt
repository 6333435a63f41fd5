/*
 * Row for a text question. An EditText shows the saved commentary and, through a TextWatcher,
 * writes every edit back into the question's answer, creating the answer on the first edit.
 */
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

    // the text watcher of the question bound now; a rebind removes it before showing another question
    private var watcher: TextWatcher? = null

    fun bind(item: SetQuestionDTO) {
        itemView.findViewById<TextView>(R.id.tv_text_question_description).text = item.question
        // The old watcher must be removed before setText, because setText fires text watchers and
        // would otherwise write this question's text into the previously bound question's answer.
        itemView.findViewById<EditText>(R.id.et_event_rating_comment_item).removeTextChangedListener(watcher)
        itemView.findViewById<EditText>(R.id.et_event_rating_comment_item).setText(item.answer?.commentary ?: "")

        watcher = object: TextWatcher{
            // Stores the whole text after each change; clearing the field leaves an empty string,
            // not null, in commentary.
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
        }
        itemView.findViewById<EditText>(R.id.et_event_rating_comment_item).addTextChangedListener(watcher)
    }
}
