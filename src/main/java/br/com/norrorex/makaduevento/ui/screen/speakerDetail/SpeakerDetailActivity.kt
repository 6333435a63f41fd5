/*
 * Shows one speaker: the picture, the name, a linkified biography, and the speaker's talks grouped
 * by event in an expandable list. onCreate sets up the toolbar, then creates and starts the
 * presenter, then asks it to load the speaker named by the speakerId extra. The presenter calls
 * back into updateScreenInfo, which moves the selected event to the top before setItens builds the
 * adapter. Tapping a talk opens its detail screen. Tapping like flips the talk's flag and tells
 * the presenter.
 */
package br.com.norrorex.makaduevento.ui.screen.speakerDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.util.Linkify
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.ScheduleTalkLocalParcelable
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDetailDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerEvent
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerEventParcelable
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnExpandableRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapterEspandable.EventGroup
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapterEspandable.TalkListAdapterEspandable
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.loadImage

import de.hdodenhof.circleimageview.CircleImageView

class SpeakerDetailActivity : BaseActivity(),
    SpeakerDetailViewContract {


    lateinit var talkListAdapter: TalkListAdapterEspandable
    lateinit var speakerPresenter: SpeakerDetailPresenterContract

    override fun activityName(): String {
        return SpeakerDetailActivity::class.java.simpleName
    }

    override fun hasBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speaker_detail)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_speaker_detail)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        setActionBarBackArrow()

        setUpAdapter()
        // The presenter must be set and started before loadSpeakerDetail, because its onStart
        // opens the Realm instance that the load queries.
        setPresenter(SpeakerDetailPresenter(this))
        speakerPresenter.onStart()

        // The speaker to show comes only from the launching intent's extra.
        val speakerId = intent.getStringExtra("speakerId")

        val editableTextName = findViewById<EditText>(R.id.tv_speaker_name_speaker_details)
        // Removing the key listener keeps the name in an EditText but stops the user from typing
        // into it.
        editableTextName.keyListener = null

        speakerPresenter.loadSpeakerDetail(speakerId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter remove its listeners and close its Realm instance.
        speakerPresenter.onFinish()
    }

    override fun updateScreenInfo(speaker: SpeakerDetailDTOLocal) {
        loadImage(
            speaker.profilePictureUrl,
            findViewById<CircleImageView>(R.id.civ_speaker_picture_speaker_detail),
            returnContext()
        )
        findViewById<EditText>(R.id.tv_speaker_name_speaker_details).setText(speaker.name)
        findViewById<TextView>(R.id.tv_presentation_speaker_detail).text = speaker.about

        // Links are added after the text is set, because Linkify scans the text already in the
        // view.
        Linkify.addLinks(findViewById<TextView>(R.id.tv_presentation_speaker_detail), Linkify.ALL)
        val context: Context = this
        val whiteLabel = getCacheWhiteLabel(context)

        // The id stays empty when there is no cached white label, or when its typeId is neither 1
        // nor 2, so normally no event matches and the order is kept.
        var selectedEventId = ""
        when (whiteLabel?.typeId) {
            1 -> {
                selectedEventId = getSelectedEventId(context)
            }
            2 -> {
                // For typeId 2 with no selected event, the institution id is used as the id to
                // match.
                selectedEventId = when (getSelectedEventId(context)) {
                    "" -> {
                        whiteLabel.institution!!.id
                    }
                    else -> {
                        getSelectedEventId(context)
                    }
                }
            }
        }

        var event: SpeakerEvent? = null
        // If several events share the matching id, the last one found is the one moved.
        speaker.events.forEach {
            if (it.id == selectedEventId) {
                event = it
            }
        }

        // Moves the matching event to the front. With events [A, B, C] and B selected, the list
        // becomes [B, A, C]. This changes the speaker's own list in place.
        if (event != null) {
            speaker.events.remove(event!!)
            speaker.events.add(0, event!!)
        }

        setItens(speaker.events)
    }

    override fun returnContext(): Context {
        return this
    }

    override fun setItens(events: MutableList<SpeakerEvent>) {
        val groups: ArrayList<EventGroup> = arrayListOf()
        events.forEach {
            val parcelable = SpeakerEventParcelable(it)
            // Each event becomes one expandable group titled with the event's title and holding
            // its talks.
            groups.add(EventGroup(it.title, parcelable.talks))
        }

        // Every call builds a new adapter and replaces the one the list showed before.
        talkListAdapter = TalkListAdapterEspandable(
            groups = groups,
            context = returnContext(),
            selectItem = handleTalkDetails(),
            likeItem = handleLikeTalk(),
            activity = this
        )
        findViewById<RecyclerView>(R.id.rv_talk_list_speaker_detail).layoutManager =
            LinearLayoutManager(returnContext())
        findViewById<RecyclerView>(R.id.rv_talk_list_speaker_detail).adapter = talkListAdapter

    }

    override fun getRoot(): ViewGroup {
        return findViewById<CoordinatorLayout>(R.id.cl_speaker_detail)
    }

    override fun handleTalkDetails(): OnExpandableRowClick {
        return object : OnExpandableRowClick {
            override fun onPositionClicked(talk: ScheduleTalkLocalParcelable) {
                val intent = Intent(returnContext(), TalkDetailActivity::class.java)
                intent.putExtra("talkId", talk.id)
                startActivity(intent)
            }
        }
    }

    override fun handleLikeTalk(): OnExpandableRowClick {
        return object : OnExpandableRowClick {
            override fun onPositionClicked(talk: ScheduleTalkLocalParcelable) {
                // The flag on the row's parcelable is flipped before the presenter is called, so
                // the row's state changes at once whatever the request does.
                if (talk.favorited) {
                    talk.favorited = false
                    speakerPresenter.unlikeTalk(talk.id)
                } else {
                    talk.favorited = true
                    speakerPresenter.likeTalk(talk.id)
                }
            }
        }
    }


    override fun setPresenter(presenter: SpeakerDetailPresenterContract) {
        speakerPresenter = presenter
    }

    override fun setUpAdapter() {}

}
