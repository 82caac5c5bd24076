package com.app.ui.main.soccer.myteam.createteam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import app.test.AppTest;

/** The steps the team tests share: signing in through the screens and reaching a match's My Teams tab. */
public abstract class TeamTestBase extends AppTest {

    /** Runs the user's commands in order and answers the screen after the last. */
    protected String run(String... lines) throws Exception {
        for (String line : lines) {
            device.run(line);
        }
        return device.screen();
    }

    /** The text of the last toast shown (the app's toasts show their message in a custom view). */
    protected String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if ((text == null || text.isEmpty()) && toast != null && toast.getView() != null) {
            text = textOf(toast.getView()).trim();
        }
        return text;
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Signs in as the seeded user and closes the quotation of the day on the dashboard. */
    protected void startSignedIn() throws Exception {
        signIn();
        run("wait");
        if (device.screen().contains("iv_close")) {
            run("tap iv_close");
        }
    }

    /** From the dashboard: the game's fixture showing teamName, then its My Teams tab. */
    protected String openMyTeams(String game, String teamName) throws Exception {
        if (!game.equals("Cricket")) {
            run("tap \"" + game + "\"", "wait");
        }
        return run("tap \"" + teamName + "\"", "wait", "tap \"My Teams\"", "wait");
    }

    /** Taps each player (by name) on the tab shown. */
    protected void pick(String... names) throws Exception {
        for (String name : names) {
            run("tap \"" + name + "\"");
        }
    }
}
