package app.api;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import app.json.AppSettings;

public final class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Removes the inherited underline and recolors the text with the primary color.
        ds.setColor(AppSettings.primaryColor);
    }
}
