/*
 * Robolectric tests that drive the account screens against a StubServer. AppDriver opens screens,
 * taps views, waits on conditions and follows the activities each screen starts. The server
 * exposes its users, the SMS codes it sent and its seed data. Most tests use a fresh mobile from
 * newMobile so accounts do not collide. Outcomes are checked three ways: on the screens, on the
 * server through AppDriver.post, and in the logins kept by ArticleRepository, whose title holds
 * the mobile and whose path holds the token.
 */
package com.example.administrator.x1texttospeech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1texttospeech.Dao.entity.Article;
import com.example.administrator.x1texttospeech.Dao.repository.ArticleRepository;
import com.example.administrator.x1texttospeech.Home.Activity.AboutUsActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x1texttospeech.Home.Activity.ForgetActivity;
import com.example.administrator.x1texttospeech.Home.Activity.OtherActivity;
import com.example.administrator.x1texttospeech.Home.Activity.RegisterActivity;
import com.example.administrator.x1texttospeech.Home.Activity.SecurityManagementActivity;
import com.example.administrator.x1texttospeech.Home.Activity.SetPwdActivity;
import com.example.administrator.x1texttospeech.Home.Activity.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.example.administrator.x1texttospeech.AppDriver.dialog;
import static com.example.administrator.x1texttospeech.AppDriver.icon;
import static com.example.administrator.x1texttospeech.AppDriver.returnTo;
import static com.example.administrator.x1texttospeech.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account: sign in, WeChat and QQ, the agreement, register, reset the password, bind a mobile,
 * the agreement pages; about us, account security, deleting the account, logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Taken from AppDriver in setUp. The helpers read sent SMS codes and stored users from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }

    private static String newMobile() {
        // "135" followed by eight digits from nanoTime. A remainder of 56789012 gives
        // "13556789012", and 42 is zero-padded to "00000042", so the mobile always has 11 digits.
        return "135" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Builds an explicit Intent against the application context and hands it to AppDriver to
        // start and show.
        return AppDriver.show(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        AppDriver.tap(screen.findViewById(id));
    }

    /** Waits for the screen to show this message, then closes it as its timer would. */
    private static void says(String message) throws Exception {
        AppDriver.until(() -> dialog().contains(message));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Types the mobile, asks for a code, waits for the countdown and types the code the server sent. */
    private void smsCode(Activity screen, int mobileEdit, String mobile) throws Exception {
        // The mobile is typed first so that the code request carries it.
        type(screen, mobileEdit, mobile);
        tap(screen, R.id.VerificationCodeText);
        // The label reads "60s" only once the countdown has started, which is taken as the sign
        // that the code request went out.
        AppDriver.until(() -> "60s".equals(text(screen, R.id.VerificationCodeText)));
        // Types the server's record of the code it sent, so the code is always right.
        type(screen, R.id.VerificationCodeEdit, server.smsCode(mobile));
    }

    /** Asks for a code and taps ok with the mobile, then the code, then the password left empty in turn. */
    private static void emptyFields(Activity screen, int mobileEdit, String mobile, int ok) throws Exception {
        tap(screen, R.id.VerificationCodeText);
        // With the mobile empty, asking for a code gets the same prompt as tapping ok.
        says("请输入手机号");
        tap(screen, ok);
        says("请输入手机号");
        type(screen, mobileEdit, mobile);
        tap(screen, ok);
        says("请输入验证码");
        // Any non-empty code will do here, because the password prompt must come before the code
        // is checked.
        type(screen, R.id.VerificationCodeEdit, "000000");
        tap(screen, ok);
        says("请输入密码");
    }

    private static List<Article> storedLogins() {
        // Blocks on the first list the repository emits.
        return new ArticleRepository().loadAll().toBlocking().first();
    }

    private static String mobileOf(String token) throws Exception {
        // Reading the mobile back through user/info shows which account the token belongs to.
        return AppDriver.post("user/info", token).getJSONObject("data").getString("mobile");
    }

    /** The account the server holds with this value in this field, or null. */
    private JSONObject user(String field, Object value) {
        // String.valueOf lets a number match a string field.
        return server.users().stream().filter(u -> String.valueOf(value).equals(u.getString(field))).findFirst().orElse(null);
    }

    /** The server's answer code to a sign-in with this password. */
    private static int login(String mobile, String password) throws Exception {
        // The tests count 0 as accepted.
        return AppDriver.post("user/login", null, "mobile", mobile, "password", password).getIntValue("code");
    }

    private static boolean ticked(Activity screen) {
        // The agreement box counts as ticked when it shows home_check1.
        return icon(screen.findViewById(R.id.AImg)) == R.mipmap.home_check1;
    }

    // ---- SignInActivity and OtherActivity

    /** Signs in on the other-way screen; the sign-in screen takes its result. */
    private static SignInActivity passwordSignIn(String mobile, String password) throws Exception {
        SignInActivity signIn = open(SignInActivity.class);
        // QtText leads from the sign-in screen to OtherActivity.
        tap(signIn, R.id.QtText);
        OtherActivity other = AppDriver.next(OtherActivity.class);
        type(other, R.id.TelephoneEdit, mobile);
        type(other, R.id.PwEdit, password);
        tap(other, R.id.SignInText);
        // Hands OtherActivity's result back to the sign-in screen, which acts on it.
        returnTo(signIn, other);
        return signIn;
    }

    @Test
    public void passwordSignInEntersTheAppAndIsKeptForTheNextStart() throws Exception {
        String mobile = newMobile();
        AppDriver.register(mobile, "abc12345");
        SignInActivity signIn = passwordSignIn(mobile, "abc12345");

        // Signing in must start AppActivity and finish the sign-in screen.
        AppDriver.next(AppActivity.class);
        assertTrue(signIn.isFinishing());
        assertEquals(mobile, mobileOf(Constants.getConstants().getToken()));
        // The kept login has the mobile as its title and the current token as its path.
        assertEquals(mobile, storedLogins().get(0).getTitle());
        assertEquals(Constants.getConstants().getToken(), storedLogins().get(0).getPath());
    }

    @Test
    public void wrongPasswordStaysOnSignIn() throws Exception {
        String mobile = newMobile();
        AppDriver.register(mobile, "abc12345");
        SignInActivity signIn = passwordSignIn(mobile, "abc99999");

        // No screen starts within two seconds and no token is set.
        assertNull(AppDriver.nextStarted(2000));
        assertFalse(signIn.isFinishing());
        assertNull(Constants.getConstants().getToken());
    }

    @Test
    public void otherSignInChecksTheAgreementThenEachField() throws Exception {
        OtherActivity other = open(OtherActivity.class);
        // The agreement starts ticked on this screen, so this tap clears it and the agreement is
        // the first thing checked.
        tap(other, R.id.A);
        tap(other, R.id.SignInText);
        says("请同意用户协议");
        tap(other, R.id.A);
        tap(other, R.id.SignInText);
        says("请输入手机号");
        type(other, R.id.TelephoneEdit, newMobile());
        tap(other, R.id.SignInText);
        says("请输入密码");
        assertFalse(other.isFinishing());
    }

    @Test
    public void firstWeChatSignInBindsANewMobileWithItsPasswordAndTheNextEntersAtOnce() throws Exception {
        String mobile = newMobile();
        SignInActivity signIn = open(SignInActivity.class);
        // Waits for the first dialog the sign-in screen shows before tapping anything.
        AppDriver.until(() -> dialog().contains("同意"));
        // The box is not yet ticked on this screen, so the WeChat sign-in is refused first.
        tap(signIn, R.id.WxSignInView);
        says("请同意用户协议");
        tap(signIn, R.id.A);
        tap(signIn, R.id.WxSignInView);

        // An unknown WeChat account must bind a mobile first. The bind screen is ForgetActivity
        // under another title.
        ForgetActivity bind = AppDriver.next(ForgetActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.TitleText));
        smsCode(bind, R.id.TelephoneEdit, mobile);
        tap(bind, R.id.OkText);
        // A mobile with no account also needs a password, which is set on SetPwdActivity.
        SetPwdActivity setPwd = AppDriver.next(SetPwdActivity.class);
        assertEquals("设置密码", text(setPwd, R.id.TitleText));
        type(setPwd, R.id.XPWEdit, "abc12345");
        tap(setPwd, R.id.OkText);
        // Results pass back down the chain: from SetPwd to the bind screen, then from the bind
        // screen to sign-in.
        returnTo(bind, setPwd);
        returnTo(signIn, bind);

        AppDriver.next(AppActivity.class);
        assertEquals(mobile, mobileOf(Constants.getConstants().getToken()));
        JSONObject user = user("mobile", mobile);
        // The server account now joins the WeChat openid, the password just set and the nickname
        // from sign-in.
        assertEquals(Arrays.asList("standin-weixin", "abc12345", "WEIXIN stand-in user"),
                Arrays.asList(user.getString("wxOpenid"), user.getString("password"), user.getString("nickname")));
        // A third-party sign-in keeps an empty title rather than the mobile.
        assertEquals("", storedLogins().get(0).getTitle());

        // Clearing the kept login and the token simulates a fresh start. The second WeChat sign-in
        // then goes straight to AppActivity without binding.
        new ArticleRepository().deleteAll().toBlocking().single();
        Constants.getConstants().setToken(null);
        SignInActivity again = open(SignInActivity.class);
        tap(again, R.id.A);
        tap(again, R.id.WxSignInView);
        AppDriver.next(AppActivity.class);
        assertEquals(mobile, mobileOf(Constants.getConstants().getToken()));
    }

    @Test
    public void firstQqSignInBindsARegisteredMobileWithoutAPassword() throws Exception {
        String mobile = newMobile();
        AppDriver.register(mobile, "abc12345");
        SignInActivity signIn = open(SignInActivity.class);
        tap(signIn, R.id.A);
        tap(signIn, R.id.QQSignInView);

        ForgetActivity bind = AppDriver.next(ForgetActivity.class);
        smsCode(bind, R.id.TelephoneEdit, mobile);
        tap(bind, R.id.OkText);
        // A registered mobile skips SetPwdActivity, and the bind screen returns straight to
        // sign-in.
        returnTo(signIn, bind);

        AppDriver.next(AppActivity.class);
        assertEquals(mobile, mobileOf(Constants.getConstants().getToken()));
        // The QQ openid is now on the existing account.
        assertEquals("standin-qq", user("mobile", mobile).getString("qqOpenid"));
    }

    @Test
    public void agreementPromptOpensItsDocumentsAndAcceptingTicksTheBox() throws Exception {
        SignInActivity signIn = open(SignInActivity.class);
        AppDriver.until(() -> dialog().contains("服务协议和隐私政策"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // yszcText in the prompt opens the privacy page, and the box stays unticked until ok is
        // tapped.
        AppDriver.tap(prompt.findViewById(R.id.yszcText));
        AgreementActivity page = AppDriver.next(AgreementActivity.class);
        assertEquals("隐私政策", text(page, R.id.TitleText));
        assertTrue(text(page, R.id.text1).startsWith("隐私政策\n\n一、我们仅收集"));

        assertFalse(ticked(signIn));
        AppDriver.tap(prompt.findViewById(R.id.okText));
        assertFalse(prompt.isShowing());
        assertTrue(ticked(signIn));
    }

    @Test
    public void agreementPagesShowPlainTextHtmlOrAWebAddress() throws Exception {
        SignInActivity signIn = open(SignInActivity.class);
        tap(signIn, R.id.B);
        AgreementActivity page = AppDriver.next(AgreementActivity.class);
        assertEquals("服务协议", text(page, R.id.TitleText));
        // The seed's protocol 1 content is plain text, shown in text views with the web view
        // hidden.
        String agreement = server.seed().getJSONObject("protocols").getJSONObject("1").getString("content");
        assertTrue(AppDriver.texts(page).contains(agreement));
        assertFalse(page.findViewById(R.id.webview).isShown());
        // OtherActivity's B opens the same content under another title.
        tap(open(OtherActivity.class), R.id.B);
        page = AppDriver.next(AgreementActivity.class);
        assertEquals(Arrays.asList("用户协议", agreement), Arrays.asList(text(page, R.id.TitleText), text(page, R.id.text1)));

        JSONObject privacy = server.seed().getJSONObject("protocols").getJSONObject("2");
        Object plain = privacy.get("content");
        try {
            // Content with HTML tags goes to the web view through loadDataWithBaseURL, which may
            // add a prefix, hence the endsWith checks.
            privacy.put("content", "<p>隐私政策</p><a>联系我们</a>");
            tap(signIn, R.id.C);
            WebView web = AppDriver.next(AgreementActivity.class).findViewById(R.id.webview);
            assertTrue(web.isShown());
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith("<p>隐私政策</p><a>联系我们</a>"));
            String linked = "<p>隐私政策</p><a href=\"" + server.url() + "\">联系我们</a>";
            privacy.put("content", linked);
            tap(signIn, R.id.C);
            web = AppDriver.next(AgreementActivity.class).findViewById(R.id.webview);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith(linked));

            // Content that is a URL is loaded as a page instead.
            privacy.put("content", server.url() + "files/page/promo.html");
            tap(signIn, R.id.C);
            web = AppDriver.next(AgreementActivity.class).findViewById(R.id.webview);
            assertEquals(server.url() + "files/page/promo.html", shadowOf(web).getLastLoadedUrl());
        } finally {
            // The seed is server state shared by all tests, so the plain content is put back even
            // when an assertion fails.
            privacy.put("content", plain);
        }
    }

    // ---- RegisterActivity

    @Test
    public void registerWithAnSmsCodeEntersTheApp() throws Exception {
        String mobile = newMobile();
        SignInActivity signIn = open(SignInActivity.class);
        tap(signIn, R.id.RegisterView);
        RegisterActivity register = AppDriver.next(RegisterActivity.class);
        smsCode(register, R.id.TelephoneEdit, mobile);
        String code = server.smsCode(mobile);
        // A second tap during the countdown must not send a new code. The label keeps counting and
        // the server's code stays the same.
        tap(register, R.id.VerificationCodeText);
        AppDriver.until(() -> "59s".equals(text(register, R.id.VerificationCodeText)));
        assertEquals(code, server.smsCode(mobile));

        type(register, R.id.PwdEdit, "abc12345");
        tap(register, R.id.RegisterText);
        AppDriver.next(AppActivity.class);
        // Registration signs in at once: a toast appears, AppActivity opens, and the register
        // screen closes while sign-in stays open.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertFalse(signIn.isFinishing());
        assertEquals(mobile, mobileOf(Constants.getConstants().getToken()));
        assertEquals(mobile, storedLogins().get(0).getTitle());
    }

    @Test
    public void registerChecksEachFieldTheAgreementAndThePasswordFormat() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        String mobile = newMobile();
        emptyFields(register, R.id.TelephoneEdit, mobile, R.id.RegisterText);
        // Letters only. The agreement is unticked first, so its prompt must come before the format
        // check.
        type(register, R.id.PwdEdit, "abcdefgh");
        tap(register, R.id.A);
        tap(register, R.id.RegisterText);
        says("请同意用户协议");
        tap(register, R.id.A);
        tap(register, R.id.RegisterText);
        says("密码格式错误");
        // Letters and digits but only seven characters, so it is refused on length.
        type(register, R.id.PwdEdit, "abc1234");
        tap(register, R.id.RegisterText);
        says("密码格式错误");

        // The format now passes, but "000000" from emptyFields is not a code the server sent, so
        // no screen opens and no account is created.
        type(register, R.id.PwdEdit, "abc12345");
        tap(register, R.id.RegisterText);
        assertNull(AppDriver.nextStarted(2000));
        assertNull(user("mobile", mobile));
    }

    // ---- ForgetActivity and SetPwdActivity

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String mobile = newMobile();
        AppDriver.register(mobile, "abc12345");
        SignInActivity signIn = open(SignInActivity.class);
        tap(signIn, R.id.QtText);
        tap(AppDriver.next(OtherActivity.class), R.id.ForgetPwEdit);
        ForgetActivity forget = AppDriver.next(ForgetActivity.class);
        assertEquals("忘记密码", text(forget, R.id.TitleText));
        // In forget mode the bind screen also shows the new-password field.
        assertTrue(forget.findViewById(R.id.XPWEdit).isShown());

        smsCode(forget, R.id.TelephoneEdit, mobile);
        type(forget, R.id.XPWEdit, "xyz98765");
        tap(forget, R.id.OkText);
        // The screen closes itself once the server accepts the reset.
        AppDriver.until(forget::isFinishing);
        // The new password now signs in on the server.
        assertEquals(0, login(mobile, "xyz98765"));
    }

    @Test
    public void forgetChecksEachFieldAndThePasswordFormat() throws Exception {
        ForgetActivity forget = open(ForgetActivity.class);
        emptyFields(forget, R.id.TelephoneEdit, newMobile(), R.id.OkText);
        // Digits only, which fails the format.
        type(forget, R.id.XPWEdit, "12345678");
        tap(forget, R.id.OkText);
        says("密码格式错误");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void setPasswordChecksItsFormatAndCannotBeLeft() throws Exception {
        SetPwdActivity setPwd = open(SetPwdActivity.class);
        tap(setPwd, R.id.OkText);
        says("请输入密码");
        // Thirteen characters is refused, so the length has an upper bound as well.
        type(setPwd, R.id.XPWEdit, "abc1234567890");
        tap(setPwd, R.id.OkText);
        says("密码格式错误");
        // Back must not leave this screen while no password is set.
        setPwd.onBackPressed();
        assertFalse(setPwd.isFinishing());
    }

    // ---- the Me tab: about us, log out, account security

    private AppActivity meTab() throws Exception {
        AppActivity app = open(AppActivity.class);
        // MeView selects the Me tab of the main screen.
        tap(app, R.id.MeView);
        return app;
    }

    /** Signs in and keeps the login as the app does after sign-in. */
    private String signedInAndStored() throws Exception {
        String mobile = AppDriver.signedIn();
        Article login = new Article();
        login.setTitle(mobile);
        login.setPath(Constants.getConstants().getToken());
        // A one-element array, because the lambda can only capture effectively final locals. until
        // waits for the save callback to set it.
        boolean[] saved = new boolean[1];
        new ArticleRepository().save(login, () -> saved[0] = true);
        AppDriver.until(() -> saved[0]);
        return mobile;
    }

    @Test
    public void aboutUsShowsTheCompany() throws Exception {
        AppDriver.signedIn();
        tap(meTab(), R.id.gyView);
        AboutUsActivity about = AppDriver.next(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.TitleText));
        // Waited on, because the company name arrives after the screen opens.
        AppDriver.until(() -> "声动配音科技有限公司".equals(text(about, R.id.gsText)));
    }

    @Test
    public void logOutClearsTheStoredLoginAndOpensSignIn() throws Exception {
        signedInAndStored();
        AppActivity app = meTab();
        tap(app, R.id.tcText);
        assertTrue(dialog().contains("是否退出登录"));
        // Confirms the logout prompt.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.okText));

        // Waits up to 15 seconds for the screen the logout starts.
        Intent next = AppDriver.nextStarted(15000);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK empties the back stack, so back does not return to the app.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(dialog().contains("退出成功"));
        assertTrue(storedLogins().isEmpty());
    }

    @Test
    public void securityResetsThePasswordWithAnSmsCode() throws Exception {
        String mobile = AppDriver.signedIn();
        tap(meTab(), R.id.aqView);
        SecurityManagementActivity security = AppDriver.next(SecurityManagementActivity.class);
        assertEquals("安全管理", text(security, R.id.TitleText));
        // The security screen's mobile field is MobilePhoneEdit rather than TelephoneEdit.
        smsCode(security, R.id.MobilePhoneEdit, mobile);
        type(security, R.id.PwdEdit, "new12345");
        tap(security, R.id.okText);
        // Finishing is the sign that the reset went through.
        AppDriver.until(security::isFinishing);
        assertEquals(0, login(mobile, "new12345"));
    }

    @Test
    public void securityChecksEachFieldAndShowsAWrongCodeRefused() throws Exception {
        String mobile = AppDriver.signedIn();
        SecurityManagementActivity security = open(SecurityManagementActivity.class);
        emptyFields(security, R.id.MobilePhoneEdit, mobile, R.id.okText);
        // Five characters, which fails the format.
        type(security, R.id.PwdEdit, "abc12");
        tap(security, R.id.okText);
        says("密码格式错误");

        type(security, R.id.PwdEdit, "new12345");
        tap(security, R.id.okText);
        // With a valid password, the wrong code from emptyFields is refused by the server, and the
        // old password still works afterwards.
        says("验证码错误");
        assertFalse(security.isFinishing());
        assertEquals(0, login(mobile, "abc12345"));
    }

    @Test
    public void deletingTheAccountRemovesItAndSignsOut() throws Exception {
        String mobile = signedInAndStored();
        // Kept so the server can be queried after the deletion.
        String token = Constants.getConstants().getToken();
        SecurityManagementActivity security = open(SecurityManagementActivity.class);
        tap(security, R.id.tcText);
        // The confirmation prompt must appear before anything is deleted.
        assertTrue(dialog().contains("注销后不可恢复，是否确认注销?"));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.okText));

        Intent next = AppDriver.nextStarted(15000);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // Deleting the account also clears the kept login.
        assertTrue(storedLogins().isEmpty());
        assertNull(user("mobile", mobile));
        // The old token now gets code 1001 from user/info.
        assertEquals(1001, AppDriver.post("user/info", token).getIntValue("code"));
    }
}
