/*
 * Exercises the shared UI widgets under Robolectric: a single-choice selector dialog, a
 * multi-choice dialog, a no-data fragment and a loading overlay. Each test builds a bare
 * AppCompatActivity to host the widget and drives it with real clicks on views found by resource
 * id. It then checks what the widget reported through its callback and its visible state
 * afterwards. Both dialog tests share clickRow, because a RecyclerView has no row views to click
 * until it has been measured and laid out.
 */
package com.dalralix.tcwui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.R;
import com.dalralix.tcwui.data.UniversalObj;
import com.dalralix.tcwui.fragment.TcwFragmentHLoading;
import com.dalralix.tcwui.fragment.TcwFragmentNoData;
import com.dalralix.tcwui.view.TcwDialogMultiObjSelector;
import com.dalralix.tcwui.view.TcwDialogSelector;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TcwUiTest {

    /**
     * Each call runs a new activity through create, start and resume, so every test gets its own
     * host window for dialogs and fragments.
     */
    private AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void clickRow(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // An exact 1000 by 2000 measure and layout makes the list bind its rows; without it
        // findViewHolderForAdapterPosition returns null and the click below throws. The size
        // easily holds the two-row lists used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // The click goes to the lyText view inside the row, the view these tests treat as the tap
        // target.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lyText).performClick();
    }

    @Test
    public void selectorReportsTappedRowAndCloses() {
        List<Integer> picked = new ArrayList<>();
        // picked::add records every index the dialog reports, so a second, unwanted callback would
        // also make the assertion fail.
        TcwDialogSelector dialog = new TcwDialogSelector(List.of("男", "女"), activity(), picked::add);
        dialog.show();
        clickRow(dialog.getWindow().getDecorView(), 1);
        // Tapping row 1 must report exactly one index, 1, and must also dismiss the dialog.
        assertEquals(List.of(1), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void multiSelectorTogglesIdsAndConfirms() {
        List<UniversalObj> items = List.of(new UniversalObj("a", "A"), new UniversalObj("b", "B"));
        // preselected is a mutable list so that the last assertion can show the dialog left the
        // caller's list unchanged.
        ArrayList<String> preselected = new ArrayList<>(List.of("a"));
        TcwDialogMultiObjSelector dialog = new TcwDialogMultiObjSelector(items, preselected, activity());
        List<List<String>> confirmed = new ArrayList<>();
        // The callback copies ids, so later changes the dialog makes to its own list cannot alter
        // what was recorded.
        dialog.setSuerClicked(ids -> confirmed.add(new ArrayList<>(ids)));
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        // "a" starts selected, so tapping row 0 deselects it and tapping row 1 selects "b";
        // confirming must therefore report only ["b"].
        clickRow(root, 0);
        clickRow(root, 1);
        root.findViewById(R.id.btnSure).performClick();
        assertEquals(List.of(List.of("b")), confirmed);
        assertEquals(List.of("a"), preselected);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noDataFragmentShowsTextAndReportsItsCaller() {
        AppCompatActivity activity = activity();
        TcwFragmentNoData fragment = new TcwFragmentNoData();
        Bundle args = new Bundle();
        args.putString(TcwFragmentNoData.FROM_CLASS, "FragmentNoteHistory");
        args.putString(TcwFragmentNoData.NO_DATA_STR, "Nothing yet");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists before the callback is
        // set and views are looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> from = new ArrayList<>();
        // The refresh button hands the callback the FROM_CLASS argument, which is why the expected
        // value is "FragmentNoteHistory".
        fragment.setFreshButtonCallB(from::add);
        assertEquals("Nothing yet", ((TextView) fragment.requireView().findViewById(R.id.tv_nodata)).getText().toString());
        fragment.requireView().findViewById(R.id.btn_fresh).performClick();
        assertEquals(List.of("FragmentNoteHistory"), from);
    }

    /**
     * Concrete subclass with empty initView, initData and initAction hooks, so only the inherited
     * loading overlay is exercised; start exposes bindfinish to the test.
     */
    public static class LoadingFragment extends TcwFragmentHLoading {
        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initAction() {
        }

        void start() {
            bindfinish();
        }
    }

    @Test
    public void loadingOverlayShowsAndHides() {
        AppCompatActivity activity = activity();
        LoadingFragment fragment = new LoadingFragment();
        // The fragment is added by tag with no container, so the overlay is searched for in the
        // activity's content view rather than in a fragment view.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "loading").commitNow();
        // bindfinish runs before showLoading, and the test keeps that order.
        fragment.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        fragment.showLoading();
        // Idling the main looper runs the posted work, so the indicator is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View indicator = content.findViewById(R.id.aviLoading);
        assertNotNull(indicator);
        assertTrue(indicator instanceof AVLoadingIndicatorView);
        assertTrue(indicator.isShown());
        fragment.hideLoading();
        // No idling happens here, so the indicator is expected to be gone as soon as hideLoading
        // returns.
        assertNull(content.findViewById(R.id.aviLoading));
    }
}
