/*
 * Shows an event booth map and a searchable booth list for one selected day and map. onStart picks
 * the entry from eventDays and hands it to loadMapUrl, which measures the SVG in an off-screen
 * WebView, refetches it, rewrites its size and renders it into mapImage. The presenter callbacks
 * then drive the rest: onRefresh places one ImageView marker per booth from presenter.mapData and
 * highlights one, and showBoothList supplies the list that filterBooths narrows as the user types.
 * Favorite changes are mirrored into three shared copies (mapData booths, adapter entries,
 * searchDays). Collapsing search clears the markers and asks the presenter to reload the same map.
 */
package com.torlator.csmandroid.ui.booth_map

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ImageUtils
import app.api.LinkHelper
import app.selteto.callback.SelteToCallbacks
import app.selteto.callback.SvgSizeBridge
import app.ellezo.employerlist.ActivityClickListener
import com.bumptech.glide.Glide
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import app.binding.SelteToBinding as ActivitySeltetoBinding
import com.torlator.csmandroid.ui.booth_map.SeltetoEmployerSearchListAdapter.EmployerEntry
import app.documents.conversion.ViewClickHandler
import app.employer.ui.DeferredAction
import app.employer.ui.DelegatingClickListener
import app.employer.ui.EventClickListener
import app.event.SelteTo.Booth
import app.event.SelteTo.BoothDay
import app.event.SelteTo.BoothDay.BoothEntry
import app.event.EventRepository
import app.event.Session.SessionSlot
import imaging.SvgTarget
import json.JsonMapper
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import svg.SvgStringSource as SvgRequest
import svg.SvgUploadTask
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.math.floor

class SelteToActivity : PresenterActivity<SelteToPresenter, SelteToCallbacks, ActivitySeltetoBinding>(ActivitySeltetoBinding::inflate), SelteToCallbacks, TouchableLayout.OnEmptyTapListener{

    /**
     * Assigned only in onCreateOptionsMenu. onRefresh, onRequestFailed and showBoothList use it
     * without checking, so they depend on the menu already existing; onStart checks isInitialized
     * instead.
     */
    lateinit var searchItem: MenuItem
    /**
     * Marker view currently drawn as selected. It is first set in onRefresh from the first booth,
     * and highlightBooth, onFavoriteToggled and onToptenSelected all read it, so they need that to
     * have happened.
     */
    private lateinit var highLightedBooth: ImageView
    /**
     * Booth belonging to highLightedBooth. The favorite callbacks compare its email and
     * description, and showBoothDetails is shown for it after a refresh.
     */
    lateinit var highLightedBoothTag: Booth
    /**
     * Index into eventDays. It starts at 0 and is replaced from the activity result.
     */
    @JvmField var selectedDayIndex: Int = 0
    /**
     * Index into the booths (maps) of eventDays[selectedDayIndex].
     */
    @JvmField var selectedMapIndex: Int = 0
    /**
     * Filled in onCreate from the "event_days" argument, one parsed SessionSlot per JSON string.
     */
    @JvmField var eventDays = ArrayList<SessionSlot>()
    /**
     * Sum of booths.size over all days, so it counts maps, not stands. A value above 1 enables
     * switching maps.
     */
    private var totalBoothCount = 0
    @JvmField var scaleX: Float = 1F
    @JvmField var scaleY: Float = 1F
    /**
     * True while the search action view is expanded. onStart and onRefresh use it to decide
     * whether infoCard may be shown.
     */
    private var searchActive = false
    /**
     * Kept so that the previous WebView can be destroyed when a new map loads and again in
     * onDestroy.
     */
    private var mapWebView: WebView? = null


    /**
     * Its items list is replaced wholesale by filterBooths, while the favorite callbacks edit its
     * entries in place.
     */
    private val boothAdapter = SeltetoEmployerSearchListAdapter(this)
    /**
     * Full, unfiltered day list from the presenter. filterBooths always filters from this, so
     * favorite changes must also be written here to survive a new query.
     */
    var searchDays = ArrayList<BoothDay>()
    /**
     * When non-empty, the booth whose boothId equals this is highlighted in onRefresh instead of
     * the booth nearest the pivot.
     */
    @JvmField var currentQuery = ""


    /**
     * Wraps the activity so it can be passed to SvgTarget.
     */
    private class ActivityHolder(val activity: SelteToActivity)

    /**
     * Works in two phases. First the WebView loads the URL and runs a script that strips the first
     * group's transform and measures the SVG bounding box. Then the same URL is fetched with
     * LinkHelper, parsed as an XML DOM, changed the same way with the measured size written in,
     * serialized, and rendered into mapImage by SvgUploadTask. The measured size is read back from
     * CSMApplication.boothMapSvgWidth and boothMapSvgHeight.
     */
    fun loadMapUrl(url: String){

        val activity = this@SelteToActivity

        val mWebView = WebView(this@SelteToActivity)
        /**
         * Destroys the WebView left from an earlier onStart before it is replaced.
         */
        mapWebView?.destroy()
        mapWebView = mWebView

        /**
         * Registered before loading because the injected script calls window.HTMLOUT.svgWidth and
         * svgHeight.
         */
        mWebView.addJavascriptInterface(SvgSizeBridge(), "HTMLOUT")
        mWebView.settings.javaScriptEnabled=true

        mWebView.webChromeClient= WebChromeClient()
        mWebView.webViewClient=object : WebViewClient(){

            override fun onPageFinished(view: WebView, pageUrl: String?) {
                super.onPageFinished(view, pageUrl)
                // Cleared so that a size from the previous map cannot pass the empty check in the
                // fetch callback.
                CSMApplication.boothMapSvgHeight = ""
                CSMApplication.boothMapSvgWidth = ""
                // Measures the SVG bounding box and reports width and height through the HTMLOUT bridge
                mWebView.loadUrl(
                    "javascript:( function () { document.getElementsByTagName('g')[0].setAttribute('transform', '');" +
                            "var width = document.getElementsByTagName('svg')[0].getBBox().width;window.HTMLOUT.svgWidth(width); " +
                            "var height = document.getElementsByTagName('svg')[0].getBBox().height; window.HTMLOUT.svgHeight(height); } ) ()"
                );

                // The fetch starts right after the script is queued. If the bridge has not
                // reported both values by the time the response arrives, the strings are still
                // empty and the failure path runs.
                LinkHelper.fetchUrl(activity, url, object : Callback {
                    override fun onResponse(call: Call, response: Response) {

                        // A missing width or height counts as a failure. The response is closed
                        // here because its body is never read.
                        if (CSMApplication.boothMapSvgHeight.length == 0 || CSMApplication.boothMapSvgWidth.length == 0) {
                            response.close()
                            onFailure(call, IOException())
                            return
                        }

                        // Once the map is drawn, its measured size gives the scale and the booths load.
                        binding.mapImage.viewTreeObserver.addOnPreDrawListener(SelteToPreDrawListener(activity))
                        // Assumes the response has a body; the !! throws otherwise.
                        val body = response.body!!
                        val inputStream = body.byteStream()
                        val documentFactory = DocumentBuilderFactory.newInstance()
                        val documentBuilder = documentFactory.newDocumentBuilder()
                        val document = documentBuilder.parse(inputStream)

                        // Removes the transform from the first g element, as the script did in the
                        // WebView, so the drawing matches the bounding box that was measured.
                        val gList = document.getElementsByTagName("g")
                        val gNode = gList.item(0)
                        gNode?.attributes?.let {
                            it.removeNamedItem("transform")
                        }


                        val svgList = document.getElementsByTagName("svg")
                        val svgNode = svgList.item(0)
                        // Only replaces an existing width attribute. An svg element without one
                        // gets none added, and the same holds for height below.
                        svgNode?.attributes?.getNamedItem("width")?.let {
                            it.nodeValue = CSMApplication.boothMapSvgWidth
                        }
                        val svgNode1 = document.getElementsByTagName("svg").item(0)
                        svgNode1?.attributes?.getNamedItem("height")?.let {
                            it.nodeValue = CSMApplication.boothMapSvgHeight
                        }


                        // Serializes the edited DOM back to SVG text for rendering.
                        val svgString = LinkHelper.domToString(document)

                        // Decodes the SVG text and draws it into mapImage, with the holder giving
                        // the target access to this activity.
                        SvgUploadTask(SvgRequest(svgString), SvgTarget(
                            binding.mapImage,
                            SelteToActivity.ActivityHolder(activity)
                        )
                        ).execute()
                        inputStream.close()

                    }

                    override fun onFailure(call: Call, e: IOException) {
                        // Both steps are posted to the UI thread because they touch views. The
                        // layer type is reset before DeferredAction(activity, 7) runs.
                        runOnUiThread { binding.mapImage.setLayerType(View.LAYER_TYPE_NONE, null) }
                        runOnUiThread(
                            DeferredAction(activity, 7))
                    }


                })
            }
        }
        /**
         * Starts phase one; everything else continues from onPageFinished.
         */
        mWebView.loadUrl(url)
    }

    /**
     * Undoes a top-ten mark. A booth's email holds the top-ten id written by onToptenSelected. For
     * example, after onToptenSelected("E1", "T9"), calling this with "T9" finds that booth and
     * clears it, and also clears every adapter and searchDays entry whose topTenId is "T9". If the
     * highlighted booth matches, its marker and the logo star switch to the unstarred images.
     */
    override fun onFavoriteToggled(originalToptenId: String) {
        if (highLightedBoothTag.email == originalToptenId) {
            highLightedBooth.setImageResource(R.drawable.ic_booth_selected_on)
            binding.logoImage.setImageResource(R.drawable.fav_star_gold)
        }
        // firstOrNull changes at most one map booth, while the loops below change every matching
        // list entry.
        presenter?.mapData?.booths?.firstOrNull { it.email == originalToptenId }?.let {
            it.active = false
            it.email = ""
        }

        // Adapter entries are edited in place so the visible list updates without being rebuilt.
        boothAdapter.items.forEach { entry ->
            if (entry.topTenId == originalToptenId) {
                entry.hasBadge = false
                entry.topTenId = ""
            }
        }

        // searchDays is edited too, because filterBooths rebuilds the adapter from it on the next
        // query.
        searchDays.forEach { day ->
            day.booths.forEach { entry ->
                if (entry.topTenId == originalToptenId) {
                    entry.featured = false
                    entry.topTenId = ""
                }
            }
        }

        boothAdapter.notifyDataSetChanged()
    }

    /**
     * Marks a booth as top ten, matching the map booth by description and the list entries by
     * employerId, and stores toptenId where onFavoriteToggled will later look for it.
     */
    override fun onToptenSelected(employerId: String, toptenId: String) {
        if (highLightedBoothTag.description == employerId) {
            highLightedBooth.setImageResource(R.drawable.ic_booth_starred_on)
            binding.logoImage.setImageResource(R.drawable.fav_star_red)
        }
        presenter?.mapData?.booths?.firstOrNull { it.description == employerId }?.let {
            it.active = true
            it.email = toptenId
        }

        boothAdapter.items.forEach { entry ->
            if (entry.employerId == employerId) {
                entry.hasBadge = true
                entry.topTenId = toptenId
            }
        }

        searchDays.forEach { day ->
            day.booths.forEach { entry ->
                if (entry.employerId == employerId) {
                    entry.featured = true
                    entry.topTenId = toptenId
                }
            }
        }

        boothAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the previous marker to its off image and elevation 0. An unstarred one is also made
     * invisible (alpha 0), while a starred one stays visible. The new marker then gets the on
     * image, full alpha and elevation 3 so it draws above the others.
     */
    fun highlightBooth(imageView: ImageView, booth: Booth) {
        ViewCompat.setElevation(highLightedBooth, 0f)
        if(highLightedBoothTag.active) highLightedBooth.setImageResource(R.drawable.ic_booth_starred_off)
        else {
            highLightedBooth.setImageResource(R.drawable.ic_booth_selected_off)
            highLightedBooth.alpha = 0f
        }
        highLightedBooth = imageView
        highLightedBoothTag = booth
        if(highLightedBoothTag.active) highLightedBooth.setImageResource(R.drawable.ic_booth_starred_on)
        else highLightedBooth.setImageResource(R.drawable.ic_booth_selected_on)
        highLightedBooth.alpha = 1f
        ViewCompat.setElevation(highLightedBooth, 3F)
    }


    /**
     * Fills infoCard for a booth. The loop clears endsWithDigit as soon as the title contains any
     * letter. So title "12" gives "<label_booth> 12, <location>", "A12" gives "A12, <location>",
     * and an empty title gets the prefix too. The location comes from the selected day.
     */
    fun showBoothDetails(booth: Booth) {
        binding.infoCard.setOnClickListener(ViewClickHandler(6, this, booth))
        with(binding) {
            nameText.text = booth.website
            floorText.text = booth.tags
            var boothTitle = booth.title
            var endsWithDigit = true
            for (c in 0 until boothTitle.length){
                if (Character.isLetter(boothTitle[c])){
                    endsWithDigit = false
                    break
                }
            }
            if(endsWithDigit) {
                boothTitle = "${getString(R.string.label_booth)} $boothTitle, ${eventDays[selectedDayIndex].location}"
                boothText.text = boothTitle
            } else {
                boothTitle = "$boothTitle, ${eventDays[selectedDayIndex].location}"
                boothText.text = boothTitle
            }
            if(booth.active) logoImage.setImageResource(R.drawable.fav_star_red)
            else logoImage.setImageResource(R.drawable.fav_star_gold)
            logoImage.setOnClickListener(
                EventClickListener(6, booth, this@SelteToActivity)
            )
            // The logo slot starts transparent with share hidden. The listener's b() swaps them to
            // show share and hide the logo, and returns false.
            shareImage.visibility = View.GONE
            favoriteImage.visibility = View.VISIBLE
            favoriteImage.setImageResource(android.R.color.transparent)
            if(booth.hours.isNotEmpty()){
                Glide.with(this@SelteToActivity).load(ImageUtils.getImageUrl(booth.hours))
                    .listener(object : m1.f_2<Drawable>{
                    override fun a(resource: Drawable?) {
                        resource as Drawable
                    }

                    override fun b(): Boolean {
                        binding.shareImage.visibility = View.VISIBLE
                        binding.favoriteImage.visibility = View.GONE
                        return false
                    }

                }).into(binding.favoriteImage)
            }
        }
    }


    /**
     * Hides the loading frame and undoes the search dimming set in onCreateOptionsMenu and
     * onStart, the same way the end of onRefresh does.
     */
    override fun onRequestFailed() {
        Toast.makeText(this, getString(R.string.error_map_fetch), Toast.LENGTH_LONG).show()
        binding.frameLayout.visibility = View.GONE
        searchItem.isEnabled = true
        searchItem.icon?.alpha = 255
        binding.closeImage.alpha = 1f
    }




    /**
     * Briefly reveals every hidden marker (alpha 0, the unstarred booths) by playing
     * R.anim.animation. Each marker becomes visible when its animation starts and is hidden again
     * when it ends, unless it became the highlighted marker in the meantime. The loop index
     * reaches childCount, where getChildAt returns null and the null check skips it.
     */
    override fun onEmptyTap() {
        for (a in 0..binding.bottomLayout.childCount) {
            if (binding.bottomLayout.getChildAt(a) != null) {
                if (binding.bottomLayout.getChildAt(a).alpha == 0f) {
                    val myAnimation = AnimationUtils.loadAnimation(this@SelteToActivity, R.anim.animation)

                    myAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            if (!highLightedBooth.equals(binding.bottomLayout.getChildAt(a)))
                                binding.bottomLayout.getChildAt(a)?.alpha = 0f
                        }
                        override fun onAnimationStart(animation: Animation) {
                            binding.bottomLayout.getChildAt(a)?.alpha = 1f
                        }
                    })

                    binding.bottomLayout.getChildAt(a).startAnimation(myAnimation)
                }
            }
        }
    }

    /**
     * Adds a 300-pixel square marker for each booth in presenter.mapData, centered on its scaled
     * point. Example: with mapImage.left 0, row 100 and scaleX 2, x = 0 + 200 - 150 = 50, so the
     * marker's center is at 200. Row maps to x and column to y. Markers whose boothId tag is
     * already present are skipped, which keeps repeated refreshes from duplicating them.
     */
    override fun onRefresh() {

        val mapData = presenter?.mapData
        mapData?.booths?.forEachIndexed { index, booth ->
            presenter?.mapData!!
            val width = 300F
            val image = ImageView(this)
            image.tag = booth.boothId
            image.layoutParams = RelativeLayout.LayoutParams(floor(width).toInt(), floor(width).toInt())
            image.x = binding.mapImage.left + (booth.row*scaleX) - (width/2)
            image.y = binding.mapImage.top + (booth.column*scaleY) - (width/2)
            if(binding.touchableLayout.findViewWithTag<ImageView>(booth.boothId) == null){
                // The first booth becomes the starting highlight. This gives the distance
                // comparison below a reference and initializes the lateinit fields.
                if(index == 0){
                    highLightedBooth = image
                    highLightedBoothTag = booth
                    if(highLightedBoothTag.active) highLightedBooth.setImageResource(R.drawable.ic_booth_starred_on)
                    else highLightedBooth.setImageResource(R.drawable.ic_booth_selected_on)
                    ViewCompat.setElevation(image, 3F)
                }
                else{
                    image.layoutParams = RelativeLayout.LayoutParams(floor(width).toInt(), floor(width).toInt())
                    ViewCompat.setElevation(image, 0F)
                    if(booth.active){
                        image.setImageResource(R.drawable.ic_booth_starred_off)
                    }
                    else{
                        image.setImageResource(R.drawable.ic_booth_selected_off)
                        image.alpha = 0f
                    }
                }

                // Manhattan distance from the touchableLayout pivot. With no query, a booth closer
                // than the current highlight takes it over, so the booth nearest the pivot ends up
                // selected; a booth matching currentQuery is selected regardless.
                val centroidDistance = Math.abs(binding.touchableLayout.pivotX - image.x) + Math.abs(binding.touchableLayout.pivotY - image.y)
                val highlightedDistance = Math.abs(binding.touchableLayout.pivotX - highLightedBooth.x) + Math.abs(binding.touchableLayout.pivotY - highLightedBooth.y)

                if(booth.boothId==currentQuery) highlightBooth(image, booth)
                else if((centroidDistance < highlightedDistance) && currentQuery.isEmpty()) highlightBooth(image, booth)
                image.setOnClickListener(DelegatingClickListener(this, booth, image, 3))
                binding.bottomLayout.addView(image)
            }
        }

        // Sets each marker's scale to 1 / touchableLayout.scale, which offsets that scale so
        // markers stay the same size on screen.
        for(e in 0..binding.bottomLayout.childCount) {
            binding.bottomLayout.getChildAt(e)?.scaleX = 1/binding.touchableLayout.scale
            binding.bottomLayout.getChildAt(e)?.scaleY = 1/binding.touchableLayout.scale
        }
        // Skipped when there were no booths, because the highlight was never set.
        if(this::highLightedBooth.isInitialized) showBoothDetails(highLightedBoothTag)
        binding.frameLayout.visibility = View.GONE
        searchItem.isEnabled = true
        searchItem.icon?.alpha = 255
        binding.closeImage.alpha = 1f

        // An empty map hides the card. Otherwise the card is shown unless search is open, where
        // the list takes its place.
        if(presenter?.mapData?.booths?.size == 0) binding.infoCard.visibility = View.GONE
        else if(!searchActive) binding.infoCard.visibility = View.VISIBLE

    }

    /**
     * Stores the full list, then applies whatever text is already in the search view so an open
     * search stays filtered.
     */
    override fun showBoothList(searchDays: ArrayList<BoothDay>) {
        this.searchDays = searchDays

        val employerEntryList = ArrayList<EmployerEntry>()

        for(day in searchDays){
            if(day.booths.size > 0){
                employerEntryList.add(
                    SeltetoEmployerSearchListAdapter.EmployerEntry(
                        true, day.dayLabel, "", "", "", "", false, "", day.locationLabel))
                for(boothEntry in day.booths){
                    var boothLabel = boothEntry.boothLabel
                    if(!boothLabel.equals(getString(R.string.label_table), ignoreCase = true) && !boothLabel.equals(getString(R.string.label_booth), ignoreCase = true)){
                        boothLabel = "${getString(R.string.label_booth)} $boothLabel"
                    }

                    employerEntryList.add(
                        SeltetoEmployerSearchListAdapter.EmployerEntry(
                            false, boothEntry.label, boothEntry.employerId, boothEntry.tagId,
                            boothLabel, boothEntry.mapLabel, boothEntry.featured, boothEntry.topTenId, ""))
                }
            }
        }
        val searchView = searchItem.actionView as SearchView
        filterBooths(searchView.query.toString())
    }

    /**
     * Keeps booths whose label contains the query, ignoring case, and drops days left empty; an
     * empty query uses the full list. The result is flattened into one header entry per day (first
     * argument true, day and location labels) followed by its booths. Labels other than
     * label_table or label_booth are prefixed, so "12" becomes "<label_booth> 12".
     */
    private fun filterBooths(filterQuery: String?){

        var searchDays: ArrayList<BoothDay> = ArrayList()

        // The !! means a null query throws.
        if(filterQuery!!.isNotEmpty()){
            (this.searchDays).forEach { day ->

                var dayList = ArrayList<BoothEntry>()
                day.booths.forEach { boothEntry ->

                    if(boothEntry.label.contains(filterQuery, ignoreCase = true)){
                        dayList.add(boothEntry)
                    }
                }

                if(dayList.size > 0){
                    searchDays.add(BoothDay(
                        day.dayId, day.dayLabel, day.locationLabel, dayList))
                }
            }
        }
        else searchDays = this.searchDays

        val employerEntryList = ArrayList<EmployerEntry>()
        var matchCount = 0
        for(day in searchDays){
            if(day.booths.size > 0){
                employerEntryList.add(SeltetoEmployerSearchListAdapter.EmployerEntry(
                    true, day.dayLabel, "", "", "",
                    "", false, "", day.locationLabel))
                for(boothEntry in day.booths){
                    var boothLabel = boothEntry.boothLabel
                    if(!boothLabel.equals(getString(R.string.label_table), ignoreCase = true) && !boothLabel.equals(getString(R.string.label_booth), ignoreCase = true))
                        boothLabel = "${getString(R.string.label_booth)} $boothLabel"
                    // Counts only booth rows, not day headers.
                    matchCount++
                    employerEntryList.add(
                        SeltetoEmployerSearchListAdapter.EmployerEntry(
                            false, boothEntry.label, boothEntry.employerId,
                            boothEntry.tagId, boothLabel, boothEntry.mapLabel,
                            boothEntry.featured, boothEntry.topTenId, ""))
                }
            }
        }
        boothAdapter.items = employerEntryList
        boothAdapter.notifyDataSetChanged()
        // The no-results view appears only for a non-empty query with zero matches; an empty query
        // with no data leaves it as it was.
        if(matchCount == 0){
            if(filterQuery.isNotEmpty())
                binding.searchLayout.visibility = View.VISIBLE
        }
        else binding.searchLayout.visibility = View.GONE
    }

    /**
     * On RESULT_OK, reads the chosen day and map, falling back to defaultIndex. It assumes data is
     * non-null in that case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(Activity.RESULT_OK == resultCode) {
            selectedDayIndex = data!!.getIntExtra("args_day_index", defaultIndex)
            selectedMapIndex = data.getIntExtra("args_map_index", defaultIndex)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the loading frame before leaving and plays the exit animation pair.
     */
    override fun onBackPressed() {
        binding.frameLayout.visibility = View.GONE
        super.onBackPressed()
        overridePendingTransition(R.anim.down_up, R.anim.push_down)
    }

    /**
     * Parses each "event_days" JSON string into a SessionSlot and totals their maps. Example: two
     * days with one map each gives 2, which enables detailLayout clicks and shows closeImage; a
     * total of 1 or 0 hides closeImage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        supportActionBar?.title = ""

        val mapList = arguments.getStringArrayList("event_days")

        mapList?.forEach {
            val boothDay = JsonMapper().fromJson(SessionSlot::class.java, it)
            eventDays.add(boothDay)
            totalBoothCount += boothDay.booths.size
        }

        if (totalBoothCount > 1) {
            binding.detailLayout.setOnClickListener(ActivityClickListener(this, 8))
            binding.closeImage.visibility = View.VISIBLE
        } else binding.closeImage.visibility = View.GONE

        binding.exhibitorList.adapter = boothAdapter
        binding.exhibitorList.layoutManager = LinearLayoutManager(this)
        binding.exhibitorList.addItemDecoration(
            SeltetoListDividerDecoration(
                binding.exhibitorList.context
            )
        )
    }

    /**
     * Search starts disabled and dimmed (icon alpha 130, closeImage 0.5) and stays that way until
     * onRefresh or onRequestFailed restores alpha 255 and 1.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_home, menu)

        (menu.findItem(R.id.action_search)).also { searchItem = it }.let {
            it.isEnabled = false
            it.icon?.alpha = 130
        }
        binding.closeImage.alpha = 0.5f

        (menu.findItem(R.id.action_search).actionView as SearchView).also { searchView ->
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{

                // Returning false leaves submit to SearchView; filtering happens on every text
                // change instead.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(p0: String?): Boolean {
                    filterBooths(p0)
                    return true
                }
            })
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener{
                // Opening search swaps infoCard for the filtered list.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    val query = searchView.query.toString()
                    searchActive = true
                    binding.exhibitorList.visibility = View.VISIBLE
                    filterBooths(query)
                    binding.infoCard.visibility = View.GONE
                    return true
                }

                // Closing search removes all markers, shows the loading frame, dims search again
                // and asks the presenter to reload the selected day's map with the event_id
                // argument. Markers come back in onRefresh.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchActive = false
                    binding.exhibitorList.visibility = View.GONE
                    binding.searchLayout.visibility = View.GONE
                    binding.infoCard.visibility = View.VISIBLE
                    binding.bottomLayout.removeAllViewsInLayout()
                    binding.frameLayout.visibility = View.VISIBLE
                    searchItem.isEnabled = false
                    searchItem.icon?.alpha = 130
                    binding.closeImage.alpha = 0.5f
                    presenter?.let {
                        val sessionId = eventDays[selectedDayIndex].slotId
                        val mapId = eventDays[selectedDayIndex].booths[selectedMapIndex].mapId
                        it.loadSelteTo(sessionId, mapId, this@SelteToActivity.arguments.getString("event_id", ""))
                    }
                    return true
                }

            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Maps the toolbar's up arrow to the back behaviour, including its animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every return to the screen. It shows the loading frame, clears markers so onRefresh
     * can re-add them, sets the header texts and starts loading the selected map. On the first
     * start the menu does not exist yet, hence the isInitialized check.
     */
    override fun onStart() {
        super.onStart()
        binding.frameLayout.visibility = View.VISIBLE
        if(this::searchItem.isInitialized){
            searchItem.isEnabled = false
            searchItem.icon?.alpha = 130
            binding.closeImage.alpha = 0.5f
        }
        binding.bottomLayout.removeAllViewsInLayout()

        if (!searchActive) {
            binding.infoCard.visibility = View.VISIBLE
            binding.exhibitorList.visibility = View.GONE
            binding.searchLayout.visibility = View.GONE
        }
        else binding.infoCard.visibility = View.GONE
        if(!eventDays.isNullOrEmpty()) {

            val title = "${eventDays[selectedDayIndex].getDateRangeText()} - ${eventDays[selectedDayIndex].label}"
            binding.subtitleText.text = title

            val distance = "${eventDays[selectedDayIndex].getDateRangeText()}, ${eventDays[selectedDayIndex].label}"
            binding.distanceText.text = distance

            // A day without maps only sets the title; nothing is loaded and presenter.mapData is
            // left unchanged.
            if (eventDays[selectedDayIndex].booths.isEmpty()) {
                val title = getString(R.string.label_no_map)
                binding.titleText.text = title
            } else {
                // Assumes selectedMapIndex is within this day's booths.
                val booth = eventDays[selectedDayIndex].booths[selectedMapIndex]
                if (booth.label.isEmpty()) {
                    val title = getString(R.string.labal_session_maps)
                    binding.titleText.text = title
                } else binding.titleText.text = booth.label

                loadMapUrl(booth.url)

                // Wires touch handling: touchableLayout gets mapImage as its image bounds, reports
                // empty taps to onEmptyTap, and receives touches from mapLayout.
                binding.touchableLayout.setImageBounds(binding.mapImage)
                binding.touchableLayout.touchListener = this@SelteToActivity
                binding.mapLayout.setOnTouchListener(binding.touchableLayout)
                // The selected map entry becomes the presenter's mapData, whose booths onRefresh
                // turns into markers.
                presenter?.mapData = booth
            }
        } else {
            val title = getString(R.string.error_no_item)
            binding.subtitleText.text = title
            binding.titleText.text = ""
        }
    }

    /**
     * Destroys the WebView held by mapWebView before the activity goes away.
     */
    override fun onDestroy() {
        mapWebView?.destroy()
        mapWebView = null
        super.onDestroy()
    }

    /**
     * Supplies the presenter with the shared EventRepository instance.
     */
    override fun createPresenterFactory(): PresenterFactory<SelteToPresenter> {
        return SelteToPresenter.Factory(EventRepository.getInstance())
    }

    companion object {
        /**
         * Fallback for the day and map index extras in onActivityResult.
         */
        const val defaultIndex = 0
    }


}
