/*
 * Checks data-binding layouts and view models directly, without a host activity. Layouts are
 * inflated through DataBindingUtil against App.context, a view model is set, and
 * executePendingBindings applies the values synchronously. For the VIP and "more" view models,
 * Repository.INSTANCE is seeded first with an appuse record, and for "more" a local cache too,
 * before their getters are read. texts collects visible text in tree order so whole layouts can be
 * compared as lists.
 */
package com.dalralix.tcwzygote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dalralix.App;
import com.dalralix.tcwkit.inf.MsgShowFlag;
import com.dalralix.tcwkit.tools.TimeDeailTool;
import com.dalralix.tcwzygote.databinding.FragmentRecordBinding;
import com.dalralix.tcwzygote.databinding.NoteItemBinding;
import com.dalralix.tcwzygote.logic.configs.ConfigConstants;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.logic.model.data.LocalCache;
import com.dalralix.tcwzygote.logic.model.data.PeanutNote;
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse;
import com.dalralix.tcwzygote.logic.model.data.UniversalGoods;
import com.dalralix.tcwzygote.logic.model.data.User;
import com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel;
import com.dalralix.tcwzygote.view.viewmodels.FragmentMoreViewModel;
import com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel;
import com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel;
import com.dalralix.tcwzygote.view.viewmodels.NoteItemViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    private static <T extends androidx.databinding.ViewDataBinding> T inflate(int layout) {
        // The binding type is inferred from the assignment at the call site; inflating with no
        // parent leaves the root unattached.
        return DataBindingUtil.inflate(LayoutInflater.from(App.context), layout, null, false);
    }

    @Test
    public void recordBindingShowsWritesBackAndWarns() {
        FragmentRecordBinding binding = inflate(R.layout.fragment_record);
        FragmentRecordViewModel viewModel = new FragmentRecordViewModel();
        viewModel.setContent("draft");
        binding.setViewModel(viewModel);
        // Binding updates are deferred, so they are flushed here before the field is read.
        binding.executePendingBindings();
        assertEquals("draft", binding.etContent.getText().toString());

        binding.etContent.setText("typed");
        // Two-way binding writes the typed text into the view model at once, without flushing
        // bindings.
        assertEquals("typed", viewModel.getContent());
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.tvConWaring.getVisibility());

        // 8000 characters is long enough to make the length warning visible; the short "typed"
        // kept it GONE.
        binding.etContent.setText("a".repeat(8000));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.tvConWaring.getVisibility());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked, so a visible TextView inside a hidden group
        // is still collected; traversal is depth-first, parent before children.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void noteItemShowsNoteAndHidesEmptyContent() {
        PeanutNote note = new PeanutNote();
        note.setContent("buy milk");
        note.setTagName("家");
        // createTime is in seconds; the expected date below is built from 1_700_000_000_000 ms, so
        // the item multiplies it by 1000.
        note.setCreateTime(1_700_000_000L);
        NoteItemBinding binding = inflate(R.layout.note_item);
        binding.setViewModel(new NoteItemViewModel());
        binding.getViewModel().setPeanutNote(note);
        binding.executePendingBindings();
        // The visible texts must be content, date and tag, in that order.
        assertEquals(List.of("buy milk", TimeDeailTool.getTimelongToDate(1_700_000_000_000L), "家"), texts(binding.getRoot()));

        PeanutNote empty = new PeanutNote();
        empty.setTagName("工作");
        NoteItemBinding emptyBinding = inflate(R.layout.note_item);
        emptyBinding.setViewModel(new NoteItemViewModel());
        emptyBinding.getViewModel().setPeanutNote(empty);
        emptyBinding.executePendingBindings();
        // A note without content must not leave an empty visible text, while its tag still shows.
        assertFalse(texts(emptyBinding.getRoot()).contains(""));
        assertTrue(texts(emptyBinding.getRoot()).contains("工作"));
    }

    @Test
    public void vipTextsForSelectedGoods() {
        // The appuse expiry is the base to which a selected goods value is added.
        Repository.INSTANCE.saveUniversalAppuse(new UniversalAppuse(1_700_000_000L));
        FragmentVipViewModel viewModel = new FragmentVipViewModel();
        UniversalGoods year = new UniversalGoods();
        year.setTitle("VIP一年");
        year.setPrice(30.0);
        year.setOldPrice(60.5);
        year.setGoodsValue(31_536_000L);
        viewModel.setCurrentSelectGoods(year);
        assertEquals("VIP一年", viewModel.getShowCurrentShopTitle());
        // 30.0 is shown without decimals, and the discount is 60.5 - 30.0 = 30.5.
        assertEquals("￥30", viewModel.getShowCurrentShopMoney());
        assertEquals("已优惠 ￥30.5", viewModel.getShowCurrentShopDiscountsMoney());
        // The new expiry is (1_700_000_000 + 31_536_000) seconds, a 365-day extension, turned into
        // milliseconds for formatting.
        assertEquals("VIP有限期至：" + TimeDeailTool.getTimelongToDate((1_700_000_000L + 31_536_000L) * 1000), viewModel.getShowCurrentShopRemark());

        UniversalGoods forever = new UniversalGoods();
        forever.setPrice(98.0);
        forever.setOldPrice(198.0);
        forever.setGoodsValue(ConfigConstants.INSTANCE.getYEAR_100());
        viewModel.setCurrentSelectGoods(forever);
        // A goods value of YEAR_100 shows the no-limit text instead of a date.
        assertEquals("永久免费", viewModel.getShowCurrentShopRemark());
    }

    @Test
    public void moreLevelTextsAndMaskedPhone() {
        User user = new User(null);
        user.setPhone("13812345678");
        Repository.INSTANCE.saveLocalCache(new LocalCache(true, true, user));
        long now = TimeDeailTool.getNowTime();

        // An expiry of YEAR_100 counts as no limit: VIP badge shown and upgrade button hidden.
        Repository.INSTANCE.saveUniversalAppuse(new UniversalAppuse(ConfigConstants.INSTANCE.getYEAR_100()));
        FragmentMoreViewModel noLimit = new FragmentMoreViewModel();
        assertEquals("永久免费", noLimit.getLevelExplain());
        assertEquals("尊贵VIP", noLimit.getShowLevelText());
        assertEquals(View.VISIBLE, noLimit.getShowVip());
        assertEquals(View.GONE, noLimit.getShowButton());
        assertEquals("138***45678", noLimit.getPhone());

        // Expired 100 seconds ago: the old expiry date is still shown, but the level drops and the
        // upgrade button appears.
        Repository.INSTANCE.saveUniversalAppuse(new UniversalAppuse(now - 100));
        FragmentMoreViewModel ended = new FragmentMoreViewModel();
        assertEquals("VIP有限期至：" + TimeDeailTool.getTimelongToDate((now - 100) * 1000), ended.getLevelExplain());
        assertEquals("普通用户", ended.getShowLevelText());
        assertEquals(View.VISIBLE, ended.getShowButton());

        // Expiry 100,000 seconds ahead gives the plain VIP level; getLevelExplain is called first,
        // matching the other cases.
        Repository.INSTANCE.saveUniversalAppuse(new UniversalAppuse(now + 100_000));
        FragmentMoreViewModel valid = new FragmentMoreViewModel();
        valid.getLevelExplain();
        assertEquals("VIP用户", valid.getShowLevelText());
    }

    @Test
    public void phoneAndCodeChecksWarn() {
        List<Integer> warnings = new ArrayList<>();
        BasePhoneUserViewModel viewModel = new BasePhoneUserViewModel();
        // Every warning must use TOAST_SHOW_WARNING; only its string id is recorded.
        viewModel.setMsgPromptCallBack((sourceId, flag) -> {
            assertEquals(MsgShowFlag.TOAST_SHOW_WARNING, flag);
            warnings.add(sourceId);
        });
        viewModel.setPhone("1234");
        assertFalse(viewModel.phoneCheck());
        viewModel.setPhone("13812345678");
        assertTrue(viewModel.phoneCheck());
        viewModel.setVerifyCode("  ");
        assertFalse(viewModel.phoneAndVerifyCodeCheck());
        viewModel.setVerifyCode("123456");
        assertTrue(viewModel.phoneAndVerifyCodeCheck());
        // Exactly two warnings: the four-digit phone and the whitespace-only code; passing checks
        // add none.
        assertEquals(List.of(R.string.please_input_correct_phone_number, R.string.please_input_verify_code), warnings);
    }
}
