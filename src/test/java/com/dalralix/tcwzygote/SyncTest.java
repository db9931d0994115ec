/*
 * Checks two-way note sync against the local notes server. Notes stored here in a waiting state
 * must be sent, then end as synced or be removed. Notes logged on the server as if by another
 * device must be pulled in, changed and deleted here. Each test signs in with its own phone
 * number, lets the start-up sync settle and empties the table before writing, so rows from earlier
 * work cannot satisfy a wait. Sync is triggered by reopening the main screen through restart, and
 * results are read from the Repository off the main thread.
 */
package com.dalralix.tcwzygote;

import static com.dalralix.tcwzygote.Servers.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.tcwzygote.logic.configs.ConfigConstants;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.logic.model.api.ConApiAction;
import com.dalralix.tcwzygote.logic.model.data.NoteStatus;
import com.dalralix.tcwzygote.logic.model.data.PeanutNote;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.fragment.FragmentNoteHistory;
import com.dalralix.tcwzygote.view.fragment.FragmentRecord;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import notesserver.NotesServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /** Opens the main screen again, as the next start of the app does; its Record tab syncs. */
    static ActivityMain restart() throws Exception {
        // The binding must be registered before the activity is built, so that the screen receives
        // the sync service when it binds.
        Servers.bindServices();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        RecordTest.record(main);
        return main;
    }

    static PeanutNote byClientId(int clientId) throws Exception {
        // Direct Repository reads must not run on the main thread, so this goes through
        // background; the result is null when no row has that clientId.
        return background(() -> Repository.INSTANCE.getNoteByClientIdAsDirect(clientId));
    }

    static boolean logged(NotesServer server, String status, String content) {
        // Walks a copy, because the server can add logs while this loop reads them.
        for (JsonObject log : new ArrayList<>(server.noteLogs)) {
            if (status.equals(log.get("status").getAsString()) && log.has("content") && content.equals(log.get("content").getAsString())) return true;
        }
        return false;
    }

    static PeanutNote note(int clientId, String content, String status, String pIdFrom) {
        // Both times are fixed at 1_700_000_000 and the tag is the same for every note, so only
        // clientId, content and status tell notes apart.
        PeanutNote note = new PeanutNote();
        note.setClientId(clientId);
        note.setContent(content);
        note.setTagName("工作");
        note.setStatus(status);
        note.setImage("");
        note.setCreateTime(1_700_000_000L);
        note.setUpdateTime(1_700_000_000L);
        return note;
    }

    @Test
    public void notesWrittenHereReachTheServerAndTurnSynced() throws Exception {
        NotesServer server = Servers.notes();
        LoginTest.smsLogin("13400000001");
        Servers.settle();
        Servers.clearNotes();
        PeanutNote added = note(61, "written here", NoteStatus.INSTANCE.getADD_WAIT_SYN(), null);
        PeanutNote edited = note(62, "edited here", NoteStatus.INSTANCE.getEDIT_WAIT_SYN(), null);
        PeanutNote deleted = note(63, "deleted here", NoteStatus.INSTANCE.getDELETE_WAIT_SYN(), null);
        background(() -> {
            for (PeanutNote note : List.of(added, edited, deleted)) Repository.INSTANCE.addNoteAsDirect(note);
            PeanutNote stored = Repository.INSTANCE.getNoteByClientIdAsDirect(63);
            // The delete row is given a pId equal to its own id. That id exists only after
            // insertion, so the row is read back and updated here.
            stored.setPId(stored.getId());
            Repository.INSTANCE.updateNote(stored, null);
            return null;
        });
        restart();
        // Done means notes 61 and 62 read SYNED and the deleted note's row is gone altogether, not
        // merely marked.
        Servers.until(() -> byClientId(61) != null && NoteStatus.INSTANCE.getSYNED().equals(byClientId(61).getStatus())
                && NoteStatus.INSTANCE.getSYNED().equals(byClientId(62).getStatus()) && byClientId(63) == null);
        assertTrue(logged(server, "ADD", "written here"));
        assertTrue(logged(server, "EDIT", "edited here"));
        assertTrue(logged(server, "DELETE", "deleted here"));
    }

    static void fromAnotherDevice(int clientId, String content, String status, long updateTime) throws Exception {
        // Builds one log entry shaped as another device would send it, then posts it through the
        // app's own API.
        JSONArray logs = new JSONArray().put(new JSONObject().put("clientId", clientId).put("content", content)
                .put("tagName", "生活").put("status", status).put("image", "")
                .put("createTime", 1_700_000_000L).put("updateTime", updateTime));
        // Servers.value waits for the LiveData's first answer, so a non-200 code fails here rather
        // than in a later wait.
        assertEquals(200, Servers.value(new ConApiAction().saveNoteLogs(logs.toString())).getCode());
    }

    @Test
    public void notesFromAnotherDeviceArePulledAddedEditedAndDeleted() throws Exception {
        LoginTest.smsLogin("13400000002");
        Servers.settle();
        Servers.clearNotes();
        fromAnotherDevice(71, "from the tablet", "ADD_WAIT_SYN", 0);
        restart();
        Servers.until(() -> byClientId(71) != null);
        assertEquals("from the tablet", byClientId(71).getContent());
        assertEquals(NoteStatus.INSTANCE.getSYNED(), byClientId(71).getStatus());

        // Each step settles first, so the previous restart's sync has finished before a newer log
        // is posted; the edit and the delete carry later updateTimes than the add.
        Servers.settle();
        fromAnotherDevice(71, "changed on the tablet", "EDIT_WAIT_SYN", 1_800_000_000L);
        restart();
        Servers.until(() -> "changed on the tablet".equals(byClientId(71).getContent()));
        // Every log sent in this test carries createTime 1_700_000_000, so the edited row must
        // still hold that value.
        assertEquals(Long.valueOf(1_700_000_000L), byClientId(71).getCreateTime());

        Servers.settle();
        fromAnotherDevice(71, "changed on the tablet", "DELETE_WAIT_SYN", 1_800_000_001L);
        restart();
        Servers.until(() -> byClientId(71) == null);
    }

    @Test
    public void manyNotesFromAnotherDeviceArePulledWhileTheScreenKeepsDrawing() throws Exception {
        LoginTest.smsLogin("13400000004");
        Servers.settle();
        Servers.clearNotes();
        // Thirty notes with clientIds 80 to 109; 109 is the last one logged.
        for (int i = 0; i < 30; i++) fromAnotherDevice(80 + i, "from the tablet " + i, "ADD_WAIT_SYN", 0);
        Servers.bindServices();
        Robolectric.buildActivity(ActivityMain.class).setup().visible();
        long slowest = 0;
        long deadline = System.currentTimeMillis() + 15_000;
        // Times each frame in nanoseconds while the pull runs. The loop also ends at the deadline,
        // and then the assertNotNull below fails.
        while (byClientId(109) == null && System.currentTimeMillis() < deadline) {
            long start = System.nanoTime();
            Servers.frame();
            slowest = Math.max(slowest, System.nanoTime() - start);
            Thread.sleep(10);
        }
        assertNotNull(byClientId(109));
        // 800_000_000 ns is 800 ms, the limit for the slowest single frame.
        assertTrue("a frame took " + slowest / 1_000_000 + " ms", slowest < 800_000_000L);
    }

    @Test
    public void imagesAreUploadedAndFetchedBackWhenMissing() throws Exception {
        NotesServer server = Servers.notes();
        Servers.oss();
        // Registers the account before login, with restrictValue set to YEAR_100.
        server.register("13400000003").restrictValue = ConfigConstants.INSTANCE.getYEAR_100();
        ActivityMain main = LoginTest.smsLogin("13400000003");
        FragmentRecord record = RecordTest.record(main);
        Servers.settle();
        Servers.clearNotes();
        // Feeds the picture into the photo fragment as if the picker had returned it.
        record.getPhotoFragment().onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(RecordTest.picture("dog.png")))));
        record.binding.etContent.setText("with a picture");
        RecordTest.save(record);
        Servers.until(() -> RecordTest.notes().size() == 1);
        PeanutNote saved = RecordTest.notes().get(0);
        File local = new File(new Gson().fromJson(saved.getImage(), LocalMedia[].class)[0].getRealPath());
        // The storage key is built from the user id and the stored file's name; for example, user
        // 7 with dog.png gives uid_7_dog.png.
        String key = "uid_" + Repository.INSTANCE.getLocalCache().getUser().getId() + "_" + local.getName();

        ActivityMain next = restart();
        Servers.until(() -> Servers.oss().object(key) != null && NoteStatus.INSTANCE.getSYNED().equals(byClientId(saved.getClientId()).getStatus()));
        assertTrue(logged(server, "ADD", "with a picture"));

        // With the local copy deleted, showing the note in the history list must download it
        // again; comparing sizes checks that the whole file came back.
        assertTrue(local.delete());
        FragmentNoteHistory history = HistoryTest.history(next);
        Servers.until(() -> HistoryTest.rows(history) == 1);
        RecyclerView medias = HistoryTest.row(history.binding.rcNoteList, 0).findViewById(R.id.rc_medias);
        assertNotNull(medias.getAdapter());
        Servers.until(() -> local.exists());
        assertEquals(java.nio.file.Files.size(Servers.oss().object(key)), local.length());
    }
}
