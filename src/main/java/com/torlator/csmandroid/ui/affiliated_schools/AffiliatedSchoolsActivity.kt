/*
 * Handles school selection during on-boarding error recovery. onStart reads a JSON list of schools
 * from the intent and stores it on the presenter. With more than one school it builds a tappable
 * row for each; with one it shows a formatted sentence naming that school. Choosing a school
 * applies it to the application, then asks the presenter's repository to log in with the username
 * and password from the arguments and a LoginCallback wrapping the presenter. navigateToMain,
 * showError and saveUser are this screen's side of the AffiliatedSchoolsView contract.
 */
package com.torlator.csmandroid.ui.affiliated_schools

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import app.ellezo.ui.ClickHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.main.MainActivity
import contract.AffiliatedSchoolsView
import contract.LoginCallback
import app.binding.ActionBarFormBinding
import json.JsonMapper
import app.click2.ActionClickListener2
import app.account.Account
import schools.School
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import reflect.TypeCapture
import app.account.SessionApi
import app.account.UserProfile
import prefs.PreferenceStore
import app.analytics.AnalyticsHolder

class AffiliatedSchoolsActivity : PresenterActivity<AffiliatedSchoolsPresenter, AffiliatedSchoolsView, ActionBarFormBinding>(AffiliatedSchoolsActivityInflater.INFLATER), AffiliatedSchoolsView {

    /**
     * Dismisses any open dialog first, then starts MainActivity with CLEAR_TOP so activities above
     * an existing MainActivity are removed, and finishes this screen.
     */
    override fun navigateToMain() {
        dismissDialog()
        Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .let {
                startActivity(it)
            }
        finish()
    }

    /**
     * Dismisses the dialog, shows a generic short toast, then leaves through onBackPressed.
     */
    override fun showError() {
        dismissDialog()
        Toast.makeText(this, getString(R.string.default_error_message), Toast.LENGTH_SHORT).show()
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.title = null
        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_left, null)!!.mutate().let {
            it.setColorFilter(ContextCompat.getColor(this, R.color.black_value), PorterDuff.Mode.MULTIPLY)
            supportActionBar!!.setHomeAsUpIndicator(it)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // actionButton is hidden in onStart when more than one school is listed, so this listener
        // only matters in the single-school case.
        binding.actionButton.setOnClickListener(ClickHandler(this, 18))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handle the back in the ActionBar
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume, so each return to this screen logs ChooseAffiliateCSM with a value of
     * 1 and sets the screen name again.
     */
    override fun onResume() {
        super.onResume()
        Bundle().let {
            it.putLong(FirebaseAnalytics.Param.VALUE, 1)
            AnalyticsHolder.getInstance().logEvent("ChooseAffiliateCSM", it)
            AnalyticsHolder.getInstance().setCurrentScreen(this, "On-boarding:Error Recovery", null)
        }
    }

    /**
     * Runs on every start, so the list is parsed again each time and bodyLayout is cleared before
     * rows are rebuilt.
     */
    override fun onStart() {
        var i = 0
        super.onStart()

        if (intent.extras != null) {
            if (intent.extras!!.containsKey("affiliated_schools_key")) {
                // SchoolListToken supplies the List<School> type so the JSON is read as School
                // elements; the parsed list is also handed to the presenter.
                JsonMapper().fromJson(intent.extras!!.getString("affiliated_schools_key"), TypeCapture<List<School>>(SchoolListToken().type)).let {
                    presenter?.schools = it
                    if (it.size > 1) {
                        binding.titleText.setText(R.string.select_primary_school_title)
                        binding.actionButton.visibility = View.GONE
                        binding.bodyLayout.removeAllViews()
                        // One clickable row per affiliated school
                        for (account in it) {
                            layoutInflater.inflate(R.layout.list_view_item_affiliated_school, null).let {
                                it.findViewById<TextView>(R.id.school_name).text = account.name
                                it.setOnClickListener(ActionClickListener2(7, this, it))
                                // i is the insert position, so rows keep the list's order; three
                                // schools are added at 0, 1 and 2.
                                binding.bodyLayout.addView(it, i)
                                i++
                            }
                        }
                    } else {
                        // The first placeholder gets the school name in bold and the second gets
                        // the current school's display name, which must be non-null; the result is
                        // parsed as HTML.
                        getString(R.string.affiliated_schools_body_text).format("<b>${it[0].name}</b>", CSMApplication.AppUtils.getSchoolInfo(this)!!.displayName).let {
                            binding.titleText.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }
                        binding.bodyLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The chosen school is applied to the application before the login call, and nothing happens
     * when presenter is null.
     */
    override fun onSchoolSelected(school: Account) {
        (application as CSMApplication).applySchoolInfo(school)
        presenter?.let {
            arguments.getString("username_key", "").let { userName ->
                arguments.getString("password_key", "").let { password ->
                    it.repository?.login(this, userName, password, LoginCallback(it))
                }
            }
        }
    }

    override fun saveUser(userProfile: UserProfile) {
        // The profile is serialized to JSON, encoded by PreferenceStore and saved under
        // prefs_user; commit() writes synchronously and blocks until done.
        PreferenceStore.open(this, "com.torlator.csmandroid").prefs.edit().let {
            it.putString("prefs_user", PreferenceStore.encode(JsonMapper().toJson(userProfile)))
            it.commit()
        }
    }

    override fun createPresenterFactory(): PresenterFactory<AffiliatedSchoolsPresenter> {
        // SessionApi is created once on first use and shared, and the presenter factory receives
        // that same instance.
        if (SessionApi.instance == null) {
            SessionApi.instance = SessionApi()
        }
        return AffiliatedSchoolsPresenter.AffiliatedSchoolsPresenterFactory(SessionApi.instance!!)
    }

    companion object {
        const val UNSET = 0
    }
}
