/*
 * Routes a click to one of several screens. The integer type passed at construction picks the
 * case, and target is cast to the class that case expects. A mismatched target and type throws
 * ClassCastException at click time, not at construction. Any type outside 0 to 7 falls through to
 * the virtual fair detail case.
 */
package app.employer.ui

import android.content.Intent
import android.view.View
import app.binding.ArticleBinding
import com.torlator.csmandroid.databinding.ActivityVirtualFairBinding as BottomNavBinding
import app.binding.DetailScreenBinding
import app.jobs.list.TrackFragment
import app.more.MoreFragment
import app.ui.VirtualFairDetailFragment
import app.ui.VirtualFairListFragment
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity
import com.torlator.csmandroid.ui.employer_filter.EmployerFilterActivity
import com.torlator.csmandroid.ui.icon_select.IconSelectActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.school_select.ElteLorActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter

class ClickRouter(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Expands the comment text to full length by lifting the line limit and the ellipsis,
            // then hides the like label.
            0 -> {
                ((target as EmployerDetailActivity).binding as ArticleBinding).commentCount.apply {
                    maxLines = Int.MAX_VALUE
                    ellipsize = null
                }
                (target.binding as ArticleBinding).likeLabel.visibility = View.GONE
            }
            1 -> {
                (target as IconSelectActivity).onBackPressed()
            }
            // Clearing focus on all three fields in one click removes focus from whichever field
            // held it.
            2 -> {
                ((target as JobDetailActivity).binding as DetailScreenBinding).apply {
                    firstInputField.clearFocus()
                    secondInputField.clearFocus()
                    thirdInputField.clearFocus()
                }
            }
            3 -> {
                (target as LoginActivity).updateSchoolVisibility()
            }
            // Passes an Intent for IconSelectActivity to C0, then applies the slide-up transition
            // through K().
            4 -> {
                (target as MoreFragment).apply {
                    C0(
                        Intent(
                            K(),
                            IconSelectActivity::class.java
                        )
                    )
                    K()?.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                }
            }
            5 -> {
                (target as ElteLorActivity).closeSelection()
            }
            6 -> {
                (target as TrackFragment).apply {
                    (K() as MainActivity).switchSection(5)
                }
            }
            // Builds the request for the filter screen. The fair id comes from the presenter's
            // current chat, and both !! assertions throw if the presenter or its current chat is
            // null.
            7 -> {
                (target as VirtualFairListFragment).apply {
                    val intent = Intent(K(), EmployerFilterActivity::class.java)
                    intent.putExtra(
                        "career_fair_id",
                        ((K() as VirtualFairActivity).presenter!! as VirtualFairDetailPresenter).currentChat!!.id
                    )
                    intent.putExtra("is_vcf", true)
                    // The existing filter is forwarded only when one is set; otherwise the Intent
                    // carries no filter_json extra.
                    if (hasFilter) {
                        intent.putExtra("filter_json", filterJson)
                    }
                    // Passes 1 and the Intent to k, then sets the left-enter transition.
                    k(1, intent)
                    K()?.overridePendingTransition(R.anim.left_enter, R.anim.out_right)
                }
            }
            else -> {
                (target as VirtualFairDetailFragment).apply {
                    // Selects the chat tab in the bottom navigation and shows the chats fragment,
                    // so the highlighted tab and the visible fragment stay in step.
                    val activity = K() as VirtualFairActivity
                    (activity.binding as BottomNavBinding).bottomNavigation.selectedItemId = R.id.menu_chat
                    activity.showFragment(activity.chatsFragment)
                }
            }
        }
    }
}
