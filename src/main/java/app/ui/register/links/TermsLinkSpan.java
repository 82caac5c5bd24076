/*
 * Opens the terms and conditions in the registration activity's web dialog when its text is
 * tapped, ignoring the span's own URL, and draws the text in the app's link colour without an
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

public class TermsLinkSpan extends URLSpan
{

    public final RegisterActivity activity;

    public TermsLinkSpan(RegisterActivity activity, String url)
    {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget)
    {
        // Same bundle keys as the privacy span: "DATA1" is the dialog title and "DATA" the page
        // address.
        Bundle args = StringUtils.bundleOf("DATA1", "T&Cs");
        args.putString("DATA", WebServices.GetTnc());

        activity.showWebDialog(args);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setColor(activity.getResources().getColor(R.color.color_link));
        ds.setUnderlineText(false);
    }
}
