/*
 * Tests the note-history tab end to end: paging, keyword and tag filters, the detail page, and
 * deleting notes in different sync states. Each test logs in with its own phone number and writes
 * notes straight into the local repository on a background thread. It then opens the tab and polls
 * the adapter's row count until it matches. scrollToEnd delivers the list's idle scroll event
 * itself, and delete chains the row menu with its confirm dialog.
 */
package com.dalralix.tcwzygote;

import static com.dalralix.tcwzygote.Servers.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.App;
import com.dalralix.tcwui.view.TcwDialogSelector;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.logic.model.data.NoteStatus;
import com.dalralix.tcwzygote.logic.model.data.PeanutNote;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.fragment.FragmentNoteDetail;
import com.dalralix.tcwzygote.view.fragment.FragmentNoteHistory;
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Opens the History tab. */
    static FragmentNoteHistory history(ActivityMain main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(1).performClick();
        // The fragment is fetched after the tab click and returned only once it is visible.
        FragmentNoteHistory history = main.getFragmentNoteHistory();
        Servers.until(() -> history.isVisible());
        return history;
    }

    static void addNotes(int count, String status) throws Exception {
        // Pending work is settled and notes cleared first, so counts include only the notes added
        // here.
        Servers.settle();
        Servers.clearNotes();
        int userId = Integer.parseInt(Repository.INSTANCE.getLocalCache().getUser().getId());
        // Repository writes run through Servers.background; the lambda returns null because
        // nothing is read back.
        background(() -> {
            for (int i = 1; i <= count; i++) {
                PeanutNote note = new PeanutNote();
                // clientIds start at 50_001, the id a later test uses to look up the first note.
                note.setClientId(50_000 + i);
                note.setUserId(userId);
                // Even i gives "buy milk i", odd i gives "call mom i". Tag 生活 goes to multiples of
                // 3, so of six notes, 2, 4 and 6 match "milk", and only 6 is also 生活.
                note.setContent((i % 2 == 0 ? "buy milk " : "call mom ") + i);
                note.setTagName(i % 3 == 0 ? "生活" : "工作");
                note.setStatus(status);
                note.setImage("");
                // Each note gets a distinct creation time, one second apart.
                note.setCreateTime(1_700_000_000L + i);
                Repository.INSTANCE.addNoteAsDirect(note);
            }
            return null;
        });
    }

    static int rows(FragmentNoteHistory history) {
        return history.binding.rcNoteList.getAdapter().getItemCount();
    }

    static void scrollToEnd(RecyclerView list) throws Exception {
        scrollToEnd(list, 1);
    }

    /** Scrolls to the end and stops there the given number of times before a frame passes. */
    @SuppressWarnings("unchecked")
    static void scrollToEnd(RecyclerView list, int times) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Servers.frame();
        // After scrolling, each registered OnScrollListener is called directly with
        // SCROLL_STATE_IDLE, read from the private mScrollListeners field. The loop runs over a
        // copy, so listeners that change the list during the call cannot break it.
        Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
        field.setAccessible(true);
        // times > 1 delivers the idle event repeatedly before a frame passes, as if the end were
        // reached again while a page was loading.
        for (int i = 0; i < times; i++) {
            for (RecyclerView.OnScrollListener listener : new ArrayList<>((List<RecyclerView.OnScrollListener>) field.get(list))) {
                listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
        Servers.frame();
    }

    static View row(RecyclerView list, int position) {
        return RecordTest.item(list, position);
    }

    static TextView tag(FragmentNoteHistory history, int position) {
        return row(history.binding.rvTagList, position).findViewById(R.id.tv_tag_name);
    }

    @Test
    public void pagesOfTenLoadUntilThereIsNoMore() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13500000001");
        addNotes(12, "ADD_WAIT_SYN");
        FragmentNoteHistory history = history(main);
        // 12 notes load in pages of ten: first 10, then 12 after one scroll, and a third scroll
        // only toasts that there is nothing more.
        Servers.until(() -> rows(history) == 10);
        scrollToEnd(history.binding.rcNoteList);
        Servers.until(() -> rows(history) == 12);
        scrollToEnd(history.binding.rcNoteList);
        Servers.until(() -> "没有更多了...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(history));
    }

    @Test
    public void reachingTheEndAgainWhileAPageLoadsAsksForNoOther() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13500000005");
        addNotes(25, "ADD_WAIT_SYN");
        FragmentNoteHistory history = history(main);
        Servers.until(() -> rows(history) == 10);
        // Two idle events during one load must fetch only one more page: 20 rows, still 20 after
        // settling, then 25 on the next scroll.
        scrollToEnd(history.binding.rcNoteList, 2);
        Servers.until(() -> rows(history) == 20);
        Servers.settle();
        assertEquals(20, rows(history));
        scrollToEnd(history.binding.rcNoteList);
        Servers.until(() -> rows(history) == 25);
    }

    @Test
    public void fewTagsAndAnEmptyPictureListStillShow() throws Exception {
        // The account is registered with only two tags before login, to show the tag list still
        // renders.
        Servers.notes().register("13500000006").tagList = "工作|生活";
        ActivityMain main = LoginTest.smsLogin("13500000006");
        addNotes(1, "ADD_WAIT_SYN");
        background(() -> {
            PeanutNote note = Repository.INSTANCE.getNoteByClientIdAsDirect(50_001);
            // An empty JSON array as the image list must still leave the media view visible.
            note.setImage("[]");
            Repository.INSTANCE.updateNote(note, null);
            return null;
        });
        FragmentNoteHistory history = history(main);
        Servers.until(() -> rows(history) == 1);
        Servers.frame();
        // Tag position 2 holds 生活 even with just two server tags.
        assertEquals("生活", tag(history, 2).getText().toString());
        assertEquals(View.VISIBLE, row(history.binding.rcNoteList, 0).findViewById(R.id.rc_medias).getVisibility());
    }

    @Test
    public void keywordAndTagFilterTheList() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13500000002");
        addNotes(6, "ADD_WAIT_SYN");
        FragmentNoteHistory history = history(main);
        Servers.until(() -> rows(history) == 6);
        history.binding.etSearch.setText("milk");
        history.binding.btnSearch.performClick();
        // The keyword "milk" leaves notes 2, 4 and 6.
        Servers.until(() -> rows(history) == 3);
        assertEquals("生活", tag(history, 2).getText().toString());
        tag(history, 2).performClick();
        Servers.until(() -> rows(history) == 1);
        assertEquals("buy milk 6", history.getFragmentViewModel().getAllPeanutNoteList().get(0).getContent());
        // Tapping tag position 0 brings back all three keyword matches.
        tag(history, 0).performClick();
        Servers.until(() -> rows(history) == 3);
    }

    @Test
    public void detailShowsTheNoteAndCopiesItsText() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13500000003");
        addNotes(2, "ADD_WAIT_SYN");
        FragmentNoteHistory history = history(main);
        Servers.until(() -> rows(history) == 2);
        row(history.binding.rcNoteList, 0).findViewById(R.id.rl_note_item).performClick();
        TcwDialogSelector menu = (TcwDialogSelector) Servers.dialog();
        // Row 0 of the note menu opens the detail page; delete uses row 2 followed by a confirm.
        row(menu.findViewById(com.dalralix.R.id.recycler_view), 0).findViewById(com.dalralix.R.id.lyText).performClick();
        FragmentNoteDetail detail = main.getFragmentNoteDetail();
        // Row 0 holds note 2, the later of the two creation times.
        Servers.until(() -> detail.isVisible() && Servers.texts(detail.requireView()).contains("buy milk 2"));
        assertTrue(Servers.texts(detail.requireView()).contains("工作"));
        detail.binding.btnCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("buy milk 2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.binding.lyBack.performClick();
        Servers.until(() -> history.isVisible());
        assertEquals(2, rows(history));
    }

    static void delete(FragmentNoteHistory history, int position) throws Exception {
        row(history.binding.rcNoteList, position).findViewById(R.id.rl_note_item).performClick();
        TcwDialogSelector menu = (TcwDialogSelector) Servers.dialog();
        row(menu.findViewById(com.dalralix.R.id.recycler_view), 2).findViewById(com.dalralix.R.id.lyText).performClick();
        ((RxDialogSureCancel) Servers.dialog()).getSureView().performClick();
    }

    @Test
    public void deletingKeepsASyncedNoteForSyncAndRemovesAnUnsyncedOne() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13500000004");
        // Settling before seeding lets login work finish first.
        Servers.settle();
        addNotes(2, "SYNED");
        FragmentNoteHistory history = history(main);
        Servers.until(() -> rows(history) == 2);
        PeanutNote synced = history.getFragmentViewModel().getAllPeanutNoteList().get(0);
        delete(history, 0);
        Servers.until(() -> rows(history) == 1);
        PeanutNote kept = background(() -> Repository.INSTANCE.getNoteByIdAsDirect(synced.getId()));
        // Either outcome is accepted: the synced note is still local as DELETE_WAIT_SYN, or the
        // server already logged a DELETE for its clientId.
        assertTrue("DELETE_WAIT_SYN".equals(kept == null ? "" : kept.getStatus()) || Servers.notes().noteLogs.stream()
                .anyMatch(log -> "DELETE".equals(log.get("status").getAsString()) && log.get("clientId").getAsInt() == synced.getClientId()));

        PeanutNote unsynced = history.getFragmentViewModel().getAllPeanutNoteList().get(0);
        // The status is changed both in the database and on the list's in-memory object, so the
        // fragment's delete sees the same unsynced state.
        background(() -> {
            Repository.INSTANCE.updateNoteStatusById(unsynced.getId(), NoteStatus.INSTANCE.getADD_WAIT_CONTINUE_UPLOAD());
            return null;
        });
        unsynced.setStatus(NoteStatus.INSTANCE.getADD_WAIT_CONTINUE_UPLOAD());
        unsynced.setImage("[]");
        delete(history, 0);
        Servers.until(() -> rows(history) == 0);
        // An unsynced note is removed from the database outright, not kept for sync.
        assertNull(background(() -> Repository.INSTANCE.getNoteByIdAsDirect(unsynced.getId())));
    }
}
