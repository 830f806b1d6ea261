/*
 * A profile screen hosted by VirtualFairActivity, where the user sets an online, busy or offline
 * status and may attach a document picked on another screen. An activity result with request code
 * 1 stores the picked document id and reveals the save menu item. Pressing save may first show a
 * confirmation dialog, and the change then reaches the activity's presenter through
 * applyProfileChanges. Lifecycle hooks reload the chat profile for the "event_id" argument and
 * install the toolbar, but only while this fragment is the one on show.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import app.binding.VfProfileBinding
import app.documents.conversion.ButtonColorOnShowListener
import app.mvp.ViewBindingFragment

class VirtualFairProfileFragment : ViewBindingFragment<VfProfileBinding>(VfProfileBinding::inflate) {
    /**
     * Assigned in onCreateOptionsMenu; onActivityResult writes to it, so a result that arrives
     * before the menu exists throws UninitializedPropertyAccessException.
     */
    lateinit var mSaveMenuItem: MenuItem
    /**
     * An empty string means no document is waiting to be sent.
     */
    var documentId: String = ""

    // The busy switch takes precedence over the online switch.
    fun applyProfileChanges() {
        // When neither switch is checked the status is "offline"; with both checked it is "busy".
        val status = when {
            binding.busySwitch.isChecked -> "busy"
            binding.onlineSwitch.isChecked -> "online"
            else -> "offline"
        }
        (activity as VirtualFairActivity).presenter?.submitRating(status)
        if(documentId.isNotEmpty()) {
            (activity as VirtualFairActivity).presenter?.filter = documentId
            val doc = (activity as VirtualFairActivity).presenter
                ?.currentChat?.attendees?.firstOrNull { it.documentId == documentId }
            doc?.let { resume ->
                (activity as VirtualFairActivity).presenter?.sendResume(resume.id)
                (activity as VirtualFairActivity).presenter?.profile?.resumeId = resume.id
                (activity as VirtualFairActivity).presenter?.profile?.resumeLabel = resume.label
            }
            // Cleared so that a later save does not send the same resume again.
            documentId = ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_menu, menu)
        mSaveMenuItem = menu.findItem(R.id.menu_save_profile_changes)
        // The save item stays hidden until a document has been picked.
        mSaveMenuItem.isVisible = documentId.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_do_nothing -> activity?.onBackPressed()
            R.id.menu_save_profile_changes -> {
                if(binding.statusLayout.visibility == View.VISIBLE) {
                    // Turning the online switch off while the presenter's profile is not "offline"
                    // needs confirmation, and only the dialog's positive button applies the
                    // change. This check runs first, so it wins even when the busy switch is also
                    // on.
                    if(!binding.onlineSwitch.isChecked && (activity as VirtualFairActivity)
                            .presenter?.profile?.status != "offline") {
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.go_offline)
                            .setMessage(R.string.go_offline_desc)
                            .setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setPositiveButton(R.string.go_offline_title) { _, _ ->
                                applyProfileChanges()
                            }
                            .create().apply {
                                setOnShowListener(FragmentDialogColorListener(this, this@VirtualFairProfileFragment))
                                show()
                            }
                        // Returning here stops the busy check and the direct apply from running
                        // while the dialog is open.
                        return false
                    }
                }
                if(binding.statusLayout.visibility == View.VISIBLE) {
                    // This check is reached only when the offline dialog was not shown. It asks
                    // for confirmation when busy is newly chosen.
                    if(binding.busySwitch.isChecked && (activity as VirtualFairActivity)
                            .presenter?.profile?.status != "busy") {
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.create_private)
                            .setMessage(R.string.create_private_desc)
                            .setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setPositiveButton(R.string.share_resume_confirm) { _, _ ->
                                applyProfileChanges()
                            }
                            .create().apply {
                                setOnShowListener(ButtonColorOnShowListener(this, this@VirtualFairProfileFragment, 1))
                                show()
                            }
                        return false
                    }
                }
                // No confirmation was needed, so the change is applied at once.
                applyProfileChanges()
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1, with data and a current chat, is used. Any other
        // result is ignored.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                if(data != null){
                    if((activity as VirtualFairActivity).presenter?.currentChat != null) {
                        data.getStringExtra("document_id")?.let {
                            documentId = it
                            mSaveMenuItem.isVisible = true
                        }
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Runs each time the fragment is shown again after being hidden. arguments!! throws if the
        // fragment was created without arguments.
        if (!hidden) {
            (activity as VirtualFairActivity).setSupportActionBar(binding.toolbar)
            (activity as VirtualFairActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
            (activity as VirtualFairActivity).presenter
                ?.loadChatProfile(arguments!!.getString("event_id", ""))
            showDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the reload and dialog when another fragment of the activity is the one on show.
        if ((activity as VirtualFairActivity).getCurrentFragment() == this) {
            (activity as VirtualFairActivity).presenter
                ?.loadChatProfile(arguments!!.getString("event_id", ""))
            showDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // The toolbar is installed only by the fragment on show, so a hidden fragment does not
        // take over the action bar.
        if ((activity as VirtualFairActivity).getCurrentFragment() == this) {
            (activity as VirtualFairActivity).setSupportActionBar(binding.toolbar)
            (activity as VirtualFairActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }
}
