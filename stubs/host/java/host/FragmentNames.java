// Stand-in for the phone's part (see Phone): names the fragments an activity shows, for `show`.
package host;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

class FragmentNames {

    static String of(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collect(((FragmentActivity) activity).getSupportFragmentManager(), names);
        }
        return String.join(", ", names);
    }

    private static void collect(FragmentManager manager, List<String> names) {
        for (Fragment f : manager.getFragments()) {
            if (f.isAdded() && f.getView() != null && f.getView().isShown()) {
                names.add(f.getClass().getSimpleName());
                collect(f.getChildFragmentManager(), names);
            }
        }
    }
}
