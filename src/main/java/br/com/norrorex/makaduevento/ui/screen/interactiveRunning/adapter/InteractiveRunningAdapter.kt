/*
 * Supplies a RecyclerView with the answer options of a running interactive. Each row holder it
 * creates gets the shared row-click callback and a Firebase Analytics instance. Binding passes
 * only the option at that position. setItems replaces the contents of the existing answers list in
 * place and then redraws every row.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveRunning.adapter

import android.content.Context
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.AnswerOptionDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate
import com.google.firebase.analytics.FirebaseAnalytics

class InteractiveRunningAdapter(var answers: MutableList<AnswerOptionDTO>,
                        val onItemClick: OnRowClick,
                        val context: Context)
    : BaseAdapter<InteractiveRunningViewHolder>() {

    /**
     * Starts at -1, meaning no option is chosen; nothing in this adapter changes it.
     */
    var selectedIndex: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractiveRunningViewHolder {
        val view = parent.inflate(R.layout.row_interactive_answer_option)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        return InteractiveRunningViewHolder(
                view,
                firebaseAnalytics,
                onItemClick)
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onBindViewHolder(holder: InteractiveRunningViewHolder, position: Int) {
        holder.bind(answers[position])
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until answers.size, including
     * the -1 a holder reports when it has no position.
     */
    fun getItemAt(position: Int): AnswerOptionDTO = answers[position]

    /**
     * Refills the same list object instead of assigning a new one, so any other holder of that
     * list reference sees the new options too.
     */
    fun setItems( itens : MutableList<AnswerOptionDTO>){
        answers.clear()
        answers.addAll(itens)
        // Rebinds all rows, so every row recomputes its background colour and its letter.
        notifyDataSetChanged()
    }
}
