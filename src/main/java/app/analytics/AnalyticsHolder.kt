package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.torlator.csmandroid.CSMApplication

/**
 * Hands out the app's Firebase Analytics instance, under each name the code asks for it.
 */
object AnalyticsHolder {
    @JvmStatic
    val analytics: FirebaseAnalytics
        @JvmName("analytics") get() = FirebaseAnalytics.getInstance(CSMApplication.appContext)

    @JvmStatic
    fun get(): FirebaseAnalytics = analytics

    @JvmStatic
    fun getInstance(): FirebaseAnalytics = analytics

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = analytics

    @JvmStatic
    fun tracker(): FirebaseAnalytics = analytics
}

/** The ktx accessor `Firebase.analytics`, served by the holder (it needs no FirebaseApp). */
val Firebase.analytics: FirebaseAnalytics
    get() = AnalyticsHolder.analytics
