/*
 * The drawer's participants entry. It opens the participants search, ParticipantsSearchActivity,
 * when it is first shown, and its button opens the search again after coming back.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.utils.FRAG_PARTICIPANTS_VIEW

class ParticipantsFragment : BaseFragment() {

    companion object {
        fun getInstance(bundle: Bundle? = null): ParticipantsFragment {
            val fragment = ParticipantsFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_participants, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<View>(R.id.btn_participants_search).setOnClickListener { openSearch() }
        if (savedInstanceState == null) openSearch()
    }

    private fun openSearch() {
        startActivity(Intent(requireContext(), ParticipantsSearchActivity::class.java))
    }

    override fun returnTag(): String = FRAG_PARTICIPANTS_VIEW
}
