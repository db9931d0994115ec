/*
 * Drives the sign-in screens under Robolectric, as a person would. ActivityAuth opens on
 * FragmentPhoneLogin; the tests type into view bindings, click buttons, and poll with
 * Servers.until while replies from the fake NotesServer change the screen, then follow the started
 * activity to ActivityMain through AppStartTest.reach. The outcome is checked in Repository, in
 * shared preferences and in the server's accounts. shown, openAuth and smsLogin are reused by
 * other test classes to reach a signed-in main screen.
 */
package com.dalralix.tcwzygote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalralix.App;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.view.ActivityAuth;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.fragment.FragmentMore;
import com.dalralix.tcwzygote.view.fragment.FragmentPhoneLogin;
import com.dalralix.tcwzygote.view.fragment.FragmentUserPswLogin;
import com.tamsiree.rxkit.RxSPTool;

import notesserver.NotesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns the first visible fragment in the activity's support fragment manager, or null when
     * none is visible; it works for ActivityAuth and ActivityMain alike.
     */
    static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    static ActivityAuth openAuth() throws Exception {
        // The fake server is started before the activity is built, so it is running when the
        // screen starts.
        Servers.notes();
        ActivityAuth auth = Robolectric.buildActivity(ActivityAuth.class).setup().visible().get();
        // The phone-login fragment becomes visible only after setup, so this waits for it before
        // handing back the activity.
        Servers.until(() -> shown(auth) instanceof FragmentPhoneLogin);
        return auth;
    }

    /** Signs in by SMS code as a person would, and answers the main screen it opens. */
    static ActivityMain smsLogin(String phone) throws Exception {
        NotesServer server = Servers.notes();
        ActivityAuth auth = openAuth();
        FragmentPhoneLogin login = (FragmentPhoneLogin) shown(auth);
        login.binding.etMobile.setText(phone);
        login.binding.btnGetVerify.performClick();
        // Waiting for btnLogin to be enabled lets the code request finish, so server.codes already
        // holds this phone's code when it is read next.
        Servers.until(() -> login.binding.btnLogin.isEnabled());
        login.binding.etVerifyCode.setText(server.codes.get(phone));
        login.binding.btnLogin.performClick();
        // reach follows the activity that auth started, which the cast expects to be ActivityMain.
        return (ActivityMain) AppStartTest.reach(auth, ActivityMain.class);
    }

    @Test
    public void smsLoginSavesTheUserAndOpensTheTabs() throws Exception {
        NotesServer server = Servers.notes();
        ActivityAuth auth = openAuth();
        FragmentPhoneLogin login = (FragmentPhoneLogin) shown(auth);
        // "123" fails the local phone-number check, which shows a toast and sends no request.
        login.binding.etMobile.setText("123");
        login.binding.btnGetVerify.performClick();
        assertEquals(App.context.getString(R.string.please_input_correct_phone_number), ShadowToast.getTextOfLatestToast());

        String phone = "13900000001";
        login.binding.etMobile.setText(phone);
        login.binding.btnGetVerify.performClick();
        // One frame lets the countdown start, so the button is disabled and shows "60s".
        Servers.frame();
        assertFalse(login.binding.btnGetVerify.isEnabled());
        assertEquals("60s", login.binding.btnGetVerify.getText().toString());
        Servers.until(() -> login.binding.btnLogin.isEnabled());
        // Clicking login while the code field is still empty gives the please_input_verify_code
        // toast.
        login.binding.btnLogin.performClick();
        assertEquals(App.context.getString(R.string.please_input_verify_code), ShadowToast.getTextOfLatestToast());

        login.binding.etVerifyCode.setText(server.codes.get(phone));
        login.binding.btnLogin.performClick();
        ActivityMain main = (ActivityMain) AppStartTest.reach(auth, ActivityMain.class);
        assertEquals(phone, Repository.INSTANCE.getLocalCache().getUser().getPhone());
        assertEquals(server.accountByPhone(phone).restrictValue, Repository.INSTANCE.getUniversalAppuse().getRestrictValue());
        assertEquals("工作|生活|学习", RxSPTool.getString(App.context, "tagList"));
        // A shown tab layout means the main screen finished opening with its tabs.
        assertTrue(main.findViewById(R.id.ttablayout).isShown());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndLetsTheUserSendAgain() throws Exception {
        ActivityAuth auth = openAuth();
        FragmentPhoneLogin login = (FragmentPhoneLogin) shown(auth);
        login.binding.etMobile.setText("13900000002");
        login.binding.btnGetVerify.performClick();
        Servers.until(() -> login.binding.btnLogin.isEnabled());
        login.binding.etVerifyCode.setText("000000");
        login.binding.btnLogin.performClick();
        // The server's refusal text is shown as a toast as it was sent; waiting for it ensures the
        // reply has been handled before the checks below.
        Servers.until(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the send button is enabled again and shows send_verify, so a new code
        // can be requested, and no user is stored.
        assertTrue(login.binding.btnGetVerify.isEnabled());
        assertEquals(App.context.getString(R.string.send_verify), login.binding.btnGetVerify.getText().toString());
        assertNull(Repository.INSTANCE.getLocalCache().getUser());
    }

    @Test
    public void passwordLoginWithAUserName() throws Exception {
        // The account is created directly on the fake server, and the user name and password are
        // set on that object, which the server uses when it checks the login.
        NotesServer.Account account = Servers.notes().register("13900000003");
        account.userName = "peanut_fan";
        account.psw = "secret_123";
        ActivityAuth auth = openAuth();
        ((FragmentPhoneLogin) shown(auth)).binding.tvUsePswLogin.performClick();
        Servers.until(() -> shown(auth) instanceof FragmentUserPswLogin);
        FragmentUserPswLogin login = (FragmentUserPswLogin) shown(auth);
        EditText psw = login.binding.etPsw;
        login.binding.etMobile.setText("peanut_fan");
        psw.setText("short");
        Button button = login.binding.btnLogin;
        // The button is enabled once both fields hold text; clearing the password disables it
        // again, and new text enables it once more.
        Servers.until(button::isEnabled);
        psw.setText("");
        Servers.until(() -> !button.isEnabled());
        psw.setText("short");
        Servers.until(button::isEnabled);
        // "short" passes the enable check but fails the local password rule, so only the
        // psw_is_not_regulation toast appears and nothing is sent.
        button.performClick();
        assertEquals(App.context.getString(R.string.psw_is_not_regulation), ShadowToast.getTextOfLatestToast());
        psw.setText("wrong_pass1");
        // A well-formed but wrong password reaches the server, whose refusal arrives as a toast.
        button.performClick();
        Servers.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        psw.setText("secret_123");
        button.performClick();
        AppStartTest.reach(auth, ActivityMain.class);
        // A successful password login stores the account's id and restrictValue, as the SMS login
        // does.
        assertEquals(account.id, Repository.INSTANCE.getLocalCache().getUser().getId());
        assertEquals(account.restrictValue, Repository.INSTANCE.getUniversalAppuse().getRestrictValue());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        ActivityMain main = smsLogin("13900000004");
        FragmentMore more = main.getFragmentMore();
        ((android.view.ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(2).performClick();
        Servers.until(() -> more.isVisible());
        more.binding.btnLoginOut.performClick();
        // Logout clears the user and resets restrictValue to 0 at once, before the screen changes.
        assertNull(Repository.INSTANCE.getLocalCache().getUser());
        assertEquals(0L, Repository.INSTANCE.getUniversalAppuse().getRestrictValue());
        Activity auth = AppStartTest.reach(AppStartTest.reach(main, ActivityMain.class), ActivityAuth.class);
        assertTrue(auth instanceof ActivityAuth);
    }
}
