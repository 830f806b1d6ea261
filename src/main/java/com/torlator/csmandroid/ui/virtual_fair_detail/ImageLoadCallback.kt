/*
 * Shows a Base64-encoded image string from an API response in the given ImageView as a
 * circle-cropped picture loaded through Glide. The view is hidden when the call fails or the
 * string is empty.
 */
package com.torlator.csmandroid.ui.virtual_fair_detail

import app.account.UserProfile
import app.api.ApiClient
import app.api.ImageUtils
import app.callback.ApiCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import android.util.Base64
import android.view.View
import android.widget.ImageView
import org.json.JSONObject

class ImageLoadCallback(
    profile: UserProfile,
    private val activity: VirtualFairActivity,
    private val imageView: ImageView
) : ApiCallback<String> {

    override fun onError(sympErrorType: ApiClient.ErrorType, response: JSONObject?) {
        imageView.visibility = View.GONE
    }

    override fun onSuccess(data: String) {
        if (data.isNotEmpty()) {
            activity.let {
                // The string is decoded to bytes here, before the Glide request starts, and
                // ImageVisibilityCallback is attached as the request's listener for this image
                // view.
                Glide.with(it).load(Base64.decode(data, Base64.DEFAULT))
                    .listener(
                        ImageVisibilityCallback(
                            this.imageView
                        )
                    )
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView)
            }
        } else {
            imageView.visibility = View.GONE
        }
    }
}
