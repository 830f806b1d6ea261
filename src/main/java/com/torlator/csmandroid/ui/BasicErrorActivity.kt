/*
 * Shows an error screen: the activity turns its arguments into an ApiClient value and hands it to
 * the message layout of the binding that BasicErrorActivityInflater builds. The error comes from a
 * JSON string when one is given, otherwise from the factory with a given error type or UNKNOWN.
 * Action listeners are attached only when the intent filter key is present, and the up arrow
 * routes to onBackPressed.
 */
package com.torlator.csmandroid.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ellezo.ui.ClickDispatcher
import com.torlator.csmandroid.R
import app.binding.MessagePanelBinding
import json.JsonMapper
import app.mvp.ViewBindingActivity
import app.ellezo.employerlist.NavClickListener
import app.api.ApiClient

class BasicErrorActivity : ViewBindingActivity<MessagePanelBinding>(BasicErrorActivityInflater.INFLATER) {

    /**
     * Assigned exactly once in onCreate by one of three branches before it reaches the message
     * layout; reading it earlier throws because it is lateinit.
     */
    lateinit var error: ApiClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.title = null
        // mutate() gives this screen its own drawable state, so the black tint is not shared with
        // other users of ic_arrow_left.
        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_left, null)!!.mutate().let {
            it.setColorFilter(ContextCompat.getColor(this, R.color.black_value), PorterDuff.Mode.MULTIPLY)
            supportActionBar!!.setHomeAsUpIndicator(it)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // A serialized error object takes precedence over an error type, and UNKNOWN is the
        // fallback when neither key exists.
        if (arguments.containsKey("error_object")) {
            error = JsonMapper().fromJson(ApiClient::class.java, arguments.getString("error_object"))
        } else if (arguments.containsKey("error_type")) {
            ApiClient.ApiRequestFactory.create(this, arguments.getSerializable("error_type") as ApiClient.ErrorType).let {
                error = it
            }
        } else {
            ApiClient.ApiRequestFactory.create(this, ApiClient.ErrorType.UNKNOWN).let {
                error = it
            }
        }
        binding.messageLayout.setMessageObject(error)

        // Only the key's presence is checked here; its value is never read.
        if (arguments.containsKey("intent_filter_key")) {
            NavClickListener(this, 13).let {
                binding.messageLayout.setPrimaryActionListener(it)
            }
            ClickDispatcher(this, 12).let {
                binding.messageLayout.setSecondaryActionListener(it)
            }
        }
    }

    /**
     * The up arrow is sent to onBackPressed, and the superclass result is still returned for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handle the back in the ActionBar
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val UNSET = 0
    }
}
