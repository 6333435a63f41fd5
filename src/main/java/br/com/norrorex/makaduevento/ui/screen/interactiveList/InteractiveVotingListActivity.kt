/*
 * Lists interactive groups for either a carousel or an event and opens InteractiveWaitingActivity
 * for the chosen group. onCreate builds the adapter and presenter, then asks the presenter to
 * load. Results come back through setContent, which fills the adapter, jumps straight to the
 * waiting screen when only one group exists, or shows a message and closes when there are none.
 * Row clicks look up the group by its position in the adapter.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveGroupDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.interactiveList.adapter.InteractiveGroupAdapter
import br.com.norrorex.makaduevento.ui.screen.interactiveWaiting.InteractiveWaitingActivity
import br.com.norrorex.makaduevento.utils.toast
import kotlinx.android.synthetic.main.activity_interactive_voting_list.*

class InteractiveVotingListActivity : BaseActivity(), InteractiveVotingViewContract {

    lateinit var interactiveVotingPresenterContract: InteractiveVotingPresenterContract
    lateinit var interactiveGroupAdapter: InteractiveGroupAdapter
    override val root: ViewGroup
        get() = this.cl_interactive_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interactive_voting_list)
        setSupportActionBar(tb_interactive_list)
        setActionBarBackArrow()
        // The presenter and adapter must exist before loading starts, because the load call goes
        // through the presenter and its results reach setContent, which writes into the adapter.
        setPresenter(InteractiveVotingPresenter(this))
        setUpRecyclerView()
        val eventId = intent.getStringExtra("eventId")
        val carouselId = intent.getStringExtra("carouselId")
        // A carouselId in the intent takes precedence; eventId is used only when no carouselId was
        // sent.
        if (carouselId != null) {
            interactiveVotingPresenterContract.loadInteractivesFromCarousel(carouselId)
        } else {
            interactiveVotingPresenterContract.loadInteractivesFromEvent(eventId)
        }

    }

    fun setUpRecyclerView() {
        this.interactiveGroupAdapter = InteractiveGroupAdapter(arrayListOf(), returnContext(), onItemClick())
        this.rv_interactives.adapter = this.interactiveGroupAdapter
        this.rv_interactives.layoutManager = LinearLayoutManager(this.returnContext(), LinearLayoutManager.VERTICAL, false)
    }


    fun onItemClick(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val item = interactiveGroupAdapter.getItemAt(index)
            val intent = Intent(returnContext(), InteractiveWaitingActivity::class.java)
            intent.putExtra("currentInteractiveGroup", item.id)
            // The running interactive is added only when the group has one, so no
            // runningInteractive extra is sent for a group without it.
            if (item.interactive != null) {
                intent.putExtra("runningInteractive", item.interactive)
            }
            startActivity(intent)
        }

    }


    override fun setContent(items: List<InteractiveGroupDTO>) {
        if (items.isNotEmpty()) {
            interactiveGroupAdapter.setItems(items)
            // With exactly one group the list is still filled before jumping to the waiting
            // screen, so returning from it shows the single-row list; here both extras are put
            // even when they are null.
            if (items.size == 1) {
                val firstItem = items.firstOrNull()
                val intent = Intent(returnContext(), InteractiveWaitingActivity::class.java)
                intent.putExtra("currentInteractiveGroup", firstItem?.id)
                intent.putExtra("runningInteractive", firstItem?.interactive)
                startActivity(intent)
            }
        } else {
            this.returnContext().toast(getString(R.string.str_message_error_there_is_no_interactive))
            this.finish()
        }
    }

    override fun activityName(): String = InteractiveVotingListActivity::class.java.simpleName
    override fun returnContext(): Context = this
    override fun setPresenter(presenter: InteractiveVotingPresenterContract) {
        this.interactiveVotingPresenterContract = presenter
    }

    override fun hasBackButton(): Boolean = true
}
