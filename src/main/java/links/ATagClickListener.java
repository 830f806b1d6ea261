package links;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torlator.csmandroid.ui.WebviewActivity;
import com.torlator.sympcore.htmltextview.HtmlTextView;

/**
 * Opens a link tapped in HTML text in the app's web page screen, titled with the link's text.
 */
public final class ATagClickListener implements HtmlTextView.OnClickATagListener {
    @Override
    public boolean onClick(View widget, String spannedText, String href) {
        if (href == null || href.length() == 0) {
            return false;
        }
        Context context = widget.getContext();
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("arg_title", spannedText);
        intent.putExtra("arg_init_url", href);
        context.startActivity(intent);
        return true;
    }
}
