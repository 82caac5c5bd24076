package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.mycrick11.R;

/**
 * A title and a message that the screen updates while it shows (e.g. the progress of the app
 * update's download).
 */
public class InfoDialog extends Dialog {

    /** What the dialog belongs to. */
    public interface Listener {
    }

    public final String title;
    public final Listener listener;
    public String message = "";
    public TextView messageText;

    public InfoDialog(Context context, String title, Listener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_info);
        // back closes it; the download goes on
        setCancelable(true);
        ((TextView) findViewById(R.id.tv_info_title)).setText(title);
        messageText = findViewById(R.id.tv_info_message);
        messageText.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageText != null) {
            messageText.setText(message);
        }
    }
}
