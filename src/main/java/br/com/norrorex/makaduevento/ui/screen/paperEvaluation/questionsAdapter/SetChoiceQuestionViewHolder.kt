/*
 * Row for a choice question. It shows the question text, marks the choice matching any saved
 * answer, and lists the choices in a vertical nested RecyclerView through a ChoiceAdapter built on
 * each bind. Tapping a choice makes it the only selected one.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation.questionsAdapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetQuestionDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.paperEvaluation.questionsAdapter.choicesAdapter.ChoiceAdapter
import br.com.norrorex.makaduevento.utils.hasValue

class SetChoiceQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var adapter: ChoiceAdapter

    fun bind(item: SetQuestionDTO) {
        itemView.findViewById<TextView>(R.id.tv_paper_choice_text).text = item.question
        // The saved answer's choice id is matched against the question's choices; when nothing
        // matches, no choice is marked.
        item.answer?.let { answer ->
            if (answer.ratingSetQuestionChoiceId.orEmpty().hasValue()) {
                val choice = item.questionChoices.find { it.id == answer.ratingSetQuestionChoiceId.orEmpty() }
                if (choice != null) choice.selected = true
            }
        }
        adapter = ChoiceAdapter(item.questionChoices, itemView.context, onChoiceSelected())
        itemView.findViewById<RecyclerView>(R.id.rv_paper_evaluation_question_choices).adapter = adapter
        itemView.findViewById<RecyclerView>(R.id.rv_paper_evaluation_question_choices).layoutManager = LinearLayoutManager(itemView.context, LinearLayout.VERTICAL, false)
    }

    private fun onChoiceSelected(): OnRowClick {
        return object: OnRowClick {
            /**
             * Clears every flag and then sets the tapped one, so with choices A, B, C and A
             * selected, tapping position 2 leaves only C selected. The whole range is notified so
             * that A's row redraws too. Only the selected flags change here; item.answer is not
             * written.
             */
            override fun onPositionClicked(position: Int) {
                val item = adapter.getItemAt(position)
                for (choice in adapter.items) {
                    choice.selected = false
                }
                item.selected = true
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }
}
