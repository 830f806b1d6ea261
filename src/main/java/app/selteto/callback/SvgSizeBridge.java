/*
 * Lets WebView JavaScript report the booth map SVG's height and width, kept unparsed in static
 * application fields; each new report overwrites the last.
 */
package app.selteto.callback;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.torlator.csmandroid.CSMApplication;

public final class SvgSizeBridge
{
	@JavascriptInterface
	public void svgHeight(@NonNull final String height)
	{
		CSMApplication.boothMapSvgHeight = height;
	}

	@JavascriptInterface
	public void svgWidth(@NonNull final String width)
	{
		CSMApplication.boothMapSvgWidth = width;
	}
}
