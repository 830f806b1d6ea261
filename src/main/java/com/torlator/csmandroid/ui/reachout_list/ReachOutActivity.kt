/*
 * Shows the detail of a reach-out notification: a logo, a title, a greeting line and a list of
 * reps. onCreate needs a non-empty reachout_notification_id argument and closes the activity at
 * once without one. With it, an authenticated request for the notification detail is queued, and
 * ReachOutLoadCallback passes the reply to the presenter. showReachoutDetail, part of
 * ReachOutView, fills the header views and replaces the adapter's items.
 */
package com.torlator.csmandroid.ui.reachout_list

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import app.binding.ActivityReachoutListBinding
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import app.event.EventRepository
import event.ReachoutDetail
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.http.JsonObjectRequest as ApiRequest
import app.http.NetworkConfig as RequestDispatcher
import com.android.volley.Response
import app.notification.NotificationReadRequester as NotificationRepository
import app.list.ItemAdapter
import reachout.ReachOutLoadCallback
import app.list.ReachOutView
import app.api.ApiEndpoint
import app.api.ImageLoader
import java.util.Locale

class ReachOutActivity : PresenterActivity<ReachOutListPresenter, ReachOutView, ActivityReachoutListBinding>(ReachOutBindingInflater.BINDING_INFLATER), ReachOutView {
    private val adapter = ItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        val manager = supportActionBar
        manager?.setDisplayHomeAsUpEnabled(true)
        manager?.title = this.getString(R.string.reachout_list_title)
        manager?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

       binding.itemList.adapter = this.adapter
       binding.itemList.layoutManager = LinearLayoutManager(this)
       // Dividers follow the layout manager's orientation, which is vertical by default.
       binding.itemList.addItemDecoration(DividerDecoration(binding.itemList.context, (binding.itemList.layoutManager as LinearLayoutManager).orientation))

        // Without an id there is nothing to load, so the activity finishes.
        if (this.arguments.getString("reachout_notification_id", "").isNotEmpty()) {
            this.presenter?.let {
                val notificationId = this.arguments.getString("reachout_notification_id", "")
                if (NotificationRepository.instance == null) {
                    NotificationRepository.instance = NotificationRepository()
                }
                NotificationRepository.instance!!
                // Requests the notification detail; the callback hands the result to the presenter
                val callback = ReachOutLoadCallback(it)
                // The id is inserted into the detail endpoint's URL, and requiresAuth marks the
                // request as authenticated.
                val builder = ApiRequest.Builder(ApiEndpoint.URL_NOTIFICATION_DETAIL.url(notificationId))
                builder.requiresAuth = true
                builder.onSuccess = Response.Listener<org.json.JSONObject> { response -> callback.onResponse(response) }
                builder.onError = Response.ErrorListener { error -> callback.onError(error) }
                RequestDispatcher.enqueueRequest(builder.build(), false)
            }
        }
        else {
            this.finish()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showReachoutDetail(data: ReachoutDetail) {
            // An empty logoUrl hides the logo view instead of loading an image.
            if (data.logoUrl.length > 0) {
                ImageLoader.load(this, data.logoUrl, binding.logoView, data.logoPlaceholder)
            }
            else {
                binding.logoView.visibility = View.GONE
            }

            binding.titleText.setText(data.name)
            val context = CSMApplication.appContext
            val prefs = CSMApplication.AppUtils.getUserPrefs(this)
            var preferredName = prefs?.preferredName

            // When no preferred name is stored, the lowercased string resource is used;
            // Locale.ROOT keeps the lowercasing the same whatever the device language.
            if (preferredName == null) {
                val nameField : String = this.getString(R.string.usr)
                preferredName = nameField.lowercase(Locale.ROOT)
            }

            // The string resource takes two arguments, the user's name and then the reach-out's
            // name.
            val text  : String  = this.getString(R.string.have_been_reached_out_to_you_by_x, preferredName, data.name)

            binding.subtitleText.setText(text)

        var subtitle : String = data.subtitle
        var items = data.reps
        // The subtitle becomes the adapter's query before the reps replace the old items;
        // notifyDataSetChanged then redraws the whole list.
        this.adapter.query = subtitle
        val adapterItems = adapter.items
        adapterItems.clear()
        adapterItems.addAll(items)
        this.adapter.notifyDataSetChanged()
    }

    override fun createPresenterFactory(): PresenterFactory<ReachOutListPresenter> {
        // Uses the shared EventRepository instance rather than creating a new one.
        return ReachOutListPresenter.ReachOutListPresenterFactory(EventRepository.InstanceProvider.getInstance())
    }
}
