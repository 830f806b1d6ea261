/*
 * Shows a pick list that can be browsed level by level, searched and reset, and returns the chosen
 * picks to the caller. onStart fills the presenter's picklistData, either from a JSON array passed
 * in the arguments or from a server request whose callback reports to the presenter. refreshData
 * then rebuilds that data and hands it to the adapter. Search, back navigation and reset all act
 * on the adapter's items and the presenter's data, so nothing loads without a presenter. Going
 * back from the top level returns the selected names and ids to JobFilterActivity as the result.
 */
package com.torlator.csmandroid.ui.picklist

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlator.csmandroid.R
import com.torlator.csmandroid.databinding.ActivityPicklistBinding
import com.torlator.csmandroid.ui.job_filter.JobFilterActivity
import app.picklist.ItemStore
import picklists.PickListRepository
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.http.JsonArrayRequest as JsonBodyRequest
import app.http.NetworkConfig as RequestDispatcher
import app.http.AuthErrorInterceptor as RetryErrorListener
import org.json.JSONObject
import picks.PickListLoadCallback
import picks.PickListView
import app.search.SearchAdapter
import app.api.ApiEndpoint

class PickListActivity : PresenterActivity<PicklistPresenter, PickListView, ActivityPicklistBinding>(PickListBindingInflater.BINDING_INFLATER), PickListView , SearchView.OnQueryTextListener {
    /**
     * Shared with PickListActionExpandListener, which filters it and resets its data source when
     * the search view opens or closes.
     */
    val adapter = SearchAdapter()
    lateinit var searchItem : MenuItem
    override fun onQueryTextSubmit(query : String) : Boolean {
        adapter.filter(query)
        // Returning false leaves the SearchView's own submit handling in place; the list is
        // already filtered on every text change.
        return false
    }

    override fun onQueryTextChange(query : String) : Boolean {
        adapter.filter(query)
        return false
    }

    override fun onBackPressed() {
        if (adapter.depth > 0) {
            // Step back one level in the hierarchy of picks
            adapter.depth = adapter.depth - 1
            val items = adapter.items
            items.clear()
            var parent : ItemStore.Entry? = null
            if (adapter.depth == 0) {
                items.addAll(adapter.data.rootEntries())
            }
            else {
                // Example: at depth 2, showing the children of P whose parentId is G, depth
                // becomes 1, the list shows the children of G, and G becomes the new parent.
                val current = adapter.parent
                if (current != null) {
                    val parentId = current.parentId
                    items.addAll(adapter.data.childrenOf(parentId))
                    parent = adapter.data.entries.firstOrNull { it.id == parentId }
                }
                else {
                    // With no current parent the list falls back to the root entries even though
                    // depth is still above zero.
                    items.addAll(adapter.data.rootEntries())
                }
            }
            // Parent stays null when the list is back at the root or no current parent was known.
            adapter.parent = parent
            adapter.notifyDataSetChanged()
        }
        else {
            val intent =
                Intent(this,
                    JobFilterActivity::class.java)
            intent.putExtra("filter_key",
                arguments
                    .getString("filter_key"))
            intent.putExtra("field_class",
                arguments
                    .getString("field_class"))
            // Names and ids are gathered in two passes over the same entries, so both lists come
            // out in the same order and position i in each refers to the same pick.
            val selectedNames = ArrayList<String>()
            for (entry in adapter.data.entries) {
                if (entry.selected) {
                    selectedNames.add(entry.name)
                }
            }
            intent.putStringArrayListExtra("selected_picks", selectedNames)
            val selectedIds = ArrayList<String>()
            for (entry in adapter.data.entries) {
                if (entry.selected) {
                    selectedIds.add(entry.id)
                }
            }
            intent.putStringArrayListExtra("selected_picks_ids", selectedIds)
            // The caller gets the picks through this result; filter_key and field_class are passed
            // back unchanged from the arguments.
            setResult(RESULT_OK,
                intent)
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.on_going_half)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        val manager = supportActionBar
        manager?.setDisplayHomeAsUpEnabled(true)

        manager?.title = arguments.getString("field_label")

        // The navigation icon exists only because the home-as-up button was enabled above; the !!
        // throws if the toolbar has none.
        DrawableCompat.setTint(binding.toolbar.navigationIcon!!, Color.GRAY)
        val layoutManager = LinearLayoutManager(this)
        binding.itemList.layoutManager = layoutManager
        binding.itemList.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu : Menu) : Boolean {
        menuInflater.inflate(R.menu.menu_list_search_view, menu)
        val menuItem1 = menu.findItem(R.id.action_reset)
        searchItem = menu.findItem(R.id.action_search)
        // Search is shown unless the caller sets hide_search to true, since getBoolean returns
        // false for a missing key.
        searchItem.isVisible = !arguments.getBoolean("hide_search")
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search)
        // Lets the expanded search view take the full width of the toolbar.
        searchView.maxWidth = Integer.MAX_VALUE
        // The reset item is handed to the listener so that it can be hidden while searching.
        searchItem.setOnActionExpandListener(PickListActionExpandListener(menuItem1,
            this))
        searchView.setOnQueryTextListener(this)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        if (item.itemId == 16908332) {
            this.onBackPressed()
        }

        // Reset empties the selected ids, then rebuilds the data and gives it to the adapter
        // again.
        if (item.itemId == R.id.action_reset) {
            presenter?.picklistData?.selectedIds = arrayListOf<String>()
            presenter?.picklistData?.rebuild()
            adapter.setDataSource(presenter?.picklistData)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Selections from the arguments are copied into the data before either load path below
        // runs; the !! throws if the key holds no list.
        if (arguments.containsKey("selected_picks_ids") && presenter != null && presenter?.picklistData != null) {

            presenter?.picklistData?.selectedIds = arguments.getStringArrayList("selected_picks_ids")!!
        }

       if (arguments.getBoolean("use_array",
                false)
        ) {
            val json = Gson()
            // The anonymous TypeToken keeps the generic element type at run time, which Gson needs
            // in order to build ItemStore.Entry objects rather than plain maps.
            val token = object : TypeToken<ArrayList<ItemStore.Entry>>() {}
            val array : ArrayList<ItemStore.Entry> = json.fromJson(arguments
                .getString("array_json_string"),
                token.type)
            // The parsed array replaces all entries, and no request is made in this branch.
            presenter?.picklistData?.entries = array
            presenter?.picklistData?.rebuild()
           presenter?.view?.refreshData()
       }
        else {
            // Runs on every onStart, so the list is requested again each time the activity comes
            // back to the foreground; without a presenter or repository nothing is loaded.
            presenter?.let {
                val field_class = arguments.getString("field_class", "")
                val filter_key = arguments.getString("filter_key", "")
                // Loads the picks of the field from the server
                if (it.repository != null) {
                    val callback = PickListLoadCallback(it)
                    // For example, field_class "A" and filter_key "B" give the path "A/B"; missing
                    // keys give empty segments.
                    val url = ApiEndpoint.URL_HIE_PICK_LIST.url("$field_class/$filter_key")
                    val body = JSONObject()
                    // The error listener is built first and given the request afterwards, because
                    // the request's constructor needs the listener and the listener keeps a
                    // reference to the request.
                    val errorListener = RetryErrorListener { error -> callback.onError(error) }
                    val request = JsonBodyRequest(url, body, { response -> callback.onResponse(response) }, errorListener)
                    errorListener.request = request
                    RequestDispatcher.enqueue(request, true)
                }
            }
       }
    }

    /**
     * Rebuilds the presenter's data and hands it to the adapter, which replaces what the list
     * shows.
     */
    override fun refreshData() {
        presenter?.picklistData?.rebuild()
        adapter.setDataSource(presenter?.picklistData)
    }

    override fun createPresenterFactory() : PresenterFactory<PicklistPresenter> {
        // Creates the shared repository on first use and reuses it for every later presenter
        // factory.
        if (PickListRepository.instance == null) {
            PickListRepository.instance = PickListRepository()
        }
        return PicklistPresenter.PicklistPresenterFactory(PickListRepository.instance!!)
    }
}
