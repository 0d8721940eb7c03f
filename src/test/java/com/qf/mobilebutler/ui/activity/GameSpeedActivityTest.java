/*
 * Robolectric test of the game list: a game picked in the add dialog is saved and listed, a new
 * screen reads it back, and its start button launches the game's activity. Once the package and
 * its launcher entry are removed, the button only shows a toast.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSpeedActivityTest {

    @Test
    public void chosenGamesAreSavedAndStarted() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A second installed package gives the dialog a row that is not picked.
        TestApps.install("com.demo.other", 10001);
        TestApps.install("com.demo.game", 10002);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.demo.game";
        launcher.activityInfo.name = "com.demo.game.Main";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.demo.game");
        // The launcher entry is registered for this exact intent, so starting the game resolves to
        // com.demo.game.Main.
        pm.addResolveInfoForIntent(launch, launcher);

        GameSpeedActivity activity = Robolectric.buildActivity(GameSpeedActivity.class).setup().get();
        RecyclerView games = activity.findViewById(R.id.recycle);
        assertEquals(0, games.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_jia).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picks the game's row in the dialog; the list gets the game only after tv_sure confirms.
        TestApps.row(dialog.findViewById(R.id.recycle), R.id.item_choose_game_tv, "com.demo.game").performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(1, games.getAdapter().getItemCount());

        // A new screen reads the saved game back; its button starts the game.
        activity = Robolectric.buildActivity(GameSpeedActivity.class).setup().get();
        games = activity.findViewById(R.id.recycle);
        assertEquals("com.demo.game", TestApps.text(TestApps.row(games, 0), R.id.item_game_speed_name));
        TestApps.row(games, 0).findViewById(R.id.item_game_speed_start).performClick();
        assertEquals("com.demo.game.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once the game is gone, the button only toasts.
        pm.removeResolveInfosForIntent(launch, "com.demo.game");
        // With both the launcher entry and the package gone, tapping start opens nothing.
        pm.removePackage("com.demo.game");
        TestApps.row(games, 0).findViewById(R.id.item_game_speed_start).performClick();
        assertEquals("未安装", ShadowToast.getTextOfLatestToast());
    }
}
