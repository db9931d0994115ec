/*
 * Covers the update offer and the guide screen on a signed-in main screen. The update tests read
 * the offer's message, version and package URL from the shared notes server's configMap. They
 * change those values in place and restore each one in a finally block, because the server
 * outlives the test. The guide test drives the stepper, then checks the pager after the fragment
 * is removed and shown again.
 */
package com.dalralix.tcwzygote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalralix.App;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.fragment.FragmentStepsToGuide;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import notesserver.NotesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndGuideTest {

    static ActivityMain signedIn() throws Exception {
        // Stores a user through AppStartTest.saveUser before the main screen is built, and binds
        // the sync service as a device would.
        AppStartTest.saveUser(3_600_000);
        Servers.bindServices();
        return Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
    }

    static JsonObject configMap(NotesServer server) {
        return server.config.getAsJsonObject("configMap");
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        installsTheUpdate(Servers.notes());
    }

    @Test
    public void anUpdateSentWithoutItsLengthIsInstalledToo() throws Exception {
        NotesServer server = Servers.notes();
        String url = configMap(server).get("appUpdate_apkUrl").getAsString();
        // A second server on port 8089 serves the same package file.
        HttpServer unsized = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        unsized.createContext("/", exchange -> {
            // A length of 0 makes the JDK server send the body chunked, so the response carries no
            // Content-Length.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(Files.readAllBytes(Path.of("stubs/server/files/notes-update.apk")));
            }
        });
        unsized.start();
        // Points the offer at port 8089 by swapping the port in the configured URL; for example,
        // host:8088/x becomes host:8089/x.
        configMap(server).addProperty("appUpdate_apkUrl", url.replace(":8088/", ":8089/"));
        try {
            installsTheUpdate(server);
        } finally {
            configMap(server).addProperty("appUpdate_apkUrl", url);
            unsized.stop(0);
        }
    }

    static void installsTheUpdate(NotesServer server) throws Exception {
        ActivityMain main = signedIn();
        // The offer appears on its own after start, and its message must equal the configured
        // appUpdate_msg.
        Servers.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(configMap(server).get("appUpdate_msg").getAsString(), Shadows.shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // Polls for up to 500 rounds, each a frame plus a 10 ms sleep, looking for a started
        // ACTION_VIEW intent; any other started activity is skipped.
        for (int i = 0; i < 500 && install == null; i++) {
            Servers.frame();
            Thread.sleep(10);
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) install = started;
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The installer intent must point at com.dalralix.tcwzygote.apk in the app's external
        // Downloads folder.
        assertEquals(new File(App.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.dalralix.tcwzygote.apk"), apk);
        assertTrue(Files.readString(apk.toPath()).startsWith("update package"));
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        NotesServer server = Servers.notes();
        String newer = configMap(server).get("appUpdate_appVersion").getAsString();
        // With the offered version set to 1.0.0, no alert dialog may exist once the start-up work
        // has settled.
        configMap(server).addProperty("appUpdate_appVersion", "1.0.0");
        try {
            signedIn();
            Servers.settle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            configMap(server).addProperty("appUpdate_appVersion", newer);
        }
    }

    @Test
    public void theGuidePagerFollowsTheStepsTapped() throws Exception {
        Servers.notes();
        ActivityMain main = signedIn();
        Servers.settle();
        main.changeFragment(null, "FragmentStepsToGuide");
        FragmentStepsToGuide guide = main.getFragmentStepsToGuide();
        Servers.until(() -> guide.isVisible());
        ViewPager pager = guide.requireView().findViewById(R.id.pager);
        ViewGroup steps = guide.requireView().findViewById(R.id.stepper_indicator);
        // The stepper shows three steps; tapping index 2 and then index 1 must move the pager to
        // those items.
        assertEquals(3, steps.getChildCount());
        steps.getChildAt(2).performClick();
        Servers.until(() -> pager.getCurrentItem() == 2);
        steps.getChildAt(1).performClick();
        Servers.until(() -> pager.getCurrentItem() == 1);

        // Switching away must remove the same guide instance, and once it is shown again its pager
        // must fill with pages anew.
        main.changeFragment(null, "FragmentPersonalInfo");
        Servers.until(() -> !guide.isAdded());
        main.changeFragment(null, "FragmentStepsToGuide");
        Servers.until(() -> guide.isVisible());
        ViewPager again = guide.requireView().findViewById(R.id.pager);
        Servers.until(() -> again.getChildCount() > 0);
    }
}
