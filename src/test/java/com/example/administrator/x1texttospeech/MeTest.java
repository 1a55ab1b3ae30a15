/*
 * Exercises the Me tab and the screens it opens, signed in as a fresh user against the StubServer.
 * Each test reaches its screen by tapping an entry on the Me tab once the profile has loaded, then
 * checks what the screen shows and what the server recorded: orders, feedback rows and statistics.
 * Server state is prepared either through AppDriver.post or by editing the server's JSON rows in
 * place; markPaid turns an order into a paid one without any payment taking place. Dialog messages
 * are read from every dialog shown so far, and images are compared by the colour of their middle
 * pixel.
 */
package com.example.administrator.x1texttospeech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x1texttospeech.Home.Activity.BuyingMembersActivity;
import com.example.administrator.x1texttospeech.Home.Activity.CommonProblemActivity;
import com.example.administrator.x1texttospeech.Home.Activity.CommonProblemDetailsActivity;
import com.example.administrator.x1texttospeech.Home.Activity.ConsumptionActivity;
import com.example.administrator.x1texttospeech.Home.Activity.FeedbackActivity;
import com.example.administrator.x1texttospeech.Home.Activity.FeedbackRecordActivity;
import com.example.administrator.x1texttospeech.Home.Activity.ToUpdateActivity;
import com.example.administrator.x1texttospeech.Home.Fragment.MeFragment;
import com.example.administrator.x1texttospeech.wxapi.WXPayEntryActivity;
import com.muzhi.camerasdk.PhotoPickActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static com.example.administrator.x1texttospeech.AppDriver.returnTo;
import static com.example.administrator.x1texttospeech.AppDriver.tap;
import static com.example.administrator.x1texttospeech.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab: profile, membership (payments stay unpaid), orders, feedback, FAQ, version
 * check, clearing the cache. Images are decoded for real (native graphics) so what they show can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {
    private StubServer server;
    /**
     * Used by user() to find the signed-in user's row on the server.
     */
    private String mobile;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        mobile = AppDriver.signedIn();
    }

    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }

    /** The app after sign-in, on its Me tab with the profile loaded: the tab's page. */
    private View meTab() throws Exception {
        // A new AppActivity on each call, so calling meTab again loads the profile afresh after
        // server changes.
        AppActivity app = AppDriver.show(AppActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppActivity.class));
        tap(app.findViewById(R.id.MeView));
        View me = null;
        // Finds the Me page by fragment type, not by position; if no MeFragment is present, me
        // stays null.
        for (Fragment fragment : app.getSupportFragmentManager().getFragments()) {
            me = fragment instanceof MeFragment ? fragment.getView() : me;
        }
        // Copied to a local that is never reassigned, so the lambda below may use it.
        View page = me;
        // The profile counts as loaded once Constants holds the user data and idText starts with
        // ID; texts read before that may still be layout defaults.
        AppDriver.until(() -> Constants.getConstants().getmUserDataBean() != null && text(page, R.id.idText).startsWith("ID"));
        return page;
    }

    /** Taps an entry of the Me tab and brings up the screen it opens. */
    private <T extends Activity> T openFromMe(int entry, Class<T> screen) throws Exception {
        tap(meTab().findViewById(entry));
        return AppDriver.next(screen);
    }

    /** A finger dragging the view's content by dy pixels from its middle. */
    private static void drag(View view, float dy) {
        // Down at the middle, four moves 20 ms apart, each a quarter further, then up at 100 ms.
        // For dy -200 the moves reach y-50, y-100, y-150 and y-200. The looper is then idled so
        // scrolling and its callbacks run.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void scrollToEnd(ListView list) {
        // Drags up by 200 at most 20 times while the list can still scroll down; the cap ends the
        // loop if the end is never reported.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            drag(list, -200);
        }
    }

    /** Every text the app's dialogs have shown, closed ones too. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /**
     * Walks the view tree depth first, adding texts in layout order; EditText and Button are
     * TextViews too, so their texts are included.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The colour at the middle of what an ImageView shows, or 0 while it shows nothing decoded. */
    private static int middle(ImageView view) {
        // A placeholder that is not a bitmap counts as nothing decoded, so a wait on a colour
        // keeps polling until the real image is set.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // With native graphics, getPixel returns the decoded colour as ARGB, e.g. 0xFF00FF00 for
        // opaque green.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private JSONObject user() {
        for (JSONObject user : server.users()) {
            if (mobile.equals(user.getString("mobile"))) {
                return user;
            }
        }
        // Fails the test instead of returning null when the signed-in user is not on the server.
        throw new AssertionError("no user " + mobile);
    }

    private JSONObject order(String orderNo) {
        for (JSONObject order : server.orders()) {
            if (orderNo.equals(order.getString("orderNo"))) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    private JSONObject lastOrder() {
        List<JSONObject> orders = server.orders();
        // Takes the order last added to the server's list as the newest.
        return orders.get(orders.size() - 1);
    }

    /** An order the user placed earlier, for a plan and a way of paying; its number. */
    private static String placeOrder(String type, String payType) throws Exception {
        // Posts with the current token, so the order belongs to whoever is signed in at that
        // moment; it stays unpaid until markPaid is called.
        return AppDriver.post("user_order/add", Constants.getConstants().getToken(), "type", type, "payType", payType)
                .getJSONObject("data").getString("orderNo");
    }

    // ---- MeFragment: the profile, its banner, the cache

    @Test
    public void profileShowsAnOrdinaryUserAndItsBannerOpensItsPageCountingTheTap() throws Exception {
        View me = meTab();
        assertEquals("普通用户", text(me, R.id.userName));
        assertEquals("ID" + user().get("id"), text(me, R.id.idText));
        // An ordinary user shows no expiry text, and the button offers to open membership.
        assertEquals("", text(me, R.id.DataText));
        assertEquals("开通VIP会员", text(me, R.id.vipText));

        ViewGroup banner = me.findViewById(R.id.banner);
        AppDriver.until(() -> banner.isShown() && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        int counted = server.statistics().size();
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        AgreementActivity page = AppDriver.next(AgreementActivity.class);
        assertEquals("个人中心", text(page, R.id.TitleText));
        assertEquals(server.url() + "files/page/member.html", page.getIntent().getStringExtra("content"));
        AppDriver.until(() -> server.statistics().size() == counted + 1);
        JSONObject row = server.statistics().get(counted);
        // Type 3 marks a Me banner tap, and the row also records the user's id.
        assertEquals("3", row.getString("type"));
        assertEquals(user().get("id"), row.get("userId"));
    }

    @Test
    public void membershipNameExpiryAndButtonFollowVipType() throws Exception {
        // Paying plan 1 makes the user a member; the expiry text is the server's vipTime followed
        // by 到期, and the button offers renewal.
        server.markPaid(placeOrder("1", "2"));
        View me = meTab();
        AppDriver.until(() -> "会员用户".equals(text(me, R.id.userName)));
        assertEquals(user().getString("vipTime") + "到期", text(me, R.id.DataText));
        assertEquals("续费VIP会员", text(me, R.id.vipText));

        // Paying plan 9999 makes a permanent member: no expiry text, and the button reads 开通
        // again.
        server.markPaid(placeOrder("9999", "1"));
        View again = meTab();
        AppDriver.until(() -> "永久会员".equals(text(again, R.id.userName)));
        assertEquals("", text(again, R.id.DataText));
        assertEquals("开通VIP会员", text(again, R.id.vipText));
    }

    @Test
    public void aWeChatUsersNicknameAndAvatarShow() throws Exception {
        // The avatar is the image URL of the seed's first userAds row, so the test can also read
        // its pixels.
        String avatar = server.seed().getJSONArray("userAds").getJSONObject(0).getString("img");
        String mobile = AppDriver.signedIn();
        AppDriver.post("sms_code/sendBindMobileSmsCode", null, "mobile", mobile);
        // Binding the mobile with an openid, a nickname and that avatar gives a WeChat-style user,
        // and the data in the reply becomes the token the app uses.
        Constants.getConstants().setToken(AppDriver.post("user/bindMobile", null, "mobile", mobile, "code", server.smsCode(mobile),
                "openid", "wx" + mobile, "nickname", "小明", "headPic", avatar).getString("data"));
        View me = meTab();
        assertEquals("小明", text(me, R.id.userName));
        // Pixel (32, 32) of the server's image, read with ImageIO, is what the centre of nameImg
        // must match once the avatar has loaded.
        int colour = ImageIO.read(new URL(avatar)).getRGB(32, 32);
        AppDriver.until(() -> middle(me.findViewById(R.id.nameImg)) == colour);
    }

    @Test
    public void clearingTheCacheEmptiesItsFolder() throws Exception {
        View me = meTab();
        // An empty file is created under picasso-cache in the cache folder; clearing must delete
        // it and report 缓存清理完毕 in a dialog.
        File cached = new File(me.getContext().getCacheDir(), "picasso-cache/avatar");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        tap(me.findViewById(R.id.qcView));
        assertFalse(cached.exists());
        assertTrue(dialogTexts().contains("缓存清理完毕"));
    }

    // ---- BuyingMembersActivity and the pay result: nothing here pays

    /** Taps 开通 on a price row, then a way of paying in the PaymentDialog. */
    private static void buy(BuyingMembersActivity buying, int row, int payment) throws Exception {
        ListView rows = buying.findViewById(R.id.listview);
        // Waits for the three price rows; the texts checked in the next test show that rows 0, 1
        // and 2 are the monthly, yearly and permanent plans.
        AppDriver.until(() -> rows.getChildCount() == 3);
        tap(rows.getChildAt(row).findViewById(R.id.KTonText));
        // The payment choice sits in the latest dialog shown; payment is the id of its zfbView or
        // wxView entry.
        tap(ShadowDialog.getLatestDialog().findViewById(payment));
    }

    @Test
    public void buyingWithAlipayMakesAnUnpaidOrderAndShowsTheFailure() throws Exception {
        BuyingMembersActivity buying = openFromMe(R.id.vipView, BuyingMembersActivity.class);
        ListView rows = buying.findViewById(R.id.listview);
        AppDriver.until(() -> rows.getChildCount() == 3);
        assertTrue(AppDriver.texts(buying).containsAll(Arrays.asList("￥19.9/月", "￥99/一年", "￥199/永久")));

        // Row 1 is the yearly plan.
        buy(buying, 1, R.id.zfbView);
        WXPayEntryActivity result = AppDriver.next(WXPayEntryActivity.class);
        assertTrue(AppDriver.texts(result).containsAll(Arrays.asList("购买失败", "成为会员失败了，请重新尝试哦~")));
        // The buying screen finishes once the result screen opens.
        assertTrue(buying.isFinishing());
        JSONObject order = lastOrder();
        // The yearly plan is stored as order type 12, paid with payType 2; status 0 and vipType 0
        // show that nothing was paid.
        assertEquals(12, order.getIntValue("type"));
        assertEquals(2, order.getIntValue("payType"));
        assertEquals(0, order.getIntValue("status"));
        assertEquals("0", user().getString("vipType"));
        // okText closes the result screen.
        tap(result.findViewById(R.id.okText));
        assertTrue(result.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatAsksToInstallIt() throws Exception {
        BuyingMembersActivity buying = openFromMe(R.id.vipView, BuyingMembersActivity.class);
        int orders = server.orders().size();
        buy(buying, 0, R.id.wxView);
        // Without the WeChat client, the order is still created on the server before the dialog
        // asks for the client to be installed.
        AppDriver.until(() -> dialogTexts().contains("请您先安装微信客户端"));
        assertEquals(orders + 1, server.orders().size());
        assertEquals(1, lastOrder().getIntValue("payType"));
        assertEquals(0, lastOrder().getIntValue("status"));
        // Nothing must be started within 500.
        assertNull(AppDriver.nextStarted(500));
    }

    @Test
    public void weChatsCancelAnswerShowsTheFailure() throws Exception {
        // Builds the answer the WeChat client sends back: a cancelled PayResp written into a
        // bundle together with the token key.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx-cancelled";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The answer is addressed to this package's WXPayEntryActivity, and MMessageActV2 starts
        // that activity with the bundle; the screen must show the same failure as an unpaid order.
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = bundle;
        answer.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), answer);
        WXPayEntryActivity result = AppDriver.next(WXPayEntryActivity.class);
        assertTrue(AppDriver.texts(result).containsAll(Arrays.asList("购买失败", "成为会员失败了，请重新尝试哦~")));
    }

    @Test
    public void aPermanentMemberSeesItsBadgeNoPricesAndThePrivacyLink() throws Exception {
        server.markPaid(placeOrder("9999", "2"));
        BuyingMembersActivity buying = openFromMe(R.id.vipView, BuyingMembersActivity.class);
        // A permanent member sees the YjiuVipImg badge, and the price list gets no adapter at all.
        assertTrue(buying.findViewById(R.id.YjiuVipImg).isShown());
        assertNull(((ListView) buying.findViewById(R.id.listview)).getAdapter());

        tap(buying.findViewById(R.id.yszcView));
        AgreementActivity page = AppDriver.next(AgreementActivity.class);
        assertEquals("隐私政策", text(page, R.id.TitleText));
        // The privacy page receives its text itself as content, not a page URL.
        assertTrue(page.getIntent().getStringExtra("content").startsWith("隐私政策"));
    }

    // ---- ConsumptionActivity

    @Test
    public void ordersShowByPayDateAndLoadMoreAppendsTheNextPage() throws Exception {
        List<String> numbers = new ArrayList<>();
        // Eleven paid orders. Order 0 is type 12 paid with payType 1, shown as VIP会员-1年 via 微信;
        // the rest are type 1 with payType 2. Orders 0 to 2 get 2 as the day digit and the rest
        // get 1, with minutes 10+i, so order 3 is at 10:13.
        for (int i = 0; i < 11; i++) {
            numbers.add(placeOrder(i == 0 ? "12" : "1", i == 0 ? "1" : "2"));
            server.markPaid(numbers.get(i));
            order(numbers.get(i)).put("payTime", String.format("2025-03-0%d 10:%02d:00", i < 3 ? 2 : 1, 10 + i));
        }
        ConsumptionActivity orders = openFromMe(R.id.xfView, ConsumptionActivity.class);
        ListView groups = orders.findViewById(R.id.listview);
        // The first page of 10 orders forms two day groups: 7 orders on day 1 and 3 on day 2.
        AppDriver.until(() -> groups.getCount() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals("2025-03-01", text(groups.getChildAt(0), R.id.timeText));
        assertEquals(7, ((ListView) groups.getChildAt(0).findViewById(R.id.listview)).getChildCount());
        // Group rows may lie below the visible area, so the list is dragged to its end and its
        // last visible child is read.
        scrollToEnd(groups);
        View second = groups.getChildAt(groups.getChildCount() - 1);
        assertEquals("2025-03-02", text(second, R.id.timeText));
        ListView secondRows = second.findViewById(R.id.listview);
        assertEquals(3, secondRows.getChildCount());
        // Row 2 of the day-2 group is order 0, the only type-12 order, paid at 10:10.
        assertEquals(Arrays.asList("订单编号:" + numbers.get(0), "VIP会员-1年", "￥99", "一年", "微信", "2025-03-02 10:10:00"),
                AppDriver.texts(secondRows.getChildAt(2)));

        // Dragging the refresh layout up loads the eleventh order, order 3; it must form a third
        // group even though its day matches the first group.
        drag(orders.findViewById(R.id.smartRefreshLayout), -400);
        AppDriver.until(() -> groups.getCount() == 3);
        scrollToEnd(groups);
        View third = groups.getChildAt(groups.getChildCount() - 1);
        assertEquals("2025-03-01", text(third, R.id.timeText));
        assertEquals("订单编号:" + numbers.get(3), text(third, R.id.orderText));
    }

    // ---- FeedbackActivity, FeedbackRecordActivity

    @Test
    public void feedbackWithAnImageIsSentAndItsRecordShowsTheReply() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/wide.png");
        photo.getParentFile().mkdirs();
        // A 300 by 100 PNG made of three vertical stripes 100 px wide, red, green and blue; its
        // centre (150, 50) falls in the green one, which the record's thumbnail is later checked
        // for.
        BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 100; y++) {
                image.setRGB(x, y, x < 100 ? 0xFF0000 : x < 200 ? 0x00FF00 : 0x0000FF);
            }
        }
        ImageIO.write(image, "png", photo);

        FeedbackActivity feedback = openFromMe(R.id.yjView, FeedbackActivity.class);
        tap(feedback.findViewById(R.id.ChoiceView));
        // Choosing a picture asks for permissions. The test grants them in the shadow and then
        // returns the result with a grant for each of two permissions, as the system would.
        ShadowActivity.PermissionsRequest asked = shadowOf(feedback).getLastRequestedPermission();
        AppDriver.allow(asked.requestedPermissions);
        feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The pick intent starts a real PhotoPickActivity. The first child of its content is a
        // page whose child 1 is the photo list and child 0 the confirm control, positions this
        // code depends on.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        PhotoPickActivity picker = AppDriver.show(PhotoPickActivity.class, pick.intent);
        ViewGroup pickerPage = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) pickerPage.getChildAt(1);
        AppDriver.until(() -> photos.getChildCount() == 1);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        tap(pickerPage.getChildAt(0));
        // returnTo hands the picker's result back to feedback, which then lists the one chosen
        // image.
        returnTo(feedback, picker);
        ListView chosen = feedback.findViewById(R.id.listview);
        AppDriver.until(() -> chosen.getChildCount() == 1);

        ((EditText) feedback.findViewById(R.id.contentEdit)).setText("合成失败");
        tap(feedback.findViewById(R.id.SubmissionText));
        AppDriver.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's newest feedback row carries the text and the uploaded image's URL, under
        // files/upload/ and ending with the file name.
        JSONObject sent = server.feedback().get(server.feedback().size() - 1);
        assertEquals("合成失败", sent.getString("content"));
        assertTrue(sent.getString("imgs").startsWith(server.url() + "files/upload/"));
        assertTrue(sent.getString("imgs").endsWith("/wide.png"));
        // After a send, the text box and the chosen-image list are both cleared.
        assertEquals("", text(feedback, R.id.contentEdit));
        assertEquals(0, chosen.getChildCount());

        tap(feedback.findViewById(R.id.FeedbackRecordText));
        FeedbackRecordActivity record = AppDriver.next(FeedbackRecordActivity.class);
        ListView rows = record.findViewById(R.id.listview);
        AppDriver.until(() -> rows.getChildCount() == 1);
        assertTrue(AppDriver.texts(rows).containsAll(Arrays.asList("待处理", "合成失败", sent.getString("gmtCreate"))));
        // An unresolved row, 待处理, hides its jjfaView reply button.
        assertFalse(rows.getChildAt(0).findViewById(R.id.jjfaView).isShown());
        AppDriver.until(() -> middle(rows.getChildAt(0).findViewById(R.id.img1)) == 0xFF00FF00);

        // The server row is edited in place to resolved with a reply; the pull down refreshes the
        // record, so the row reads 已解决 and its button opens the reply in a dialog.
        sent.put("status", 1);
        sent.put("reply", "已修复，请更新到最新版本");
        drag(record.findViewById(R.id.smartRefreshLayout), 400);
        AppDriver.until(() -> AppDriver.texts(rows).contains("已解决"));
        tap(rows.getChildAt(0).findViewById(R.id.jjfaView));
        AppDriver.until(() -> dialogTexts().contains("已修复，请更新到最新版本"));
    }

    @Test
    public void aResolvedFeedbackWithSevenImagesOpensItsReply() throws Exception {
        // Seven copies of one URL, joined with commas and posted straight to user_feedback/add,
        // give a record row with seven images, which must still open its reply.
        String image = server.url() + "files/upload/none.png";
        AppDriver.post("user_feedback/add", Constants.getConstants().getToken(), "content", "七张图",
                "imgs", String.join(",", image, image, image, image, image, image, image));
        JSONObject sent = server.feedback().get(server.feedback().size() - 1);
        sent.put("status", 1);
        sent.put("reply", "已收到");
        tap(openFromMe(R.id.yjView, FeedbackActivity.class).findViewById(R.id.FeedbackRecordText));
        ListView rows = AppDriver.next(FeedbackRecordActivity.class).findViewById(R.id.listview);
        AppDriver.until(() -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0).findViewById(R.id.jjfaView));
        AppDriver.until(() -> dialogTexts().contains("已收到"));
    }

    @Test
    public void feedbackNeedsTextThenImages() throws Exception {
        FeedbackActivity feedback = openFromMe(R.id.yjView, FeedbackActivity.class);
        int sent = server.feedback().size();
        // Empty text is refused first with 请输入您的反馈记录; once there is text, a missing image is
        // refused with 请选择上传图片.
        tap(feedback.findViewById(R.id.SubmissionText));
        assertTrue(dialogTexts().contains("请输入您的反馈记录"));
        ((EditText) feedback.findViewById(R.id.contentEdit)).setText("合成失败");
        tap(feedback.findViewById(R.id.SubmissionText));
        assertTrue(dialogTexts().contains("请选择上传图片"));
        // Neither refusal sends anything, so the server's feedback count is unchanged.
        assertEquals(sent, server.feedback().size());
    }

    // ---- CommonProblemActivity, CommonProblemDetailsActivity

    @Test
    public void faqListsTheQuestionsAndOpensOne() throws Exception {
        // On the Me tab, the FAQ entry is DoubtImg.
        CommonProblemActivity faq = openFromMe(R.id.DoubtImg, CommonProblemActivity.class);
        ListView rows = faq.findViewById(R.id.listview);
        AppDriver.until(() -> rows.getChildCount() == 3);
        assertTrue(AppDriver.texts(faq).containsAll(Arrays.asList("Q0：如何导出MP3?", "Q1：怎样添加停顿?", "Q2：会员有哪些权益?")));
        // Row 1 is the Q1 question. Its details screen shows the question without the Q1： prefix
        // and puts the answer into the WebView through loadDataWithBaseURL.
        tap(rows.getChildAt(1));
        CommonProblemDetailsActivity details = AppDriver.next(CommonProblemDetailsActivity.class);
        AppDriver.until(() -> "怎样添加停顿?".equals(text(details, R.id.WenTiText)));
        WebView web = details.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("插入停顿"));
    }

    // ---- ToUpdateActivity

    @Test
    public void versionCheckListsTheNewerVersionWhoseButtonOpensItsPage() throws Exception {
        ToUpdateActivity update = openFromMe(R.id.jcView, ToUpdateActivity.class);
        ListView rows = update.findViewById(R.id.listview);
        AppDriver.until(() -> rows.getChildCount() == 2);
        // Row 0 is the current version and row 1 the newer one; only the newer row has the 更新
        // button.
        assertEquals(Arrays.asList("当前版本", "1.0.0"), AppDriver.texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("最新版本", "1.1.0", "更新"), AppDriver.texts(rows.getChildAt(1)));
        tap(rows.getChildAt(1).findViewById(R.id.gxText));
        // The button must start a VIEW intent for app.html within 5000.
        Intent browser = AppDriver.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "files/page/app.html", browser.getDataString());
    }
}
