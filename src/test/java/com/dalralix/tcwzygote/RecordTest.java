/*
 * Tests the note editor FragmentRecord inside ActivityMain after an SMS login: text notes with
 * length checks, a draft kept per user, image picking limited to VIP accounts, edit mode opened
 * from history, and adding, renaming and deleting tags. Saved notes are read back through
 * Repository pages. A background sync may run at the same time, so several checks accept either
 * the waiting status or proof on the fake servers that the note has already gone. The helpers
 * record, notes, save and item are shared by the tests below.
 */
package com.dalralix.tcwzygote;

import static com.dalralix.tcwzygote.Servers.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.App;
import com.dalralix.tcwui.view.TcwDialogSelector;
import com.dalralix.tcwzygote.logic.configs.ConfigConstants;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.logic.model.data.NoteStatus;
import com.dalralix.tcwzygote.logic.model.data.PeanutNote;
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.fragment.FragmentNoteHistory;
import com.dalralix.tcwzygote.view.fragment.FragmentRecord;
import com.dalralix.tcwzygote.view.fragment.FragmentVip;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamsiree.rxkit.RxSPTool;
import com.tamsiree.rxui.view.dialog.RxDialogEditSureCancel;
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import notesserver.NotesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * The record fragment is reached through getFragmentRecord and becomes visible some time after
     * the main screen opens, so this waits for that.
     */
    static FragmentRecord record(ActivityMain main) throws Exception {
        FragmentRecord record = main.getFragmentRecord();
        Servers.until(() -> record.isVisible());
        return record;
    }

    /**
     * Reads the first 100 notes with no keyword or tag, newest first, so get(0) is the latest
     * saved note.
     */
    static List<PeanutNote> notes() throws Exception {
        return Servers.value(Repository.INSTANCE.getNotesListByPage("", "", 0, 100));
    }

    /** Clicks the save button, past the double-click guard. */
    static void save(FragmentRecord record) throws Exception {
        // With 850 ms between clicks, two saves in a row in one test each count as a real click.
        Thread.sleep(850);
        record.binding.btnAdd.performClick();
    }

    static View item(RecyclerView list, int position) {
        // RecyclerView binds holders only after measure and layout, so the list is laid out 1080
        // px wide and at most 1920 px tall; a position beyond that height has no holder and the
        // lookup fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTextNoteIsSavedAndEmptyOrOverlongOnesAreRefused() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13700000001");
        FragmentRecord record = record(main);
        // Servers.settle() runs before the note table is cleared, and the count is taken after
        // both.
        Servers.settle();
        Servers.clearNotes();
        int before = notes().size();
        save(record);
        // Saving empty content shows no toast, so the latest toast text stays empty.
        Servers.until(() -> true);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // 8000 characters are refused with a toast, and nothing is stored.
        record.binding.etContent.setText("a".repeat(8000));
        save(record);
        assertEquals("记录内容超最大长度", ShadowToast.getTextOfLatestToast());
        assertEquals(before, notes().size());

        record.binding.etContent.setText("first note");
        save(record);
        Servers.until(() -> App.context.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));
        Servers.until(() -> record.binding.etContent.getText().length() == 0);
        PeanutNote note = notes().get(0);
        assertEquals("first note", note.getContent());
        // waiting for sync, unless a sync still running from the start has already sent it
        assertTrue("ADD_WAIT_SYN".equals(note.getStatus()) || SyncTest.logged(Servers.notes(), "ADD", "first note"));
        // No tag was picked, so the note takes 工作, the first tag in the list from login.
        assertEquals("工作", note.getTagName());
        // The saved note gets a positive client id and createTime.
        assertTrue(note.getClientId() > 0);
        assertTrue(note.getCreateTime() > 0);
    }

    @Test
    public void theDraftIsKeptPerUser() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13700000002");
        FragmentRecord record = record(main);
        record.binding.etContent.setText("half written");
        // The draft is stored under "recordCon" plus the user id, so user "7" gets the key
        // "recordCon7"; removing the fragment is what writes it.
        String id = Repository.INSTANCE.getLocalCache().getUser().getId();
        Servers.settle();
        main.getSupportFragmentManager().beginTransaction().remove(record).commitNow();
        assertEquals("half written", RxSPTool.getContent(App.context, "recordCon" + id));

        // bindServices runs before a fresh ActivityMain is built, and its record fragment reads
        // the draft back for the same user.
        Servers.bindServices();
        ActivityMain again = (ActivityMain) Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        FragmentRecord reopened = record(again);
        assertEquals("half written", reopened.binding.etContent.getText().toString());
    }

    static LocalMedia picture(String name) throws Exception {
        // Writes a few bytes to a file in the cache directory and wraps it as a png LocalMedia, as
        // the picker would hand it back.
        File file = new File(App.context.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(name);
        media.setMimeType("image/png");
        return media;
    }

    @Test
    public void imagesAreForVipUsersOnly() throws Exception {
        // A new account's VIP time ended when it registered; the main screen then asks the server's time.
        LoginTest.smsLogin("13700000003");
        Servers.settle();
        Servers.bindServices();
        // A fresh ActivityMain is built after login so the VIP check runs on this account.
        ActivityMain ended = (ActivityMain) Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        FragmentRecord record = record(ended);
        Servers.settle();
        // Clicking the first cell of the photo grid shows a dialog naming VIP; accepting it opens
        // FragmentVip instead of the picker.
        item((RecyclerView) record.getPhotoFragment().getView(), 0).performClick();
        RxDialogSureCancel dialog = (RxDialogSureCancel) Servers.dialog();
        assertTrue(dialog.getContentView().getText().toString().contains("VIP"));
        dialog.getSureView().performClick();
        Servers.until(() -> LoginTest.shown(ended) instanceof FragmentVip);

        // The account gets a 100-year restrictValue before it logs in, so it counts as VIP and the
        // same click opens the picture selector.
        Servers.notes().register("13700000006").restrictValue = ConfigConstants.INSTANCE.getYEAR_100();
        ActivityMain vip = LoginTest.smsLogin("13700000006");
        FragmentRecord vipRecord = record(vip);
        Servers.settle();
        item((RecyclerView) vipRecord.getPhotoFragment().getView(), 0).performClick();
        Intent gallery = Shadows.shadowOf(vip).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getComponent().getClassName());
        // The picker's result is delivered straight to the photo fragment, holding one picture.
        vipRecord.getPhotoFragment().onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(picture("cat.png")))));
        save(vipRecord);
        Servers.until(() -> notes().size() > 0 && notes().get(0).getImage().contains("cat.png"));
        // The note's image field holds a JSON array of LocalMedia; the stored copy's real path
        // lies under DYNAMIC_REALPATH_DIR and the file exists.
        LocalMedia stored = new Gson().fromJson(notes().get(0).getImage(), LocalMedia[].class)[0];
        // waiting for its upload, unless the background sync has already stored it
        assertTrue(NoteStatus.INSTANCE.getADD_WAIT_CONTINUE_UPLOAD().equals(notes().get(0).getStatus())
                || Servers.oss().object("uid_" + Repository.INSTANCE.getLocalCache().getUser().getId() + "_" + new File(stored.getRealPath()).getName()) != null);
        assertTrue(stored.getRealPath().startsWith(ConfigConstants.INSTANCE.getDYNAMIC_REALPATH_DIR()));
        assertTrue(new File(stored.getRealPath()).exists());
    }

    @Test
    public void editModeUpdatesTheNoteAndReturnsToHistory() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13700000004");
        FragmentRecord record = record(main);
        // The header row stays hidden when writing a new note and shows only in edit mode.
        assertEquals(View.GONE, record.binding.rlHeader.getVisibility());
        record.binding.etContent.setText("to be edited");
        save(record);
        Servers.until(() -> !notes().isEmpty() && "to be edited".equals(notes().get(0).getContent()));
        PeanutNote note = notes().get(0);
        background(() -> {
            // The note is marked SYNED both in the table and in the copy sent below, so the later
            // edit changes a synced note.
            Repository.INSTANCE.updateNoteStatusById(note.getId(), "SYNED");
            return null;
        });
        note.setStatus("SYNED");

        // The bundle carries editMode, fromIndex 1 and the note as JSON; the history tab is opened
        // first so that saving returns there.
        Bundle bundle = new Bundle();
        bundle.putBoolean("editMode", true);
        bundle.putInt("fromIndex", 1);
        bundle.putString("peanutNoteJson", new Gson().toJson(note));
        ((android.view.ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(1).performClick();
        Servers.until(() -> LoginTest.shown(main) instanceof FragmentNoteHistory);
        main.changeFragment(bundle, "FragmentRecord");
        Servers.until(() -> "to be edited".equals(record.binding.etContent.getText().toString()));
        assertEquals(View.VISIBLE, record.binding.rlHeader.getVisibility());
        record.binding.etContent.setText("edited");
        save(record);
        // An edit shows modify_success rather than add_success, then goes back to
        // FragmentNoteHistory.
        Servers.until(() -> App.context.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        Servers.until(() -> LoginTest.shown(main) instanceof FragmentNoteHistory);
        PeanutNote edited = background(() -> Repository.INSTANCE.getNoteByIdAsDirect(note.getId()));
        assertEquals("edited", edited.getContent());
        // EDIT_WAIT_SYN until the background sync sends it as an EDIT log
        assertTrue(edited.getStatus().equals("EDIT_WAIT_SYN") || edited.getStatus().equals("SYNED")
                && Servers.notes().noteLogs.stream().anyMatch(log -> "EDIT".equals(log.get("status").getAsString()) && "edited".equals(log.get("content").getAsString())));
    }

    static TextView tagView(FragmentRecord record, int position) {
        return item(record.binding.rvTagList, position).findViewById(R.id.tv_tag_name);
    }

    @Test
    public void tagsAreAddedRenamedAndDeleted() throws Exception {
        NotesServer server = Servers.notes();
        ActivityMain main = LoginTest.smsLogin("13700000005");
        FragmentRecord record = record(main);
        // The add cell comes after the tags, at an index equal to the tag count; with 3 tags it is
        // at position 3.
        int addCell = record.getNoteTagList().size();
        item(record.binding.rvTagList, addCell).findViewById(R.id.iv_tag_add).performClick();
        RxDialogEditSureCancel add = (RxDialogEditSureCancel) Servers.dialog();
        // A name longer than the limit is refused with a toast, and so is one that already exists,
        // such as 工作.
        add.getEditText().setText("超过六个字的标签");
        add.getSureView().performClick();
        assertEquals("请输入小于6个字符的标签名", ShadowToast.getTextOfLatestToast());
        add.getEditText().setText("工作");
        add.getSureView().performClick();
        assertEquals("此标签已存在", ShadowToast.getTextOfLatestToast());
        add.getEditText().setText("读书");
        add.getSureView().performClick();
        // A new tag is appended both in preferences and on the server account.
        Servers.until(() -> "工作|生活|学习|读书".equals(RxSPTool.getString(App.context, "tagList")));
        String phone = Repository.INSTANCE.getLocalCache().getUser().getPhone();
        assertEquals("工作|生活|学习|读书", account(server, phone).tagList);

        // A long press on the tag at position 2 opens a selector; its row 0 leads to the rename
        // dialog.
        tagView(record, 2).performLongClick();
        TcwDialogSelector menu = (TcwDialogSelector) Servers.dialog();
        RecyclerView rows = menu.findViewById(com.dalralix.R.id.recycler_view);
        item(rows, 0).findViewById(com.dalralix.R.id.lyText).performClick();
        RxDialogEditSureCancel rename = (RxDialogEditSureCancel) Servers.dialog();
        rename.getEditText().setText("电影");
        rename.getSureView().performClick();
        // The rename replaces the tag in place, so the order of the list is kept.
        Servers.until(() -> "工作|生活|电影|读书".equals(account(server, phone).tagList));
        Servers.until(() -> "电影".equals(tagView(record, 2).getText().toString()));

        // On the tag at position 1, selector row 1 deletes it after a confirm dialog, in
        // preferences and on the server.
        tagView(record, 1).performLongClick();
        menu = (TcwDialogSelector) Servers.dialog();
        item(menu.findViewById(com.dalralix.R.id.recycler_view), 1).findViewById(com.dalralix.R.id.lyText).performClick();
        ((RxDialogSureCancel) Servers.dialog()).getSureView().performClick();
        Servers.until(() -> "工作|电影|读书".equals(RxSPTool.getString(App.context, "tagList")));
        assertEquals("工作|电影|读书", account(server, phone).tagList);
        assertNotNull(record.getNoteTagList());
    }

    /**
     * Looks up the fake server's account for this phone, whose tagList is compared with the app's.
     */
    static NotesServer.Account account(NotesServer server, String phone) {
        return server.accountByPhone(phone);
    }
}
