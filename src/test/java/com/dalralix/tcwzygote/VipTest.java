/*
 * Tests the VIP purchase screen, reached from the More screen after an SMS login with a different
 * number in each test. One test checks that the level and price texts follow the chosen goods.
 * Another lets the real payment call fail. The last swaps in a payment that reports success, to
 * check that app use is extended by one year.
 */
package com.dalralix.tcwzygote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalralix.tcwkit.tools.TimeDeailTool;
import com.dalralix.tcwzygote.logic.configs.ConfigConstants;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.fragment.FragmentMore;
import com.dalralix.tcwzygote.view.fragment.FragmentVip;

import java.util.Map;

import notesserver.NotesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /** Test code only: the payment answers paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            return Map.of("resultStatus", "9000", "result", orderInfo, "memo", "");
        }
    }

    static FragmentVip vip(ActivityMain main) throws Exception {
        FragmentMore more = AccountTest.more(main);
        more.binding.btnRaiseLevel.performClick();
        Servers.until(() -> LoginTest.shown(main) instanceof FragmentVip);
        FragmentVip vip = (FragmentVip) LoginTest.shown(main);
        // Waits until the list holds two goods and the level text is set.
        Servers.until(() -> vip.binding.rcGoodsList.getAdapter().getItemCount() == 2 && vip.binding.tvLevel.getText().length() > 0);
        return vip;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void goodsTextsFollowTheChoice() throws Exception {
        FragmentVip vip = vip(LoginTest.smsLogin("13200000001"));
        long restrict = Repository.INSTANCE.getUniversalAppuse().getRestrictValue();
        assertEquals("VIP一年", text(vip.binding.tvLevel));
        assertEquals("￥30", text(vip.binding.tvPayPrice));
        assertEquals("已优惠 ￥30", text(vip.binding.tvPayPriceReduce));
        // The expiry shown is the current restrictValue plus 31_536_000 seconds (365 days),
        // converted to milliseconds for TimeDeailTool.
        assertTrue(Servers.texts(vip.requireView()).contains("VIP有限期至：" + TimeDeailTool.getTimelongToDate((restrict + 31_536_000L) * 1000)));
        RecordTest.item(vip.binding.rcGoodsList, 1).findViewById(R.id.rl_level).performClick();
        Servers.until(() -> "永久VIP".equals(text(vip.binding.tvLevel)));
        // Rebinding every row and then settling checks that the second goods stays chosen.
        vip.binding.rcGoodsList.getAdapter().notifyDataSetChanged();
        Servers.settle();
        assertEquals("永久VIP", text(vip.binding.tvLevel));
        assertTrue(Servers.texts(vip.requireView()).contains("永久免费"));
        assertEquals("￥98", text(vip.binding.tvPayPrice));
    }

    @Test
    public void thePaymentIsNeverMadeSoAppUseStays() throws Exception {
        NotesServer server = Servers.notes();
        FragmentVip vip = vip(LoginTest.smsLogin("13200000002"));
        long restrict = Repository.INSTANCE.getUniversalAppuse().getRestrictValue();
        // The order is still created on the server even though the payment fails, so the count
        // rises by one while restrictValue stays unchanged.
        int orders = server.orderCount();
        vip.binding.btnPay.performClick();
        Servers.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders + 1, server.orderCount());
        assertEquals(restrict, Repository.INSTANCE.getUniversalAppuse().getRestrictValue());
    }

    /**
     * instrumentedPackages lets Robolectric apply the shadow to the payment SDK's class.
     */
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidOrderAsksForItsStateAndExtendsAppUse() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13200000003");
        FragmentVip vip = vip(main);
        long restrict = Repository.INSTANCE.getUniversalAppuse().getRestrictValue();
        vip.binding.btnPay.performClick();
        Servers.until(() -> "支付完成".equals(ShadowToast.getTextOfLatestToast()));
        // A paid order adds exactly one year (31_536_000 seconds) to restrictValue, and the screen
        // then leaves FragmentVip.
        assertEquals(restrict + 31_536_000L, Repository.INSTANCE.getUniversalAppuse().getRestrictValue());
        // Both of these toasts must also have appeared during the flow, besides the completion
        // toast awaited above.
        assertTrue(ShadowToast.showedToast("支付状态未同步，请重新登录"));
        assertTrue(ShadowToast.showedToast("订单未支付"));
        Servers.until(() -> !(LoginTest.shown(main) instanceof FragmentVip));
        assertTrue(restrict < ConfigConstants.INSTANCE.getYEAR_100());
    }
}
