/*
 * A composite text field inflates its layout into itself and listens to focus changes on its own
 * inner edit text. Gaining focus gives a primary-colour border and hides the error row. Losing
 * focus gives a red border if the error is still showing, or the default border otherwise.
 * setError shows the message and turns the border red.
 */
package com.torlator.sympcore.ui.widgets

import androidx.core.content.ContextCompat
import app.json.AppSettings
import com.torlator.csmandroid.R
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class SCBoxedEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    View.OnFocusChangeListener {

    // Variable declaration
    var errorLayout: ViewGroup? = null
    var tvErrorMessage: TextView? = null
    var etValue: SCEditText? = null

    /**
     * All three fields are filled and the listener is attached here, so every later !! depends on
     * the layout containing these IDs.
     */
    init { // Init block
        inflate(context, R.layout.sc_boxed_edit_text, this)
        errorLayout = findViewById(R.id.llErrorLayout)
        tvErrorMessage = findViewById(R.id.tvErrorMessage)
        etValue = findViewById(R.id.etValue)
        etValue!!.onFocusChangeListener = this
    }

    fun getText(): String = etValue!!.text.toString()

    fun setHint(hint: String) {
        etValue!!.setHint(hint)
    }

    /**
     * The resource is resolved through this view's context.
     */
    fun setHint(stringRes: Int) {
        setHint(context.getString(stringRes))
    }

    fun setText(text: String) {
        etValue!!.setText(text)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        setFocus(hasFocus)
    }

    fun setError(error: String) {
        tvErrorMessage!!.text = error
        errorLayout!!.visibility = View.VISIBLE
        ((etValue!!.background as GradientDrawable).mutate() as GradientDrawable).setStroke(2, ContextCompat.getColor(context, R.color.scsRed))
    }

    fun setFocus(hasFocus: Boolean) {
        // mutate() gives this view its own drawable state, so changing the stroke does not change
        // other views sharing the same background. The cast fails if the background is not a
        // GradientDrawable.
        val background: GradientDrawable = (etValue!!.background as GradientDrawable).mutate() as GradientDrawable
        if (hasFocus) {
            background.setStroke(2, AppSettings.primaryColor)
            errorLayout!!.visibility = View.GONE
        } else {
            // Gaining focus hides the error, so after one focus and blur the border returns to the
            // default colour unless setError is called again.
            if (errorLayout!!.visibility == View.VISIBLE) {
                background.setStroke(2, ContextCompat.getColor(context, R.color.scsRed))
            } else {
                background.setStroke(2, ContextCompat.getColor(context, R.color.scsBoxEditTextDefaultBorder))
            }
        }
    }
}
