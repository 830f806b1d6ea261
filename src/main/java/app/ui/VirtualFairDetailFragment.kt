/*
 * Shows a virtual fair event under a collapsing header and runs a bottom sheet for sending a
 * resume to that event. Event and resume data come from the hosting VirtualFairActivity's
 * presenter. showResumeDialog inflates the sheet, binds the view fields and preselects a resume.
 * onActivityResult then records the picked resume's id as presenter.filter, calls sendResume and
 * dims the controls until enableResumeControls restores them. onOffsetChanged fades the header and
 * switches the title and icon tints as the app bar scrolls, while onHiddenChanged and onResume
 * reinstall this fragment's toolbar on the activity.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlator.csmandroid.R
import app.binding.CollapsingHeaderBinding as ActivityEventDetailBinding
import com.torlator.csmandroid.ui.booth_map.SelteToActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import app.selteto.callback.EmptyClickListener as ResumeFieldClickListener
import app.ellezo.ui.ClickHandler
import app.click2.ActionClickListener2
import app.click2.NavClickListener
import json.JsonMapper
import app.mvp.ViewBindingFragment
import app.json.AppSettings
import app.ui.actions2.ClickRouter
import java.util.ArrayList
import kotlin.math.abs

class VirtualFairDetailFragment : ViewBindingFragment<ActivityEventDetailBinding>(
    ActivityEventDetailBinding::inflate
),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Created on the first showResumeDialog call and reused after that; its isInitialized check
     * tells whether a sheet was ever opened.
     */
    lateinit var mBottomSheetDialog: BottomSheetDialog
    /**
     * These sheet views are rebound on every showResumeDialog call, so they always refer to the
     * most recently inflated content; onActivityResult needs them to be bound first.
     */
    lateinit var mResumeDismissBtn: View
    lateinit var mResumeChooseText: TextView
    lateinit var resumeField: TextView
    lateinit var mResumeSubmitBtn: Button
    lateinit var mResumeProgress: ProgressBar
    lateinit var mResumeSubmitSuccess: View
    lateinit var mResumeSubmitError: View
    /**
     * Set only in onCreateOptionsMenu, so onOffsetChanged checks isInitialized before touching
     * either item.
     */
    lateinit var mSelteToMenuItem: MenuItem
    lateinit var mJoinInfoMenuItem: MenuItem

    /**
     * Undoes the dimming that onActivityResult applies while a submission is in flight, bringing
     * all three controls back to enabled and alpha 1.
     */
    fun enableResumeControls() {
        mResumeDismissBtn.isEnabled = true
        mResumeDismissBtn.alpha = 1f
        mResumeSubmitBtn.isEnabled = true
        mResumeSubmitBtn.alpha = 1f
        mResumeChooseText.isEnabled = true
        mResumeChooseText.alpha = 1f
    }

    /** Hides the last submission's success and error messages; before the first sheet there are none. */
    fun hideResumeResults() {
        if (::mResumeSubmitSuccess.isInitialized) {
            mResumeSubmitSuccess.visibility = GONE
            mResumeSubmitError.visibility = GONE
        }
    }

    fun showResumeDialog() {
        // On a repeat call, a visible success or error message from the last submission makes this
        // call close the sheet instead of rebuilding it.
        if (::mBottomSheetDialog.isInitialized) {
            if (mResumeSubmitSuccess.visibility == VISIBLE) {
                dismissDialog()
                return
            }
            if (mResumeSubmitError.visibility == VISIBLE) {
                dismissDialog()
                return
            }
        } else {
            mBottomSheetDialog = BottomSheetDialog(requireContext())
        }

        // A new layout is inflated on each call and handed to the same dialog, so any earlier
        // content and its listeners are replaced.
        val layout = requireActivity().layoutInflater.inflate(
            R.layout.resume_layout,
            null,
        )
        mResumeDismissBtn = layout.findViewById<View>(R.id.dismiss_button)
        mResumeDismissBtn.setOnClickListener(ClickHandler(this, 15))
        resumeField = layout.findViewById<TextView>(R.id.resume)
        mResumeChooseText = layout.findViewById<TextView>(R.id.choose_text)
        layout.findViewById<TextView>(R.id.title).text = getString(R.string.resume_title)
        layout.findViewById<TextView>(R.id.message).text = getString(R.string.resume_message)
        mResumeSubmitBtn = layout.findViewById<Button>(R.id.submit_button)
        mResumeSubmitBtn.text = getString(R.string.resume_content)
        mResumeProgress = layout.findViewById<ProgressBar>(R.id.resume_progress)
        // Tints only the spinner's indeterminate drawable; the progress bar stays in its inflated
        // visibility until a submission shows it.
        mResumeProgress.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.blue_main),
            PorterDuff.Mode.SRC_IN
        )
        mResumeSubmitSuccess = layout.findViewById(R.id.success_message)
        mResumeSubmitError = layout.findViewById(R.id.error_message)

        val presenter = (activity as VirtualFairActivity).presenter
        // Without a presenter or current chat, the sheet is still shown, but the controls keep
        // their inflated state and neither the field nor the submit button gets a click listener.
        if (presenter != null && presenter.currentChat != null) {
            enableResumeControls()
            val fair = presenter.currentChat!!
            val resumeList = fair.attendees
            resumeField.setOnClickListener(ResumeFieldClickListener())

            // presenter.filter holds the id of the last submitted resume (set in
            // onActivityResult), so reopening the sheet preselects that resume; if no attendee
            // matches, the field keeps the layout's text.
            if (presenter.filter.isNullOrEmpty()) {
                // No resume chosen yet: prefer the default approved one, else any approved one
                val defaultResume = resumeList.firstOrNull { it.isDefault && it.approved && !it.locked }
                if (defaultResume != null) {
                    resumeField.text = defaultResume.label
                } else {
                    val approvedResume = resumeList.firstOrNull { it.approved && !it.locked }
                    if (approvedResume != null) {
                        resumeField.text = approvedResume.label
                    }
                }
            } else {
                val filterResume = fair.attendees?.firstOrNull { it.id == presenter.filter }
                if (filterResume != null) {
                    resumeField.text = filterResume.label
                }
            }
            // The submit listener gets the whole attendee list, not just the preselected entry.
            mResumeSubmitBtn.setOnClickListener(ActionClickListener2(6, this, resumeList))
        }

        mBottomSheetDialog.setContentView(layout)
        // Touches outside the sheet are ignored, so it closes only through its own controls or
        // dismissDialog.
        mBottomSheetDialog.setCanceledOnTouchOutside(false)
        mBottomSheetDialog.show()
    }

    /**
     * Switches between the event row (date, link and subtitle) and the event container, depending
     * on whether the current chat has an RSVP or is marked attending; it does nothing without a
     * presenter or current chat.
     */
    fun updateResumeSection() {
        val presenter = (activity as VirtualFairActivity).presenter
        if (presenter != null) {
            val currentChat = presenter.currentChat
            if (currentChat != null) {
                // A paused presenter hides both areas and skips the RSVP check entirely.
                if (presenter.paused) {
                    binding.eventRow.visibility = GONE
                    binding.eventContainer.visibility = GONE
                    return
                }
                // An RSVP is known when rsvpId is non-empty or attending is true; either one shows
                // the row and hides the container.
                if (currentChat.rsvpId.isNotEmpty() || currentChat.attending) {
                    binding.eventRow.visibility = VISIBLE
                    binding.speakerImage.visibility = VISIBLE
                    binding.speakerRole.text = getString(R.string.start_date_title)
                    binding.speakerName.text = String.format(getString(R.string.event_date_time_content), currentChat.formatDateRange(requireContext(), true))
                    binding.speakerRow.visibility = VISIBLE
                    binding.linkRow.visibility = VISIBLE
                    binding.linkRow.setOnClickListener(NavClickListener(8, currentChat, this))

                    // While the presenter is loading, the subtitle is hidden and gets no new click
                    // listener.
                    if (presenter.loading) {
                        binding.eventSubtitle.visibility = GONE
                    } else {
                        binding.eventSubtitle.visibility = VISIBLE
                        binding.eventSubtitle.setOnClickListener(ClickRouter(3, this, currentChat))
                    }
                    binding.eventContainer.visibility = GONE
                } else {
                    binding.eventRow.visibility = GONE
                    binding.eventContainer.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Handles the resume chooser's result; the document id in the returned intent is matched
     * against the current chat's attendees by documentId.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 returns the document picked in the resume chooser
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val presenter = (activity as VirtualFairActivity).presenter
            if (presenter != null && presenter.currentChat != null) {
                val documentId = data.getStringExtra("document_id")
                if (documentId != null) {
                    val resume = presenter.currentChat?.attendees?.firstOrNull { it.documentId == documentId }
                    if (resume != null) {
                        val id = resume.id
                        // Storing the id in filter makes the next showResumeDialog preselect this
                        // resume.
                        presenter.filter = id
                        // The progress bar is shown and any old error is hidden before sending;
                        // the success message is not touched here.
                        mResumeProgress.visibility = VISIBLE
                        mResumeSubmitError.visibility = GONE
                        presenter.sendResume(id)
                        // The controls are dimmed to alpha 0.5 and disabled so the sheet can't be
                        // dismissed or resubmitted while sendResume runs; enableResumeControls
                        // reverses this.
                        mResumeDismissBtn.isEnabled = false
                        mResumeDismissBtn.alpha = 0.5f
                        mResumeSubmitBtn.isEnabled = false
                        mResumeSubmitBtn.alpha = 0.5f
                        mResumeChooseText.isEnabled = false
                        mResumeChooseText.alpha = 0.5f
                    }
                }
            }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The scroll distance is scaled by 1.15 per unit of range, so the value passes 1 before
        // full collapse: with a range of 200 and an offset of -180 it is 180*2.3/400 = 1.035,
        // while -100 gives 0.575 and a media row alpha of 0.425. A zero range gives a float NaN or
        // Infinity, not an exception.
        val normalizedOffset = abs(verticalOffset).toFloat() * 2.3f / (appBarLayout.totalScrollRange * 2)
        binding.mediaRow.alpha = 1f - normalizedOffset
        // Past the threshold the collapsing title shows and the icons take the collapsed tint;
        // below it they take the -0x1 tint.
        if (normalizedOffset > 1f) {
            binding.collapsingToolbar.isTitleEnabled = true
            if (binding.appToolbar.navigationIcon != null) {
                DrawableCompat.setTint(binding.appToolbar.navigationIcon!!, -0x777778)
            }
            if (::mJoinInfoMenuItem.isInitialized) {
                DrawableCompat.setTint(mJoinInfoMenuItem.icon!!, -0x777778)
            }
        } else {
            binding.collapsingToolbar.isTitleEnabled = false
            if (binding.appToolbar.navigationIcon != null) {
                DrawableCompat.setTint(binding.appToolbar.navigationIcon!!, -0x1)
            }
            if (::mJoinInfoMenuItem.isInitialized) {
                DrawableCompat.setTint(mJoinInfoMenuItem.icon!!, -0x1)
            }
            // The booth item is hidden only on the expanded side; the collapsed branch leaves its
            // visibility as it is.
            if (::mSelteToMenuItem.isInitialized) {
                mSelteToMenuItem.isVisible = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, so the menu request is in place when the
        // toolbar is installed.
        initViews()
    }

    /** The toolbar carries this fragment's booth map and join info items. */
    private fun initViews() {
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_virtual_fair, menu)
        mSelteToMenuItem = menu.findItem(R.id.booth)
        mJoinInfoMenuItem = menu.findItem(R.id.join_info)
        // The booth item starts hidden; onOffsetChanged can also hide it, but nothing here shows
        // it.
        mSelteToMenuItem.isVisible = false
    }

    /**
     * On becoming visible, the fragment reinstalls its own toolbar with a back arrow, makes the
     * status bar transparent so the header draws behind it, and then asks the repository for the
     * event details.
     */
    override fun onHiddenChanged(isHidden: Boolean) {
        if (!isHidden) {
            val activity = this.activity as VirtualFairActivity
            activity.setSupportActionBar(binding.appToolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)

            val decorView = requireActivity().window
            decorView.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.statusBarColor = Color.TRANSPARENT

            val presenter = (this.activity as VirtualFairActivity).presenter
            if (presenter != null) {
                // The event id defaults to an empty string and the count to 0 when the arguments
                // lack them; requireArguments throws if no arguments were set.
                presenter.repository.loadEventDetails(
                    EventDetailsCallback(presenter),
                    requireArguments().getString("event_id", ""),
                    requireArguments().getInt("emp_count", 0),
                    "career_fair",
                )
            }
            // showDialog is called even when there is no presenter and nothing was requested.
            showDialog()
        }
    }

    /**
     * Routes the three menu actions (back, booth map, join info); it returns false for every item,
     * so the selection is always reported as unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            DrawableCompat.setTint(binding.appToolbar.navigationIcon!!, -0x777778)
            activity?.onBackPressed()
        }
        if (item.itemId == R.id.booth) {
            val intent = Intent(activity, SelteToActivity::class.java)
            val presenter = (activity as VirtualFairActivity).presenter
            // Without a current chat, the booth map is still started, but without event extras.
            if (presenter?.currentChat != null) {
                intent.putExtra(
                    "event_name",
                    requireContext().let { presenter.currentChat?.title }
                )
                intent.putExtra("event_id", presenter.currentChat?.id)
                // Each event day is passed to the booth map as a JSON string
                val dayList = ArrayList<String>()
                val slots = presenter.currentChat?.slots
                if (slots != null) {
                    for (slot in slots) {
                        // Each slot is serialized separately, so event_days holds one JSON string
                        // per slot in slot order.
                        dayList.add(JsonMapper().toJson(slot))
                    }
                }
                intent.putStringArrayListExtra("event_days", dayList)
            }
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation)
        }
        if (item.itemId == R.id.join_info) {
            (activity as VirtualFairActivity).showJoinInfoDialog()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is reinstalled only when this fragment is the activity's current one, so a
        // resumed hidden fragment does not take over the action bar.
        if ((activity as VirtualFairActivity).getCurrentFragment() == this) {
            val activity = this.activity as VirtualFairActivity
            activity.setSupportActionBar(binding.appToolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)

            val decorView = requireActivity().window
            decorView.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appToolbar.title = ""
        binding.appBar.addOnOffsetChangedListener(this)
        // Header takes half of the display height when the size is known
        if (AppSettings.displaySize != null && AppSettings.displaySize?.y != 0) {
            binding.appBar.layoutParams.height = AppSettings.displaySize!!.y / 2
        }
    }
}
