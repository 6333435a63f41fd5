/*
 * Adapter for the questions of one evaluation set. Each question's type id picks one of three row
 * layouts, and binding hands the question to that row's holder, which edits the question's answer
 * in place. setContent replaces the whole list and redraws every row.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation.questionsAdapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetQuestionDTO
import br.com.norrorex.makaduevento.utils.inflate
import br.com.norrorex.makaduevento.utils.questionTypeChoice
import br.com.norrorex.makaduevento.utils.questionTypeNumerical

class SetQuestionAdapter(val items: MutableList<SetQuestionDTO>) : BaseAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These view types must match the numbers returned by getItemViewType; any other value
        // falls through to the text row.
        return when(viewType) {
            // choice question
            1 -> {
                SetChoiceQuestionViewHolder(parent.inflate(R.layout.row_paper_evaluation_choices_question))
            }

            // numerical question
            2 -> {
                SetNumericalQuestionViewHolder(parent.inflate(R.layout.row_paper_evaluation_numeric_question))
            }

            else -> {
                SetTextQuestionViewHolder(parent.inflate(R.layout.row_paper_evaluation_text_question))
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Clears and refills the list passed to the constructor, so the old contents are gone once
     * this returns.
     */
    fun setContent(data: List<SetQuestionDTO>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    // Question type ids from the backend: 1 = choice, 2 = numerical, 3 = text
    override fun getItemViewType(position: Int): Int {
        // Any type id other than choice or numerical, unknown ones included, is shown as a text
        // question; for example, questionTypeNumerical gives 2 and so the numeric layout.
        return when(items[position].questionTypeId) {
            questionTypeChoice -> 1
            questionTypeNumerical -> 2
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is SetChoiceQuestionViewHolder -> {
                holder.bind(items[position])
            }

            is SetNumericalQuestionViewHolder -> {
                holder.bind(items[position])
            }

            is SetTextQuestionViewHolder -> {
                holder.bind(items[position])
            }
        }
    }
}
