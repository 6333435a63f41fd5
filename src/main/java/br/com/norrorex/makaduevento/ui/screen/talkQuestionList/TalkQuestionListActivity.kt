/*
 * Screen that lists the talks happening now and lets the user pick one to send a question to.
 * onCreate wires the presenter before building the list. It then has the presenter open its Realm
 * and fetch talks, passing this activity as the view contract, and setContent is where the talk
 * list lands. A tap opens the question form for a result, and whatever that form returns ends this
 * screen with a toast.
 */
package br.com.norrorex.makaduevento.ui.screen.talkQuestionList

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.newQuestion.NewQuestionActivity
import br.com.norrorex.makaduevento.ui.screen.talkQuestionList.adapter.TalkHappeningQuestionAdapter
import br.com.norrorex.makaduevento.utils.requestMakeQuestionShortcut
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.toast

import kotlinx.android.synthetic.main.activity_talk_question_list.*

class TalkQuestionListActivity : BaseActivity(), TalkQuestionViewContract {

    lateinit var talkQuestionListAdapter: TalkHappeningQuestionAdapter
    lateinit var talkQuestionListPresenter: TalkQuestionPresenterContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_talk_question_list)
        setSupportActionBar(tb_talk_question_list)
        setActionBarBackArrow()
        // Must come before onStart and loadHappeningNowTalks below, since
        // talkQuestionListPresenter is lateinit and reading it earlier would throw.
        setPresenter(TalkQuestionPresenter(this))
        setUpRecyclerView()
        talkQuestionListPresenter.onStart()
        talkQuestionListPresenter.loadHappeningNowTalks()
    }

    private fun setUpRecyclerView(){
        // Starts empty; setContent fills it once talks arrive.
        talkQuestionListAdapter  = TalkHappeningQuestionAdapter(ArrayList(), returnContext(), onItemClick())
        rv_talks_happening_now.adapter = talkQuestionListAdapter
        rv_talks_happening_now.layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
    }

    // Maps the tapped position to a talk through the adapter and opens NewQuestionActivity with
    // the talk's id under the discussionId extra, expecting a result under
    // requestMakeQuestionShortcut.
    fun onItemClick(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(position: Int) {
            val item = talkQuestionListAdapter.getItemAt(position)
            val intent = Intent(returnContext(), NewQuestionActivity::class.java)
            intent.putExtra("discussionId", item.id)
            startActivityForResult(intent, requestMakeQuestionShortcut)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            requestMakeQuestionShortcut -> {
                // Only RESULT_OK counts as sent; a cancel, such as backing out of the form, shows
                // the not-sent warning. Either way the screen finishes after the toast.
                var message:String = when(resultCode){
                    Activity.RESULT_OK -> getString(R.string.str_message_info_question_sent)
                    else -> getString(R.string.str_message_warning_question_not_sent)
                }

                toast(returnContext(), message)
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm the presenter opened in onStart.
        talkQuestionListPresenter.onFinish()
    }

    override fun setContent(talks: MutableList<ScheduleTalkLocal>) {
        // An empty list swaps in the no-content panel and leaves the adapter's rows as they were.
        if(talks.isEmpty()){
            show(ll_screen_no_content)
            hide(ll_screen_content)
        }else{
            talkQuestionListAdapter.setItems(talks)
            hide(ll_screen_no_content)
            show(ll_screen_content)
        }
    }

    override fun hasBackButton(): Boolean = true

    override fun setPresenter(presenter: TalkQuestionPresenterContract) {
        talkQuestionListPresenter = presenter
    }

    override fun activityName(): String = TalkQuestionListActivity::class.java.simpleName

    override fun returnContext(): Context = this

    // Root view that the presenter hands to the talk repository.
    override val root: ViewGroup
        get() = cl_ask_to_speaker_root
}
