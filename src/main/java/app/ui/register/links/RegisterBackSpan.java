/*
 * A text span whose tap acts like the back button on the registration screen. It is drawn in the
 * app's link colour without an underline, and the URL given to the constructor is never used.
 */
package app.ui.register.links;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.app.ui.register.RegisterActivity;
import com.mycrick11.R;

public class RegisterBackSpan extends URLSpan
{

    public final RegisterActivity activity;

    public RegisterBackSpan(RegisterActivity activity, String url)
    {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget)
    {
        activity.onBackPressed();
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setColor(activity.getResources().getColor(R.color.color_link));
        ds.setUnderlineText(false);
    }
}
