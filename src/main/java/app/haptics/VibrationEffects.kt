package app.haptics

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The tick a swiped job row gives: one 50 ms pulse at the default strength. */
object VibrationEffects {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(): VibrationEffect = VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
}
