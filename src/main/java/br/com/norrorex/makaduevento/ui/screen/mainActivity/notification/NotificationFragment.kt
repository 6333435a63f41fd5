/*
 * Shows the selected event's notifications as a paged list and opens a matching screen when a row
 * is tapped. onCreateView attaches a NotificationPresenter. onActivityCreated builds the adapter
 * and requests the first page of stepSize items, and scrolling past half of the loaded rows asks
 * for the next page, starting at the current item count. The presenter passes this fragment to a
 * network repository. Its setNotificationsContent and addToNotificationList replace or extend the
 * adapter rows and clear isLoading, and setNotificationCount forwards a total to MainActivity.
 * seeNotifications reports every loaded unseen row with one timestamp.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationSeenDTO
import br.com.norrorex.makaduevento.data.model.enum_.NotificationType
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.notification.adapter.NotificationAdapter
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel

import kotlinx.android.synthetic.main.fragment_notification.*

import org.joda.time.DateTime

class NotificationFragment : BaseFragment(), NotificationViewContract {

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_notification, container, false)
    }


    companion object {
        /**
         * Arguments are attached only when a bundle is given; with null the fragment has no
         * arguments.
         */
        fun getInstance(bundle: Bundle? = null): NotificationFragment {
            val fragment = NotificationFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    /**
     * The presenter must be set here because the initial load in onActivityCreated and the scroll
     * listener both read the lateinit notificationPresenterContract.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setPresenter(NotificationPresenter(this))
        return rootView
    }

    override fun returnTag() = NotificationFragment::class.java.simpleName


    lateinit var notificationPresenterContract: NotificationPresenterContract
    lateinit var adapter: NotificationAdapter

    /**
     * Guards against requesting the same page repeatedly while scroll events keep arriving; only
     * the scroll listener sets it, and the two list-filling callbacks clear it.
     */
    var isLoading = false

    /**
     * Page size, sent as take for both the first load and each further page.
     */
    val stepSize = 15

    /**
     * For TYPE_EVENT the first page is always requested. For TYPE_ENTITY it is requested only when
     * a non-empty event id is selected. Any other type, or no cached white label, loads nothing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpNotificationAdapter()
        getCacheWhiteLabel(context!!)?.let { whiteLabel ->
            when (whiteLabel.typeId) {
                TYPE_EVENT -> {
                    this.notificationPresenterContract.loadNotifications(getSelectedEventId(returnContext()), 0, stepSize)
                }
                TYPE_ENTITY -> {
                    if (getSelectedEventId(context!!) != "") this.notificationPresenterContract.loadNotifications(getSelectedEventId(returnContext()), 0, stepSize)
                }
            }
        }

    }

    /**
     * Collects every loaded row not yet seen, stamps all of them with the same 14-digit local time
     * string, and sends them in one request; if none are unseen, no request is made.
     */
    override fun seeNotifications() {
        val date = DateTime.now()
        val now = date.toString("yyyyMMddHHmmss")


        adapter.notifications.filter { !it.seen }.let {
            if (it.isNotEmpty()) {
                var notifications = it.map { NotificationSeenDTO(it.id, it.notificationType, now) }
                this.notificationPresenterContract.seeNotifications(getSelectedEventId(returnContext()), notifications)
            }
        }


    }


    /**
     * Must run after the view exists, since it touches the synthetic rv_event_notifications; the
     * adapter starts empty.
     */
    private fun setUpNotificationAdapter() {
        adapter = NotificationAdapter(arrayListOf(), onItemClick(), returnContext())
        rv_event_notifications.adapter = adapter
        rv_event_notifications.layoutManager = LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
        rv_event_notifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Request the next page once the list is scrolled past half of the loaded items
                if (recyclerView.adapter!!.itemCount / 2 < lastVisibleItem) {
                    // Example: with 15 rows loaded, 15 / 2 = 7, so once the last visible position
                    // reaches 8 it requests skip 15, take 15; isLoading blocks further requests
                    // until rows arrive.
                    if (!isLoading) {
                        isLoading = true
                        notificationPresenterContract.loadNotifications(getSelectedEventId(returnContext()), recyclerView.adapter!!.itemCount, stepSize)

                    }
                }
            }
        })
    }


    /**
     * Requires the hosting activity to be MainActivity, otherwise the cast throws.
     */
    override fun setNotificationCount(total: Int) {
        (this.activity as MainActivity).setNotificationCount(total)
    }

    /**
     * Replaces all rows in the adapter.
     */
    override fun setNotificationsContent(items: List<NotificationDTOLocal>) {
        adapter.setItems(items)
        isLoading = false

    }

    /**
     * Appends a further page after the existing rows.
     */
    override fun addToNotificationList(items: List<NotificationDTOLocal>) {
        adapter.addItems(items)
        isLoading = false

    }

    override fun returnContext(): Context = defaultContext()

    override fun getRoot(): ViewGroup {
        return fl_notification_root
    }

    override fun setPresenter(presenter: NotificationPresenterContract) {
        this.notificationPresenterContract = presenter
    }

    /**
     * Maps the tapped row's notification type to a screen. The four post-related types open
     * CommentActivity with the selected event id as discussionId and the row's postId. TALK opens
     * TalkDetailActivity with the row's talkId. Any other type does nothing.
     */
    fun onItemClick() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val item = adapter.getItemAt(index)


            when (item.notificationType) {
                NotificationType.LIKE_POST.id -> {

                    val intent = Intent(returnContext(), CommentActivity::class.java)
                    intent.putExtra("discussionId", getSelectedEventId(returnContext()))
                    intent.putExtra("postId", item.postId)
                    startActivity(intent)
                }

                NotificationType.LIKE_COMMENT.id -> {
                    val intent = Intent(returnContext(), CommentActivity::class.java)
                    intent.putExtra("discussionId", getSelectedEventId(returnContext()))
                    intent.putExtra("postId", item.postId)
                    startActivity(intent)
                }

                NotificationType.COMMENT.id -> {
                    val intent = Intent(returnContext(), CommentActivity::class.java)
                    intent.putExtra("discussionId", getSelectedEventId(returnContext()))
                    intent.putExtra("postId", item.postId)
                    startActivity(intent)
                }

                NotificationType.PREMIUM_POST.id -> {
                    val intent = Intent(returnContext(), CommentActivity::class.java)
                    intent.putExtra("discussionId", getSelectedEventId(returnContext()))
                    intent.putExtra("postId", item.postId)
                    startActivity(intent)
                }

                NotificationType.TALK.id -> {
                    val intent = Intent(returnContext(), TalkDetailActivity::class.java)
                    intent.putExtra("talkId", item.talkId)
                    startActivity(intent)
                }
            }
        }
    }

}
