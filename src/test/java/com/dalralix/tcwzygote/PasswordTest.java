/*
 * Covers a forgotten password from the sign-in screens and a changed password or user name from
 * the More tab. The forgotten-password path runs phone login, then password login, then
 * FragmentModifyPswVerify: a picture code is typed, then an SMS code goes into a lattice dialog,
 * which leads to FragmentModifyPsw. VerifyCode.sInstance gives the picture's current code, and the
 * fake NotesServer supplies the SMS code and holds the saved name and password. Navigation and
 * login steps come from LoginTest's helpers.
 */
package com.dalralix.tcwzygote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalralix.App;
import com.dalralix.tcwkit.tools.VerifyCode;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.view.ActivityAuth;
import com.dalralix.tcwzygote.view.ActivityMain;
import com.dalralix.tcwzygote.view.fragment.FragmentModifyPsw;
import com.dalralix.tcwzygote.view.fragment.FragmentModifyPswVerify;
import com.dalralix.tcwzygote.view.fragment.FragmentPhoneLogin;
import com.dalralix.tcwzygote.view.fragment.FragmentUserPswLogin;
import com.tamsiree.rxui.view.dialog.RxDialogSure;

import java.util.Locale;

import notesserver.NotesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Two link clicks, each followed by a wait until its fragment is the visible one.
     */
    static FragmentModifyPswVerify openForgot(ActivityAuth auth) throws Exception {
        ((FragmentPhoneLogin) LoginTest.shown(auth)).binding.tvUsePswLogin.performClick();
        Servers.until(() -> LoginTest.shown(auth) instanceof FragmentUserPswLogin);
        ((FragmentUserPswLogin) LoginTest.shown(auth)).binding.tvForgetPsw.performClick();
        Servers.until(() -> LoginTest.shown(auth) instanceof FragmentModifyPswVerify);
        return (FragmentModifyPswVerify) LoginTest.shown(auth);
    }

    static void next(FragmentModifyPswVerify verify, String phone, String captcha) throws Exception {
        verify.binding.etMobile.setText(phone);
        verify.binding.etVerifyCode.setText(captcha);
        // A frame between typing and clicking lets the typed text be handled before btnNext reads
        // it.
        Servers.frame();
        verify.binding.btnNext.performClick();
    }

    /** The code typed as the picture shows it, after refreshing until it shows a capital letter. */
    static String captcha(FragmentModifyPswVerify verify) {
        // Refreshes while the code equals its own lowercase, that is, while it has no capital
        // letter; "ab3d" is refreshed and "aB3d" is returned. The loop ends only once a refresh
        // yields a capital.
        while (VerifyCode.sInstance.getCode().equals(VerifyCode.sInstance.getCode().toLowerCase(Locale.ROOT))) {
            verify.binding.btnFreshCode.performClick();
        }
        return VerifyCode.sInstance.getCode();
    }

    @Test
    public void forgotPasswordSetsNameAndPasswordThenPasswordLoginWorks() throws Exception {
        NotesServer server = Servers.notes();
        String phone = "13600000001";
        server.register(phone);
        ActivityAuth auth = LoginTest.openAuth();
        FragmentModifyPswVerify verify = openForgot(auth);

        next(verify, phone, captcha(verify));
        // The dialog showing and the server holding a code for this phone both mean the picture
        // code passed and an SMS code was sent.
        Servers.until(() -> verify.tcwDialogLattice.isShowing() && server.codes.containsKey(phone));
        Servers.frame();
        // The retry button in the dialog counts down from 60s and stays disabled meanwhile.
        assertTrue(verify.tcwDialogLattice.reTry.getText().toString().endsWith("(60s)"));
        assertTrue(!verify.tcwDialogLattice.reTry.isEnabled());
        verify.tcwDialogLattice.ltEdit.setText(server.codes.get(phone));
        verify.tcwDialogLattice.getSureView().performClick();
        Servers.until(() -> LoginTest.shown(auth) instanceof FragmentModifyPsw);
        FragmentModifyPsw modify = (FragmentModifyPsw) LoginTest.shown(auth);
        // For this account, registered with no user name, the form shows the name field as well as
        // the password fields.
        assertEquals(View.VISIBLE, modify.binding.lyUserNameArea.getVisibility());

        modify.binding.etUserName.setText("notes_user1");
        modify.binding.etPsw.setText("secret_123");
        modify.binding.etRePsw.setText("secret_123");
        modify.binding.btnOk.performClick();
        // After OK the auth screen goes back to the password-login form, and the server account
        // already holds the new name.
        Servers.until(() -> LoginTest.shown(auth) instanceof FragmentUserPswLogin);
        assertEquals("notes_user1", server.accountByPhone(phone).userName);

        FragmentUserPswLogin login = (FragmentUserPswLogin) LoginTest.shown(auth);
        login.binding.etMobile.setText("notes_user1");
        login.binding.etPsw.setText("secret_123");
        // The newly set name and password now sign in, landing on ActivityMain for the same phone.
        login.binding.btnLogin.performClick();
        AppStartTest.reach(auth, ActivityMain.class);
        assertEquals(phone, Repository.INSTANCE.getLocalCache().getUser().getPhone());
    }

    @Test
    public void aWrongCaptchaAndAnUnknownPhoneAreRefused() throws Exception {
        ActivityAuth auth = LoginTest.openAuth();
        FragmentModifyPswVerify verify = openForgot(auth);
        // "zz9z" does not match the picture, so the check fails locally with verify_code_error.
        next(verify, "13600000002", "zz9z");
        assertEquals(App.context.getString(R.string.verify_code_error), ShadowToast.getTextOfLatestToast());

        // After a refresh the right picture code is typed, but this phone was never registered, so
        // the server answers phone_not_exist and no SMS dialog opens.
        verify.binding.btnFreshCode.performClick();
        next(verify, "13600000002", captcha(verify));
        Servers.until(() -> App.context.getString(R.string.phone_not_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!verify.tcwDialogLattice.isShowing());
    }

    static FragmentModifyPsw openModify(ActivityMain main) throws Exception {
        // The rlUpdatePsw row of the More screen opens FragmentModifyPsw inside ActivityMain.
        AccountTest.more(main).binding.rlUpdatePsw.performClick();
        Servers.until(() -> LoginTest.shown(main) instanceof FragmentModifyPsw);
        return (FragmentModifyPsw) LoginTest.shown(main);
    }

    @Test
    public void settingANameFromMoreSavesItAndLeavesTheForm() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13600000004");
        NotesServer.Account account = Servers.notes().accountByPhone("13600000004");
        FragmentModifyPsw modify = openModify(main);
        assertEquals(View.VISIBLE, modify.binding.lyUserNameArea.getVisibility());
        modify.binding.etUserName.setText("notes_user4");
        modify.binding.etPsw.setText("secret_123");
        modify.binding.etRePsw.setText("secret_123");
        // On success the form closes back to FragmentMore with no logout, and the server account
        // holds both the new name and the new password.
        modify.binding.btnOk.performClick();
        Servers.until(() -> main.getFragmentMore().isVisible());
        assertEquals("notes_user4", account.userName);
        assertEquals("secret_123", account.psw);
        assertTrue(!(LoginTest.shown(main) instanceof FragmentModifyPsw));
    }

    @Test
    public void changingThePasswordChecksThePairAndLogsOut() throws Exception {
        ActivityMain main = LoginTest.smsLogin("13600000003");
        NotesServer.Account account = Servers.notes().accountByPhone("13600000003");
        FragmentModifyPsw modify = openModify(main);
        // Two local checks run in order: a password under 8 characters, then a pair that does not
        // match. Each shows its own toast and sends nothing.
        modify.binding.etPsw.setText("short");
        modify.binding.etRePsw.setText("short");
        modify.binding.btnOk.performClick();
        assertEquals(App.context.getString(R.string.psw_is_lt8), ShadowToast.getTextOfLatestToast());
        modify.binding.etPsw.setText("secret_123");
        modify.binding.etRePsw.setText("secret_124");
        modify.binding.btnOk.performClick();
        assertEquals(App.context.getString(R.string.two_psw_not_same), ShadowToast.getTextOfLatestToast());
        modify.binding.etRePsw.setText("secret_123");
        modify.binding.btnOk.performClick();
        // A valid pair is saved on the server before the confirmation dialog is answered;
        // confirming it leads through ActivityMain back to ActivityAuth.
        Servers.until(() -> Servers.dialog() instanceof RxDialogSure);
        assertEquals("secret_123", account.psw);
        ((RxDialogSure) Servers.dialog()).getSureView().performClick();
        AppStartTest.reach(AppStartTest.reach(main, ActivityMain.class), ActivityAuth.class);
    }
}
