/*
 * Feeds a RecyclerView one row per QuestionChoiceDTO, inflating the choice row layout and letting
 * ChoiceViewHolder show each choice's checked state and description. Every holder shares the same
 * OnRowClick, so clicks arrive as adapter positions that callers turn back into choices with
 * getItemAt.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation.questionsAdapter.choicesAdapter

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.QuestionChoiceDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class ChoiceAdapter(
    val items: List<QuestionChoiceDTO>,
    val context: Context,
    val onRowClick: OnRowClick
) : BaseAdapter<ChoiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val view = parent.inflate(R.layout.row_paper_evaluation_choice_item)
        // Each new holder gets the activity-independent analytics instance for this context plus
        // the shared row-click callback.
        return ChoiceViewHolder(view, FirebaseAnalytics.getInstance(context), onRowClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Indexes the list directly, so a position outside 0 until items.size throws instead of
     * returning null.
     */
    fun getItemAt(index: Int): QuestionChoiceDTO = items[index]
}
