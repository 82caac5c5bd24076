/*
 * Live-match adapter that HomeFragment creates, passing its context and match list on to
 * LiveMatchAdapter unchanged.
 */
package app.ui.home.fragment;

import android.content.Context;

import app.ui.home.live.LiveMatchAdapter;

import java.util.List;

public class HomeMatchAdapter extends LiveMatchAdapter {

    public HomeMatchAdapter(HomeFragment homeFragment, Context context, List matches) {
        super(context, matches);
    }
}
