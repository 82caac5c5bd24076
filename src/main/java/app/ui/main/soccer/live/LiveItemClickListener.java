/*
 * When a row is tapped, it reads the match at that position from the shared featuredMatches list
 * and stores it as the application's currentMatch. It then opens MyContestActivity with the match
 * id under "DATA" and the fragment's simple class name under "DATA1", using a fade transition. Any
 * exception, such as an IndexOutOfBoundsException for a position past the list's end, is caught
 * and ignored, so the tap does nothing.
 */
package app.ui.main.soccer.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.base.BaseApplication;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.mycontest.MyContestActivity;
import com.mycrick11.R;

public class LiveItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final LiveFragment fragment;

    public LiveItemClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        try{
            final MatchModel member= MyApplication.getInstance().featuredMatches.get(position);
            if (member!=null){
                ((MyApplication) BaseApplication.instance).currentMatch = member;
                Bundle bundle5 = new Bundle();
                bundle5.putString("DATA", member.getMatch_id());
                bundle5.putString("DATA1",fragment.getClass().getSimpleName());
                Intent intent3=new Intent(fragment.getActivity(), MyContestActivity.class);
                intent3.putExtras(bundle5);
                fragment.startActivity(intent3);

                // The transition is set only while the host activity is still active.
                if (!fragment.isActivityFinishing()) {
                    fragment.getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                }
            }
        }catch (Exception e){
        }
    }
}
