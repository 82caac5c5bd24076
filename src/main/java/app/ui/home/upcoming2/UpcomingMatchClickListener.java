/*
 * Handles a tap on an upcoming match row. It reads the tapped match from MyApplication's
 * completedMatches, the list the row adapter displays, and stores it as the application's
 * currentMatch. It then opens MyContestActivity with the match id under DATA and the fragment's
 * simple class name under DATA1, using a fade transition.
 */
package app.ui.home.upcoming2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.mycontest.MyContestActivity;
import com.mycrick11.R;

import app.datepicker.ItemClickSupport;
import app.ui.base.BaseApplication;

public class UpcomingMatchClickListener implements ItemClickSupport.OnItemClickListener
 {
      public final UpcomingMatchesFragment fragment;

     public UpcomingMatchClickListener(UpcomingMatchesFragment fragment)
     {
          this.fragment=fragment;
     }

     @Override
    public void onItemClick(RecyclerView parent, int position, View view)
    {

        try
        {
            // Position indexes the same shared list the adapter binds, so a stale position can
            // throw here. Any exception is caught and logged below instead of escaping the click
            // callback.
            MatchModel l= MyApplication.getInstance().completedMatches.get(position);

            if (l != null)
            {

                ((MyApplication) BaseApplication.instance).currentMatch =l;

                Bundle bundle=new Bundle();

                bundle.putString("DATA", l.getMatch_id());
                bundle.putString("DATA1", fragment.getClass().getSimpleName());

                Intent intent;
                if(!fragment.isActivityFinishing())
                {
                    intent = new Intent(fragment.getActivity(), MyContestActivity.class);
                    intent.putExtras(bundle);


                    // The finishing state is checked again right before the activity is started.
                    if(!fragment.isActivityFinishing()) {
                        fragment.startActivity(intent);

                        // The transition override is skipped when getActivity() returns null.
                        if(fragment.getActivity()!=null) {
                            fragment.getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                        }
                    }


                }


            }

        } catch (Exception ex) {
            Log.e("UpcomingMatchClick", "Failed to open contests for position " + position, ex);
        }





    }
 }
