// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX, not served here): the app's activity base, a FragmentActivity on the framework theme.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
