/*
 * Tests the account screens end to end. Each test starts from an SMS login against a local notes
 * server, then drives the "more" tab and the personal-info page through real clicks and dialogs.
 * Background work is awaited by polling with Servers.until. Results are checked in three places:
 * the cached user in Repository.INSTANCE, the account stored by the server, and the texts on
 * screen. Each test uses its own phone number, so server accounts from different tests do not
 * clash. personalInfo reaches its page by way of more.
 */
package com.dalralix.tcwzygote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.App;
import com.dalralix.tcwui.view.TcwDialogLattice;
import com.dalralix.tcwui.view.TcwDialogSelector;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.view.ActivityAuth;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.fragment.FragmentMore;
import com.dalralix.tcwzygote.view.fragment.FragmentPersonalInfo;
import com.tamsiree.rxui.view.dialog.RxDialogChooseImage;
import com.tamsiree.rxui.view.dialog.RxDialogEditSureCancel;
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.nio.file.Files;

import notesserver.NotesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Settles pending work, clicks the tab at index 2, then polls until the fragment returned by
     * getFragmentMore is visible before handing it back.
     */
    static FragmentMore more(ActivityMain main) throws Exception {
        Servers.settle();
        ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(2).performClick();
        FragmentMore more = main.getFragmentMore();
        Servers.until(() -> more.isVisible());
        return more;
    }

    @Test
    public void moreShowsTheLevelAndTheMaskedPhone() throws Exception {
        FragmentMore more = more(LoginTest.smsLogin("13300000001"));
        // The phone 13300000001 is shown with its first three and last five digits kept and the
        // middle three replaced: "133***00001".
        assertTrue(Servers.texts(more.requireView()).contains("133***00001"));
        assertTrue(Servers.texts(more.requireView()).contains("普通用户"));
        assertTrue(Servers.texts(more.requireView()).stream().anyMatch(text -> text.startsWith("VIP有限期至：")));
        assertEquals(View.VISIBLE, more.binding.btnRaiseLevel.getVisibility());
    }

    @Test
    public void changingThePhoneNeedsACodeSentToIt() throws Exception {
        NotesServer server = Servers.notes();
        FragmentMore more = more(LoginTest.smsLogin("13300000002"));
        more.binding.rlUpdatePhone.performClick();
        RxDialogEditSureCancel edit = (RxDialogEditSureCancel) Servers.dialog();
        edit.getEditText().setText("1330");
        edit.getSureView().performClick();
        // A four-digit number is rejected with a format toast; the eleven-digit one on the next
        // attempt goes on to the code dialog.
        assertEquals("Phone format error", ShadowToast.getTextOfLatestToast());
        edit.getEditText().setText("13300000099");
        edit.getSureView().performClick();
        TcwDialogLattice lattice = more.tcwDialogLattice;
        // Waiting for both conditions ensures the code dialog is up and the server has issued a
        // code for the new number, which the test then types in.
        Servers.until(() -> lattice.isShowing() && server.codes.containsKey("13300000099"));
        lattice.ltEdit.setText(server.codes.get("13300000099"));
        lattice.getSureView().performClick();
        // Success is checked three ways in turn: the cached user's phone, the server account under
        // the new number, and the masked number on screen.
        Servers.until(() -> "13300000099".equals(Repository.INSTANCE.getLocalCache().getUser().getPhone()));
        assertNotNull(server.accountByPhone("13300000099"));
        Servers.until(() -> Servers.texts(more.requireView()).contains("133***00099"));
    }

    @Test
    public void deletingTheAccountReturnsToLogin() throws Exception {
        NotesServer server = Servers.notes();
        ActivityMain main = LoginTest.smsLogin("13300000003");
        FragmentMore more = more(main);
        more.binding.rlDelAccount.performClick();
        ((RxDialogSureCancel) Servers.dialog()).getSureView().performClick();
        // Only after confirming does the server drop the account; the test polls until the lookup
        // returns null.
        Servers.until(() -> server.accountByPhone("13300000003") == null);
        // The inner reach returns main at once, since it already is an ActivityMain; the outer one
        // follows started activities until ActivityAuth appears.
        AppStartTest.reach(AppStartTest.reach(main, ActivityMain.class), ActivityAuth.class);
        assertNull(Repository.INSTANCE.getLocalCache().getUser());
    }

    static FragmentPersonalInfo personalInfo(ActivityMain main) throws Exception {
        // Tapping the header row on the "more" page opens personal info; the test then waits until
        // that fragment is visible.
        more(main).binding.rlHeader.performClick();
        FragmentPersonalInfo info = main.getFragmentPersonalInfo();
        Servers.until(() -> info.isVisible());
        return info;
    }

    @Test
    public void genderAndNickNameReachTheServer() throws Exception {
        NotesServer server = Servers.notes();
        FragmentPersonalInfo info = personalInfo(LoginTest.smsLogin("13300000004"));
        info.binding.rlGender.performClick();
        TcwDialogSelector genders = (TcwDialogSelector) Servers.dialog();
        RecyclerView rows = genders.findViewById(com.dalralix.R.id.recycler_view);
        // Tapping row 1 of the gender selector must store gender 1 both locally and on the server,
        // and the screen later shows "Male".
        RecordTest.item(rows, 1).findViewById(com.dalralix.R.id.lyText).performClick();
        Servers.until(() -> Integer.valueOf(1).equals(Repository.INSTANCE.getLocalCache().getUser().getGender()));
        assertEquals(Integer.valueOf(1), server.accountByPhone("13300000004").gender);

        info.binding.rlNickName.performClick();
        RxDialogEditSureCancel edit = (RxDialogEditSureCancel) Servers.dialog();
        edit.getEditText().setText("花生");
        edit.getSureView().performClick();
        Servers.until(() -> "花生".equals(Repository.INSTANCE.getLocalCache().getUser().getNickName()));
        assertEquals("花生", server.accountByPhone("13300000004").nickName);
        // Both texts are awaited in one condition, because the page refreshes asynchronously after
        // the two edits.
        Servers.until(() -> Servers.texts(info.requireView()).contains("花生") && Servers.texts(info.requireView()).contains("Male"));
    }

    @Test
    public void aPickedHeadImageIsCroppedAndUploaded() throws Exception {
        NotesServer server = Servers.notes();
        ActivityMain main = LoginTest.smsLogin("13300000005");
        // Grants storage and camera permissions on the Application's shadow before the image
        // chooser is opened.
        Shadows.shadowOf(App.context instanceof android.app.Application ? (android.app.Application) App.context : null)
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FragmentPersonalInfo info = personalInfo(main);
        info.binding.rlHeadImage.performClick();
        RxDialogChooseImage chooser = (RxDialogChooseImage) Servers.dialog();
        chooser.getFromFileView().performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        // The gallery request is captured, not run; request code 5002 identifies it.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(5002, gallery.requestCode);

        File picked = new File(App.context.getCacheDir(), "picked.jpeg");
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        // Returning the small picked file as a successful gallery result should make the app start
        // a crop request.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // 69 is the request code the test expects for cropping, and the crop's input URI must be
        // the picked file.
        assertEquals(69, crop.requestCode);
        assertEquals(Uri.fromFile(picked), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The test writes the crop output itself, 5 bytes at the output path the app chose, then
        // returns that path as a successful crop.
        Files.write(new File(output.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9, 9});
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        Servers.until(() -> Repository.INSTANCE.getLocalCache().getUser().getHeadImage() != null);
        String headImage = Repository.INSTANCE.getLocalCache().getUser().getHeadImage();
        assertEquals(headImage, server.accountByPhone("13300000005").headImage);
        // The file the server saved under headImage must be exactly 5 bytes, the cropped output,
        // not the 6-byte picked file.
        assertEquals(5, Files.size(java.nio.file.Path.of("target/test-notes-server", headImage)));
    }
}
