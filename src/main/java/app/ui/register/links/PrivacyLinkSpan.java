/*
 * A clickable text span that opens the privacy policy in the registration activity's web dialog
 * instead of following its own URL. It draws its text in the theme's link colour with an
 * underline.
 */
package app.ui.register.links;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.util.StringUtils;

import com.app.ui.register.RegisterActivity;
import com.mycrick11.R;
import com.rest.WebServices;

public class PrivacyLinkSpan extends URLSpan
{

    public final RegisterActivity activity;

    public PrivacyLinkSpan(RegisterActivity activity, String url)
    {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // "DATA1" carries the dialog title and "DATA" the address from WebServices; the URL given
        // to the constructor plays no part in the click.
        Bundle args = StringUtils.bundleOf("DATA1", "Privacy Policy");
        args.putString("DATA", WebServices.GetPrivacyPolicy());
        activity.showWebDialog(args);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setColor(activity.getThemeColor(R.attr.app_link_text_color));
        ds.setUnderlineText(true);
    }
}
