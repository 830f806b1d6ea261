package app.ui.actions2

import android.view.View
import app.event.Employer
import app.event.Session
import app.navigation.MenuRegistry
import app.more.MoreFragment
import app.ui.ChatListAdapter
import app.ui.VirtualFairDetailFragment
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity

/**
 * One click listener for four screens, chosen by kind; target and data are cast to the types that
 * kind expects on every click, so a mismatch throws ClassCastException.
 */
class ClickRouter(
    private val kind: Int,
    private val target: Any,
    private val data: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as JoinChatActivity
                val sl = data as Session.SessionLocation
                // kind 0 opens an HTML dialog for the session location's email.
                activity.showHtmlDialog(sl.email)
            }
            1 -> {
                val fragment = target as MoreFragment
                val item = data as MenuRegistry
                val title = fragment.getString(R.string.menu_help)
                // first() throws NoSuchElementException if the menu item has no extras.
                val help = item.extras.first()
                // The fallback help URL is built from the host that is current at click time, not
                // when the listener was created.
                val url = "https://" + CSMApplication.currentHost + "/utils/help.php?sy=students&se=calendar&ta=appointments"
                MoreFragment.openWebview(fragment, title, help.link, url)
            }
            2 -> {
                val adapter = target as ChatListAdapter
                val employer = data as Employer
                // kind 2 forwards the chosen employer to the fragment that owns the adapter.
                adapter.fragment.onEmployerSelected(employer)
            }
            else -> {
                val fragment = target as VirtualFairDetailFragment
                val activity = fragment.activity as VirtualFairActivity
                // Any other kind ends an active chat first; the safe call means nothing happens if
                // the activity has no chat manager.
                activity.chatManager?.endChat()
                val session = data as Session
                // The resume dialog appears only for sessions that allow student RSVP, after
                // earlier resume results are hidden.
                if (session.allowStudentRsvp) {
                    fragment.hideResumeResults()
                    fragment.showResumeDialog()
                }
            }
        }
    }
}
