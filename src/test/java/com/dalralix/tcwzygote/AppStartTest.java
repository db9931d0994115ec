/*
 * Tests the start-up path from ActivityPrepare: the privacy-policy dialog, where new, signed-in
 * and expired users end up, and that start-up goes on with the notes server stopped. reach walks
 * the chain of activities each step starts. shown finds the fragment currently visible. saveUser
 * seeds the local cache so that a launch takes the signed-in path.
 */
package com.dalralix.tcwzygote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.logic.model.data.LocalCache;
import com.dalralix.tcwzygote.logic.model.data.User;
import com.dalralix.tcwzygote.view.ActivityAuth;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.ActivityPrepare;
import com.dalralix.tcwzygote.view.fragment.FragmentMore;
import com.dalralix.tcwzygote.view.fragment.FragmentNoteHistory;
import com.dalralix.tcwzygote.view.fragment.FragmentPhoneLogin;
import com.dalralix.tcwzygote.view.fragment.FragmentRecord;
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel;
import com.tamsiree.rxui.view.tablayout.TTabLayout;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Activity launch() throws Exception {
        // The activity is also made visible, so the policy dialog it opens can show.
        return Robolectric.buildActivity(ActivityPrepare.class).setup().visible().get();
    }

    private static Fragment shown(FragmentActivity activity) {
        // Returns the first visible fragment in the support manager's order, or null when none is
        // visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    static Activity reach(Activity start, Class<?> type) throws Exception {
        Activity activity = start;
        // When Servers.next yields a started activity the walk moves on to it; otherwise it sleeps
        // 10 ms. With nothing new starting, it gives up after 500 tries, about five seconds.
        for (int i = 0; i < 500 && !type.isInstance(activity); i++) {
            Activity started = Servers.next(activity);
            if (started != null) activity = started;
            else Thread.sleep(10);
        }
        // The failure message names the activity the walk stopped on.
        assertTrue("ended on " + activity, type.isInstance(activity));
        Servers.until(() -> true);
        return activity;
    }

    @Test
    public void agreeingSavesTheChoiceAndGoesOnToLogin() throws Exception {
        Servers.notes();
        Activity prepare = launch();
        // The dialog appears asynchronously after launch, so the test polls for it.
        Servers.until(() -> Servers.dialog() != null);
        RxDialogSureCancel dialog = (RxDialogSureCancel) Servers.dialog();
        assertEquals("同意", dialog.getSureView().getText().toString());
        dialog.getSureView().performClick();
        // Agreeing is stored at once on click, before any navigation happens.
        assertTrue(Repository.INSTANCE.getLocalCache().getAgreePolicy());
        // With no user saved, the flow passes through ActivityMain and then goes on to
        // ActivityAuth showing FragmentPhoneLogin.
        Activity auth = reach(reach(prepare, ActivityMain.class), ActivityAuth.class);
        Servers.until(() -> shown((FragmentActivity) auth) instanceof FragmentPhoneLogin);

        // The second launch reads the saved agreement, so it reaches ActivityMain with no dialog
        // shown.
        Activity again = launch();
        reach(again, ActivityMain.class);
        assertNull(Servers.dialog());
    }

    @Test
    public void decliningShowsTheReminderWhoseButtonBringsTheDialogBack() throws Exception {
        Servers.notes();
        launch();
        Servers.until(() -> Servers.dialog() != null);
        RxDialogSureCancel dialog = (RxDialogSureCancel) Servers.dialog();
        // Declining keeps the same dialog open but turns it into a reminder: new message, cancel
        // hidden, nothing saved.
        dialog.getCancelView().performClick();
        assertTrue(dialog.isShowing());
        assertEquals("您需要同意《隐私政策》才能继续使用此应用。", dialog.getContentView().getText().toString());
        assertEquals(View.GONE, dialog.getCancelView().getVisibility());
        assertFalse(Repository.INSTANCE.getLocalCache().getAgreePolicy());

        // Pressing the reminder's button restores the original dialog, label and cancel button
        // included, and still saves no agreement.
        dialog.getSureView().performClick();
        assertEquals("同意", dialog.getSureView().getText().toString());
        assertEquals(View.VISIBLE, dialog.getCancelView().getVisibility());
        assertTrue(dialog.getContentView().getText().toString().contains("《隐私政策》"));
        assertFalse(Repository.INSTANCE.getLocalCache().getAgreePolicy());
    }

    @Test
    public void withTheServerDownTheStartStillGoesOn() throws Exception {
        Servers.stopNotes();
        // The finally block restarts the server even if reach fails, so later tests have it back.
        try {
            reach(launch(), ActivityMain.class);
        } finally {
            Servers.notes();
        }
    }

    /**
     * The token expiry is set relative to now: a positive argument gives a valid token, a negative
     * one an expired token.
     */
    static void saveUser(long expiresInMs) {
        User user = new User(null);
        user.setId("1");
        user.setPhone("13800000000");
        user.setToken("t");
        user.setTokenExpireTime(new Date(System.currentTimeMillis() + expiresInMs));
        LocalCache cache = Repository.INSTANCE.getLocalCache();
        // The policy is marked as agreed too, so a launch skips the dialog.
        cache.setAgreePolicy(true);
        cache.setUser(user);
        Repository.INSTANCE.saveLocalCache(cache);
    }

    @Test
    public void aSignedInUserGetsTheTabsAndTabsSwitch() throws Exception {
        Servers.notes();
        // 3,600,000 ms keeps the token valid for an hour.
        saveUser(3_600_000);
        ActivityMain main = (ActivityMain) reach(launch(), ActivityMain.class);
        assertTrue(shown(main) instanceof FragmentRecord);
        ViewGroup tabs = (TTabLayout) main.findViewById(R.id.ttablayout);
        // Three tabs: index 1 opens the note history and index 2 the "more" page.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        Servers.until(() -> shown(main) instanceof FragmentNoteHistory);
        tabs.getChildAt(2).performClick();
        Servers.until(() -> shown(main) instanceof FragmentMore);
    }

    @Test
    public void anExpiredTokenGoesToLogin() throws Exception {
        Servers.notes();
        // A token that expired one second ago sends the user from ActivityMain on to ActivityAuth.
        saveUser(-1000);
        reach(reach(launch(), ActivityMain.class), ActivityAuth.class);
    }
}
