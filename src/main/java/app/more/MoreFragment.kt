/*
 * Builds the "More" menu screen: it wires each row's icon and click handler, then fills titles and
 * visibility from the user, the school and the presenter config. setupViews sets the static rows,
 * the indicators and the biometric toggle. onComplete later shows or hides the data-dependent rows
 * and starts the avatar load through LogoLoadCallback. onData stores the user profile as encoded
 * JSON. onSuccess and onError save or clear the biometric student id next to a per-host key pair
 * held by keyStore. updateMenuVisibility runs again each time the fragment is shown after being
 * hidden.
 */
package app.more

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import app.account.SessionApi
import app.account.UserProfile
import app.analytics.AnalyticsHolder
import app.binding.BiometricBinding
import app.ellezo.ui.ClickHandler
import app.click.DispatchingClickListener
import app.documents.conversion.ViewClickHandler
import app.eventdetail.handlers.ActionClickListener
import app.eventdetail.handlers.ClickAction
import app.mvp.PresenterFactory
import app.mvp.PresenterFragment
import app.navigation.SiteStructureLoader
import app.routing.MenuActionClickListener
import app.ellezo.employerlist.NavClickListener
import app.schools.SchoolList
import app.storage.KeyStoreHelper
import prefs.PreferenceStore
import app.ui.actions2.ClickRouter
import com.google.gson.Gson
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.contact_support.ContactSupportActivity
import com.torlator.csmandroid.ui.main.MainActivity

/**
 * Serves as both the screen and its own LoadCallback, which is the callback type handed to
 * PresenterFragment. MoreFragmentInflater is the function the base class is given to build the
 * BiometricBinding behind binding.
 */
class MoreFragment :
    PresenterFragment<ProfilePresenter, LoadCallback, BiometricBinding>(MoreFragmentInflater),
    LoadCallback {


    @JvmField
    val keyStore: KeyStoreHelper = KeyStoreHelper()

    // Set up the presenter factory
    override fun createPresenterFactory(): PresenterFactory<ProfilePresenter> {
        // Creates the shared SiteStructureLoader on first use and reuses it afterwards, so every
        // ProfilePresenter built by this factory gets the same loader instance.
        if (SiteStructureLoader.instance == null) {
            SiteStructureLoader.instance = SiteStructureLoader()
        }
        return ProfilePresenter.ProfilePresenterFactory(SiteStructureLoader.instance!!)
    }


    fun updateMenuVisibility() {
        // Reports the screen name on every call. Each return to the menu through onHiddenChanged
        // is therefore counted again, not only the first display.
        AnalyticsHolder.getAnalytics().setCurrentScreen(requireActivity(), "More Menu", null)
        // Only a count of exactly zero hides the indicator; any other value, such as 1 or 5, shows
        // it.
        if (CSMApplication.firstRunCount == 0) {
            binding.countIndicator.visibility = View.GONE
        } else {
            binding.countIndicator.visibility = View.VISIBLE
        }

        if (CSMApplication.sessionActive) {
            binding.sessionIndicator.visibility = View.VISIBLE
        } else {
            binding.sessionIndicator.visibility = View.GONE
        }
    }

    /**
     * Fills the data-dependent rows. It casts activity to MainActivity, so the fragment must be
     * hosted there. It also calls requireActivity and requireContext, so it must run while the
     * fragment is attached.
     */
    override fun onComplete() {
        val context = CSMApplication.appContext
        val account = CSMApplication.AppUtils.getSchoolInfo(requireActivity())
        val userModel = CSMApplication.AppUtils.getUserPrefs(requireActivity())
        val store = PreferenceStore.getInstance(requireContext(), "com.torlator.csmandroid")

        if (SessionApi.shared == null) {
            SessionApi.shared = SessionApi()
        }
        // Starts the avatar request. LogoLoadCallback hides the avatar on an error or an empty
        // URL, so this method does not touch the image view itself.
        SessionApi.shared!!.loadUserImage(LogoLoadCallback(userModel, this), userModel?.id)

        var userName = userModel?.preferredName + " " + userModel?.familyName
        binding.userNameText.text = userName

        binding.schoolNameText.text = account?.name
        val userId = userModel?.id
        // The user-id row appears only when the host's qrShortcutShown flag is set and the id is
        // non-null and non-empty. For example, an empty id hides both the row and its divider even
        // with the flag set.
        if ((activity as MainActivity).qrShortcutShown && userId != null && userId.isNotEmpty()) {
            binding.userIdItemText.setOnClickListener(
                ActionClickListener(
                    3,
                    this,
                    userId
                )
            )
        } else {
            binding.userIdItemDivider.visibility = View.GONE
            binding.userIdItemText.visibility = View.GONE
        }


        // The presenter or its config may not be set yet, so guard for that here.
        presenter?.config?.let { config ->

            if (config.root != null && config.root!!.displayTitle().isNotEmpty()) {
                // A blank root title leaves whatever text the layout already holds.
                binding.rootTitleText.text = config.root!!.displayTitle()
            }


            // expanded wins over selected. With expanded true and selected set, the row shows the
            // pending title and opens InterviewClickListener. Only with expanded false does
            // selected supply the title and a DispatchingClickListener carrying the config. With
            // neither, the row is hidden.
            if (config.expanded || config.selected != null) {
                if (config.expanded) {
                    if (config.pending!!.displayTitle().isNotEmpty()) {
                        binding.primaryItemText.text = config.pending!!.displayTitle()
                    }
                    binding.primaryItemText.setOnClickListener(
                        InterviewClickListener(
                            this,
                            0
                        )
                    )
                } else if (config.selected != null) {
                    if (config.selected!!.displayTitle().isNotEmpty()) {
                        binding.primaryItemText.text = config.selected!!.displayTitle()
                    }

                    binding.primaryItemText.setOnClickListener(
                        DispatchingClickListener(
                            8,
                            this,
                            config
                        )
                    )
                }
            } else binding.primaryItemText.visibility = View.GONE


            // An empty recent list hides the layout and its divider. Otherwise only the click
            // listener is set, and the layout keeps its own content.
            if (config.recentItems.isEmpty()) {
                binding.recentItemsDivider.visibility = View.GONE
                binding.recentItemsLayout.visibility = View.GONE
            } else {
                binding.recentItemsLayout.setOnClickListener(DocumentsClickListener(this, 0))

            }


            // This row is gated on config.ready, not on the list size. The else branch calls
            // extras.first(), which throws on an empty list, so ready must imply at least one
            // extra.
            if (!config.ready) {
                binding.extrasDivider.visibility = View.GONE
                binding.extrasItemText.visibility = View.GONE
            } else {
                if (config.extras.first().displayTitle().isNotEmpty()) {
                    binding.extrasItemText.text = config.extras.first()
                        .displayTitle()
                }

                binding.extrasItemText.setOnClickListener(
                    ClickRouter(
                        1,
                        this,
                        config
                    )
                )
            }


            // The school row stays visible if either the stored has_school_icon flag is true or
            // the current host's API address is already in the school list.
            val hasSchoolIcon = store.getBoolean("has_school_icon", false)
            val listFactory = SchoolList.SchoolListFactory.create()
            val schoolsListModel = listFactory.schools
            val schoolURLs: MutableList<String> =
                ArrayList(schoolsListModel.size)
            for (school in schoolsListModel) {
                schoolURLs.add(school.url)
            }
            //----------------------------------------------------------
            //check if this is a school already in the list
            //----------------------------------------------------------
            val schoolUrl: String = "https://" +
                    CSMApplication.currentHost + "/api/v2/"
            if (!schoolURLs.contains(
                    schoolUrl
                ) && !hasSchoolIcon
            ) {
                binding.schoolItemText.visibility = View.GONE
                binding.schoolItemDivider.visibility = View.GONE
            } else {
                binding.schoolItemText.visibility = View.VISIBLE
                binding.schoolItemDivider.visibility = View.VISIBLE
            }


            // Like extras, the sections and downloads rows show only the first entry's title, and
            // a blank title keeps the layout text. An empty list hides the row and its divider.
            if (config.sections.isEmpty()) {
                binding.sectionsDivider.visibility = View.GONE
                binding.sectionsText.visibility = View.GONE
            } else {
                if (config.sections.first().displayTitle().isNotEmpty()) {
                    binding.sectionsText.text = config.sections.first()
                        .displayTitle()
                }
                binding.sectionsText.setOnClickListener(
                    ClickAction(
                        2,
                        this,
                        config
                    )
                )
            }


            if (config.downloads.isEmpty()) {
                binding.downloadsDivider.visibility = View.GONE
                binding.downloadsText.visibility = View.GONE
            } else {
                if (config.downloads.first().displayTitle().isNotEmpty()) {
                    binding.downloadsText.text = config.downloads.first()
                        .displayTitle()
                }
                binding.downloadsText.setOnClickListener(
                    ViewClickHandler(
                        4,
                        config,
                        this
                    )
                )
            }

        }
    }

    /**
     * Persists the received profile. Gson turns it into JSON, PreferenceStore.encode transforms
     * it, and it is saved under prefs_user. It uses the store opened with the fixed package-name
     * key, not the per-host store used for the biometric id.
     */
    override fun onData(userModel: UserProfile) {
        //store user data
        val context = requireContext()
        val store =
            PreferenceStore.getInstance(context, "com.torlator.csmandroid")
        val editor = store.prefs.edit()
        val jsonMapper = Gson()
        val userJSON = jsonMapper.toJson(userModel)
        editor.putString("prefs_user",
            PreferenceStore.encode(userJSON)
        )
        // commit writes before returning, so the value is stored once this method ends.
        editor.commit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Runs only when the fragment becomes visible after a hide/show change; hiding it changes
        // nothing.
        if (!hidden) {
            updateMenuVisibility()
        }
    }

    override fun setupViews() {
        super.setupViews()

        binding.profileHeaderLayout.setOnClickListener(
            ProfileClickListener(
                this,
                0
            )
        )

        // Passing the drawable as the third argument puts the icon at the right end of the text at
        // its intrinsic size. The same pattern repeats for each row below.
        binding.navItemText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131231088),
            null
        )
        binding.navItemText.setOnClickListener(
            NavClickListener(
                this,
                9
            )
        )

        // Called here as well because onHiddenChanged fires only on later hide/show changes, not
        // on the first display.
        updateMenuVisibility()

        binding.primaryItemText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131231043),
            null
        )


        binding.menuHeaderText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131230999),
            null
        )
        // The one row that gets its icon without a listener: it opens Contact Support, whose
        // feedback goes out with the signed-in user's token.
        binding.menuHeaderText.setOnClickListener {
            startActivity(Intent(requireContext(), ContactSupportActivity::class.java))
        }

        binding.extrasItemText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131230993),
            null
        )
        
        binding.sectionsText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131231123),
            null
        )
        
        binding.downloadsText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131230931),
            null
        )
        
        binding.schoolItemText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131231064),
            null
        )

        binding.userIdItemText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131231094),
            null
        )


        binding.profileItemText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), 2131231112),
            null
        )
        binding.profileItemText.setOnClickListener(
            ProfileClickListener(
                this,
                1
            )
        )

        binding.footerActionText.setOnClickListener(
            ClickHandler(
                this,
                8
            )
        )

        // show interviews only if the school has them enabled
        val ctx = CSMApplication.appContext
        val account = CSMApplication.AppUtils.getSchoolInfo(requireContext())
        // A null school record hides the interviews row, just as hasInterviews being false does.
        if (account != null && account.hasInterviews) {
            // display the interviews menu item
            binding.interviewsText.visibility = View.VISIBLE
            binding.interviewsText.setOnClickListener(InterviewClickListener(this, 1))
        } else {
            binding.interviewsText.visibility = View.GONE
        }


        // Fully qualified because the imported ClickRouter from app.ui.actions2 is a different
        // class with a different argument order. onComplete uses that one for the extras row.
        binding.schoolItemText.setOnClickListener(
            app.employer.ui.ClickRouter(
                this,
                4
            )
        )
        binding.documentsText.setOnClickListener(
            DocumentsClickListener(
                this,
                1
            )
        )


        binding.versionText.text = "${getString(R.string.app_name)} Version 3.5.16 (933)"
        binding.biometricText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), 2131230943), null)
        // Check for biometric capabilities.
        // Only available when strong biometric auth is present

        val biometricManager = BiometricManager.from(requireContext())
        // canAuthenticate with BIOMETRIC_STRONG returns BIOMETRIC_SUCCESS only when strong
        // biometric hardware is available and enrolled. Any other status, such as none enrolled,
        // hides the whole biometric layout.
        val biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        // check for an existing key pair
        val keyPair = keyStore.getKeyPair(CSMApplication.currentHost)

        if (biometricStatus == BiometricManager.BIOMETRIC_SUCCESS) {

            binding.biometricLayout.visibility = View.VISIBLE
            if (keyPair == null) {
                binding.biometricText.text = getString(R.string.enable)
            } else {
                binding.biometricText.text = getString(R.string.disable)
            }
            // The same listener is set whichever label is shown. onError resets the label to
            // enable, while onSuccess leaves the label unchanged.
            binding.biometricText.setOnClickListener(
                MenuActionClickListener(
                    this,
                    5
                )
            )


        } else {
            binding.biometricLayout.visibility = View.GONE
        }
    }

    override fun onError() {
        // Biometric login is turned off: drop the key and the stored student id.
        keyStore.deleteKey(CSMApplication.currentHost)
        val context = requireActivity()
        // Opens the store named after the current host, which is the same one onSuccess writes the
        // biometric id to. The removal therefore only affects this host.
        val store =
            PreferenceStore.getInstance(context, CSMApplication.currentHost)
        val editor = store.prefs.edit()
        editor.remove("biometric_login_student_id")
        editor.commit()
        binding.biometricText.text = getString(R.string.enable)


        Toast.makeText(requireContext(), getString(R.string.biometric_disabled), Toast.LENGTH_LONG).show()
        // Local cleanup and the toast happen even without a presenter; only the server-side
        // disable call needs one.
        if (presenter != null) {
            val uuid = CSMApplication.uuid
            if (SessionApi.shared == null) {
                SessionApi.shared = SessionApi()
            }
            SessionApi.disableBiometric(uuid)
        }
    }

    override fun onSuccess() {

        // Get the user to check for a student id.
        val store = PreferenceStore.getInstance(
            requireContext(),
            CSMApplication.currentHost
        )
        val user = CSMApplication.AppUtils.getUserPrefs(requireActivity())
        val studentId = user?.id
        // The id is stored only when present and non-empty, encoded with PreferenceStore.encode.
        // The enabled toast is shown either way.
        if (studentId != null && studentId.isNotEmpty()) {
            val editor = store.prefs.edit()

            editor.putString(
                "biometric_login_student_id", PreferenceStore.encode(
                    studentId
                )
            )
            editor.commit()
        }


        //biometric enabled. Show message!
        Toast.makeText(requireContext(), getString(R.string.biometric_enabled), Toast.LENGTH_LONG).show()

    }


    companion object {
        @JvmStatic
        fun openWebview(fragment: MoreFragment, title: String?, initUrl: String?, helpUrl: String?) {
            val intent = Intent(fragment.activity, WebviewActivity::class.java)
            // Passes the title and both URLs as extras, nullable values included, and always sets
            // arg_use_static_title to true.
            intent.putExtra("arg_title", title)
            intent.putExtra(
                "arg_init_url", initUrl
            )
            intent.putExtra("arg_help_url", helpUrl)
            intent.putExtra("arg_use_static_title", true)
            fragment.startActivity(intent)
            val activity = fragment.activity
            // The transition override follows startActivity because it applies to the activity
            // change just requested. A fragment with no activity skips it.
            activity?.overridePendingTransition(
                R.anim.left_to_right_slide_in,
                R.anim.left_to_right_slide_out
            )
        }
    }

}
