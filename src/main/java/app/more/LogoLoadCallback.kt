/*
 * Receives the result of a user-image request and shows it as a circle-cropped avatar in the
 * fragment's header. It hides the avatar view when the request fails, the URL is empty, or loading
 * cannot start.
 */
package app.more

import android.app.Activity
import android.view.View
import app.account.UserProfile
import app.api.ApiClient
import app.api.ImageUtils
import app.callback.ApiCallback
import com.bumptech.glide.Glide
import org.json.JSONObject

class LogoLoadCallback(userModel: UserProfile?, private val fragment: MoreFragment) : ApiCallback<Any> {

    override fun onError(sympErrorType: ApiClient.ErrorType, jsonObject: JSONObject?) {
        fragment.binding.avatarImage.visibility = View.GONE
    }

    override fun onSuccess(data: Any?) {
        // The success payload must be a String. Any other type makes this cast throw, and the cast
        // sits outside the try block.
        val photoURL = data as String
        if (photoURL.isNotEmpty()) {
            try {
                val activity = fragment.requireContext() as Activity
                // Glide is not started for a destroyed or finishing activity. In that case the
                // avatar keeps whatever visibility it already had.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val context  = fragment.requireContext()
                    // get the avatar
                    Glide.with(context)
                        .load(
                            ImageUtils.buildImageRequest(
                                photoURL
                            )
                        ).listener(
                            ImageLoadListener(
                                fragment
                            )
                        ).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(
                            fragment.binding.avatarImage
                        )
                }
            } catch (e: Exception) {
                fragment.binding.avatarImage.visibility = View.GONE
            }
        } else {
            fragment.binding.avatarImage.visibility = View.GONE
        }
    }

}
