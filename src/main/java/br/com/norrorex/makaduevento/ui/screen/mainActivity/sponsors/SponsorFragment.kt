/*
 * Shows a vertical list of sponsors and opens a detail screen for a tapped row. When the activity
 * is created, it builds a presenter and opens its Realm through onStart. It then wires the
 * RecyclerView with an adapter that starts empty. Next it picks event or institution loading from
 * the cached white-label type, and the presenter pushes lists back through setItems. A tap goes
 * through the OnRowClick from onItemSelected, which reads the sponsor at that index from the
 * adapter and starts SponsorDetailActivity with its id.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors.adapter.SponsorAdapter
import br.com.norrorex.makaduevento.ui.screen.sponsorDetail.SponsorDetailActivity
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.defaultContext
import kotlinx.android.synthetic.main.fragment_sponsor.*

class SponsorFragment : BaseFragment(), SponsorViewContract {
    // Must be assigned before setItems or any row click runs; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var sponsorAdapter: SponsorAdapter
    lateinit var sponsorPresenter: SponsorPresenterContract

    override fun returnTag(): String = SponsorFragment::class.java.simpleName

    override fun setView(inflater: LayoutInflater, container: ViewGroup?){
        setRootView(inflater.inflate(R.layout.fragment_sponsor, container, false))
    }

    override fun setPresenter(presenter: SponsorPresenterContract) {
        sponsorPresenter = presenter
    }

    override fun returnContext(): Context = defaultContext()

    // Throws ClassCastException if the inflated layout's root is not a ViewGroup.
    override fun getRoot(): ViewGroup = rootView as ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return getRootView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPresenter(SponsorPresenter(this))
        // The presenter's Realm is opened here, so this must run before either load call queries
        // the cache.
        sponsorPresenter.onStart()

        // Assigned before loading starts because the presenter calls setItems with the cached list
        // during loadAllEvent or loadAllInstitution.
        sponsorAdapter = SponsorAdapter(mutableListOf(), returnContext(), onItemSelected())
        rv_sponsor_list.adapter = sponsorAdapter
        rv_sponsor_list.setDecorator(returnContext(), R.drawable.shape_line_horizontal_gray, 1)
        rv_sponsor_list.layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)

        // With no cached white label nothing is loaded and the list stays empty; a typeId other
        // than the two handled also loads nothing.
        context!!.getCacheWhiteLabel()?.let {
            when(it.typeId){
                TYPE_EVENT -> sponsorPresenter.loadAllEvent(returnContext().getSelectedEventId())
                // For an entity, a selected event takes precedence; an empty selected id falls
                // back to loading by the institution's id.
                TYPE_ENTITY -> if(context!!.getSelectedEventId() != "")
                        sponsorPresenter.loadAllEvent(returnContext().getSelectedEventId())
                    else sponsorPresenter.loadAllInstitution(it.institution!!.id)
            }
        }
    }

    override fun setItems(items: MutableList<SponsorDTOLocal>) {
        sponsorAdapter.setData(items)
    }

    override fun onItemSelected(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val sponsor = sponsorAdapter.getItemAt(index)
            val intent = Intent(returnContext(), SponsorDetailActivity::class.java)
            // The detail screen receives the sponsor's id under the extra key "sponsorId".
            intent.putExtra("sponsorId", sponsor.id)
            returnContext().startActivity(intent)
        }
    }

    companion object {
        fun getInstance(bundle: Bundle? = null): SponsorFragment =
            SponsorFragment().apply {
                // A null bundle leaves the fragment's arguments untouched.
                if (bundle != null)
                    arguments = bundle
            }
    }
}
