/*
 * Turns a JSON response into a MenuRegistry and passes it to an ApiCallback, and routes request
 * failures to the same listener. onResponse reads a fixed set of sections from the response
 * ("top", "jobs", "resume", "event", "employers", "surveys", "resource", "profile", "others").
 * Each section feeds its own field, list or map of a new registry, and onMenuLoaded is then called
 * once. Every entry becomes a MenuItem2 holding its title, an SSO link built from its "link", and
 * a help URL built from that same "link". onError does not build a registry; it reports through
 * onSuccess, with behavior chosen by the type given to the constructor.
 */
package app.event

import android.util.Log
import app.api.ApiClient
import app.api.LinkHelper
import app.callback.ApiCallback
import app.json.JsonWrapper
import app.navigation.MenuRegistry
import app.navigation.MenuRegistry.MenuItem2
import com.android.volley.VolleyError
import net.HttpClient
import org.json.JSONObject

/**
 * onError is the only place that reads type; onResponse behaves the same for every type.
 */
class SchoolDetailsCallback(val listener: ApiCallback<Any>, val type: Int) : HttpClient.ErrorListener, HttpClient.MessageListener {

    override fun onResponse(resp: Any) {
        // The cast throws ClassCastException if the client delivers anything other than a
        // JSONObject.
        val response = resp as JSONObject
        // A new registry is made for each response, so nothing from an earlier response carries
        // into the one passed to onMenuLoaded.
        var menuRegistry = MenuRegistry()
        val wrapper = JsonWrapper(response)
        // The code looks up "top" entries by fixed key with has(), unlike the later sections.
        // Unknown keys under top.children are ignored, and each known key fills one specific
        // registry field.
        val childWrapper = wrapper.getChild("top").getObject("children")
        // A present "interviews" entry both sets expanded and stores the item as pending; without
        // it, expanded keeps the value MenuRegistry starts with.
        if (childWrapper.has("interviews")) {
            menuRegistry.expanded = true
            val itemWrapper = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(childWrapper, "interviews", ""))
            menuRegistry.pending = MenuItem2(itemWrapper.getString("title"), LinkHelper.buildSsoLink(itemWrapper.getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(itemWrapper.getString("link")))
        }
        if (childWrapper.has("oci")) {
            val itemWrapper = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(childWrapper, "oci", ""))
            menuRegistry.selected = MenuItem2(itemWrapper.getString("title"), LinkHelper.buildSsoLink(itemWrapper.getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(itemWrapper.getString("link")))
        }
        // "counseling" sets ready and appends to extras, so this response adds at most one item to
        // extras.
        if (childWrapper.has("counseling")) {
            val itemWrapper = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(childWrapper, "counseling", ""))
            menuRegistry.ready = true
            menuRegistry.extras.add(MenuItem2(itemWrapper.getString("title"), LinkHelper.buildSsoLink(itemWrapper.getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(itemWrapper.getString("link"))))
        }
        if (childWrapper.has("new_profile")) {
            val itemWrapper = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(childWrapper, "new_profile", ""))
            menuRegistry.root = MenuItem2(itemWrapper.getString("title"), LinkHelper.buildSsoLink(itemWrapper.getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(itemWrapper.getString("link")))
        }
        // The "pronet" entry is checked but not used
        childWrapper.has("pronet")
        // This section and each one after it share a shape: read section.children, skip the
        // section if it is empty, otherwise walk its keys. The keys come from getObject, while the
        // items are read through the getChild wrapper of the same node.
        val jobsWrapper = wrapper.getChild("jobs").getChild("children")
        if (!jobsWrapper.isEmpty()) {
            for (key in wrapper.getChild("jobs").getObject("children").keys()) {
                // Four job keys are filtered out; for example, children {jobs, postings, ocrapp}
                // yield a single item, for "postings".
                if (key != "jobs" && key != "jobmatches" && key != "nocrapp" && key != "ocrapp")
                menuRegistry.menuItems.add(MenuItem2(jobsWrapper.getChild(key).getString("title"), LinkHelper.buildSsoLink(jobsWrapper.getChild(key).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(jobsWrapper.getChild(key).getString("link"))))

            }
        }
        val resumeWrapper = wrapper.getChild("resume").getChild("children")
        // The header is only considered when children exist, so a resume with a link and a title
        // but no children adds nothing; when added, the header comes before its children in
        // recentItems.
        if (!resumeWrapper.isEmpty()) {
            // The section itself is listed only when it has both a link and a title
            if (!wrapper.getChild("resume").isNull("link") && !wrapper.getChild("resume").isNull("title")) {
                menuRegistry.recentItems.add(MenuItem2(wrapper.getChild("resume").getString("title"), LinkHelper.buildSsoLink(wrapper.getChild("resume").getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(wrapper.getChild("resume").getString("link"))))
            }
            for (key in wrapper.getChild("resume").getObject("children").keys()) {
                menuRegistry.recentItems.add(MenuItem2(resumeWrapper.getChild(key).getString("title"), LinkHelper.buildSsoLink(resumeWrapper.getChild(key).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(resumeWrapper.getChild(key).getString("link"))))

            }
        }
        val eventsWrapper = wrapper.getChild("event").getChild("children")
        if (!eventsWrapper.isEmpty()) {
            if (!wrapper.getChild("event").isNull("link") && !wrapper.getChild("event").isNull("title")) {
                // The event header is stored under the key "event" in the same map as the "is" and
                // "ws" entries.
                menuRegistry.itemsByLink.put("event", MenuItem2(wrapper.getChild("event").getString("title"), LinkHelper.buildSsoLink(wrapper.getChild("event").getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(wrapper.getChild("event").getString("link"))))
            }
            // Only the "is" and "ws" children are read, each stored under its own key; any other
            // event child is ignored, and a child is skipped when isNull reports it.
            for (key in arrayOf("is", "ws")) {
                if (!eventsWrapper.isNull(key)) {
                    menuRegistry.itemsByLink.put(key, MenuItem2(eventsWrapper.getChild(key).getString("title"), LinkHelper.buildSsoLink(eventsWrapper.getChild(key).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(eventsWrapper.getChild(key).getString("link"))))
                }
            }
        }
        val employersWrapper = wrapper.getChild("employers").getChild("children")
        if (!employersWrapper.isEmpty()) {
            // All employer children go to favorites, with no key filter and no header item.
            for (key in wrapper.getChild("employers").getObject("children").keys()) {
                menuRegistry.favorites.add(MenuItem2(employersWrapper.getChild(key).getString("title"), LinkHelper.buildSsoLink(employersWrapper.getChild(key).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(employersWrapper.getChild(key).getString("link"))))

            }
        }
        val surveysWrapper = wrapper.getChild("surveys").getChild("children")
        if (!surveysWrapper.isEmpty()) {
            // Surveys follow the resume pattern, putting the header first and then the children,
            // but into sections.
            if (!wrapper.getChild("surveys").isNull("link") && !wrapper.getChild("surveys").isNull("title")) {
                menuRegistry.sections.add(MenuItem2(wrapper.getChild("surveys").getString("title"), LinkHelper.buildSsoLink(wrapper.getChild("surveys").getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(wrapper.getChild("surveys").getString("link"))))
            }
            for (key in wrapper.getChild("surveys").getObject("children").keys()) {
                menuRegistry.sections.add(MenuItem2(surveysWrapper.getChild(key).getString("title"), LinkHelper.buildSsoLink(surveysWrapper.getChild(key).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(surveysWrapper.getChild(key).getString("link"))))
            }
        }
        val resourceWrapper = wrapper.getChild("resource").getChild("children")
        if (!resourceWrapper.isEmpty()) {
            // All resource children go to bookmarks, with no header item.
            for (key in wrapper.getChild("resource").getObject("children").keys()) {
                menuRegistry.bookmarks.add(MenuItem2(resourceWrapper.getChild(key).getString("title"), LinkHelper.buildSsoLink(resourceWrapper.getChild(key).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(resourceWrapper.getChild(key).getString("link"))))

            }
        }
        val profileWrapper = wrapper.getChild("profile").getChild("children")
        if (!profileWrapper.isEmpty()) {
            // The profile header, then its children, go to downloads.
            if (!wrapper.getChild("profile").isNull("link") && !wrapper.getChild("profile").isNull("title")) {
                menuRegistry.downloads.add(MenuItem2(wrapper.getChild("profile").getString("title"), LinkHelper.buildSsoLink(wrapper.getChild("profile").getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(wrapper.getChild("profile").getString("link"))))
            }
            for (key in wrapper.getChild("profile").getObject("children").keys()) {
                menuRegistry.downloads.add(MenuItem2(profileWrapper.getChild(key).getString("title"), LinkHelper.buildSsoLink(profileWrapper.getChild(key).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(profileWrapper.getChild(key).getString("link"))))
            }
        }
        val othersWrapper = wrapper.getChild("others").getChild("children")
        if (!othersWrapper.isEmpty()) {
            for (key in wrapper.getChild("others").getObject("children").keys()) {
                // "calendar" contributes its own children instead of itself
                if (key == "calendar") {
                    // Items here sit two levels down, at others.children.calendar.children.<key>;
                    // a calendar with children {a, b} adds two items to hiddenItems.
                    for (keys in othersWrapper.getChild(key).getObject("children").keys()) {
                        menuRegistry.hiddenItems.add(MenuItem2(othersWrapper.getChild(key).getChild("children").getChild(keys).getString("title"), LinkHelper.buildSsoLink(othersWrapper.getChild(key).getChild("children").getChild(keys).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(othersWrapper.getChild(key).getChild("children").getChild(keys).getString("link"))))

                    }
                } else {
                    // Every other key under others adds its own title and link to hiddenItems.
                    menuRegistry.hiddenItems.add(MenuItem2(othersWrapper.getChild(key).getString("title"), LinkHelper.buildSsoLink(othersWrapper.getChild(key).getString("link")), MenuRegistry.HelpLinkResolver.buildHelpUrl(othersWrapper.getChild(key).getString("link"))))

                }
            }
        }
        // This is called once at the end, even when no section contributed, so the listener can
        // get an empty registry. If any lookup above throws, nothing here catches it and the
        // listener is not called.
        listener.onMenuLoaded(menuRegistry)
    }

    /**
     * Every branch, else included, calls onSuccess with a request built from the error and an
     * empty JSONObject, so a failure reaches the listener through its success method with no data.
     * Type 4 also logs the error under the "school details" tag.
     */
    override fun onError(err: VolleyError) {
        when(type)
        {
            0->listener.onSuccess(ApiClient.ApiRequestFactory.buildRequest(err), JSONObject())
            1->listener.onSuccess(ApiClient.ApiRequestFactory.buildRequest(err), JSONObject())
            2->listener.onSuccess(ApiClient.ApiRequestFactory.buildRequest(err), JSONObject())
            4-> {
                Log.e("school details",err.toString())
                listener.onSuccess(ApiClient.ApiRequestFactory.buildRequest(err), JSONObject())
            }
            5->listener.onSuccess(ApiClient.ApiRequestFactory.buildRequest(err), JSONObject())
            else -> listener.onSuccess(ApiClient.ApiRequestFactory.buildRequest(err), JSONObject())
        }
    }
}
