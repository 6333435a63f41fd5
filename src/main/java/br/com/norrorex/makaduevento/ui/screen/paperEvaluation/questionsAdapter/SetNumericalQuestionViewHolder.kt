/*
 * Row for a numerical question. A CustomSeekBar shows the saved rating scaled by ten and writes
 * each progress change back into the question's answer, creating the answer on the first move.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation.questionsAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetQuestionDTO
import br.com.norrorex.makaduevento.ui.custom.components.seekBar.CustomSeekBar

class SetNumericalQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SetQuestionDTO) {
        itemView.findViewById<TextView>(R.id.tv_question_description_numerical).text = item.question

        // a recycled row carries the bar and listener of the question it showed before
        itemView.findViewById<CustomSeekBar>(R.id.csb_question_numerical).setOnSeekBarChangeListener(null)
        // A rating of 3.5 shows as progress 35 and a missing answer as 0; toInt truncates, so 3.57
        // also shows as 35.
        itemView.findViewById<CustomSeekBar>(R.id.csb_question_numerical).progress = ((item.answer?.rating ?: 0.0) * 10).toInt()

        itemView.findViewById<CustomSeekBar>(R.id.csb_question_numerical).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            // Runs for any progress change, from the user or not, since fromUser is not checked;
            // progress 47 stores a rating of 4.7.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(item.answer == null) {
                    item.answer = PaperEvaluationAnswerDTO()
                }
                item.answer?.rating = progress.toDouble() / 10
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }
}
