/*
 * Builds the "me" (profile) screen: it loads carousel ads and the current user's data through
 * UserPresenter, and fills the banner, avatar, nickname, ID, expiry and VIP texts from the
 * results. The parsed user is stored in the global Constants singleton, so the fragment reads it
 * back from there rather than keeping a copy. operation() must run before LazyLoad(), because it
 * creates the presenters that loading uses. Every other method handles a click: most open another
 * activity, while the agreement links first fetch text via LoginPresenter, and logout goes through
 * a confirm dialog.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseFragment;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.CarouselListBean;
import com.example.administrator.x1texttospeech.Bean.UserDataBean;
import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.Home.Activity.AboutUsActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x1texttospeech.Home.Activity.BuyingMembersActivity;
import com.example.administrator.x1texttospeech.Home.Activity.CommonProblemActivity;
import com.example.administrator.x1texttospeech.Home.Activity.ConsumptionActivity;
import com.example.administrator.x1texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.x1texttospeech.Home.Activity.FeedbackActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x1texttospeech.Home.Activity.SecurityManagementActivity;
import com.example.administrator.x1texttospeech.Home.Activity.ToUpdateActivity;
import com.example.administrator.x1texttospeech.Home.dialog.ConfirmDialog;
import com.example.administrator.x1texttospeech.Home.dialog.ShareDialog2;
import com.example.administrator.x1texttospeech.Home.presenter.LoginPresenter;
import com.example.administrator.x1texttospeech.Home.presenter2.UserPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.CacheUtils;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.ShareContentBuilder;
import com.example.administrator.x1texttospeech.utils.transform.RoundedTransform;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;
import com.example.administrator.x1texttospeech.utils.transform.SquareCropTransform;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class MeFragment extends BaseFragment {

    @BindView(R.id.nameImg)
    ImageView nameImg;//头像
    @BindView(R.id.userName)
    TextView userName;//昵称
    @BindView(R.id.idText)
    TextView idText;//ID
    @BindView(R.id.DataText)
    TextView DataText;//到期时间
    @BindView(R.id.vipText)
    TextView vipText;//VIP板块
    @BindView(R.id.banner)
    Banner banner;//轮播图
    @BindView(R.id.TitleText)
    TextView TitleText;//标题

    /**
     * Assigned in operation(); used for the ad and user loads, for banner click statistics and for
     * logout.
     */
    private UserPresenter userPresenter;//个人中心
    /**
     * A LoginPresenter, used here only to fetch the agreement and privacy texts.
     */
    private LoginPresenter agreementPresenter;//协议

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_me;
    }

    /**
     * Both presenters share the fragment's mCompositeSubscriptions. The image loader is set here,
     * before any banner.start() call in the ad callback, because the banner needs it to draw each
     * slide.
     */
    @Override
    public void operation(View view) {
        TitleText.setText("我的");
        userPresenter = new UserPresenter(getContext(), mCompositeSubscriptions);
        agreementPresenter = new LoginPresenter(getContext(), mCompositeSubscriptions);

        //初始轮播
        banner.setImageLoader(new BannerImageLoader());
    }

    /**
     * Reloads ads and user info each time it is invoked, so the screen shows fresh data when it
     * comes back into view.
     */
    @Override
    public void LazyLoad() {
        //需要更新数据
        loadHomeData();
    }

    /**
     * 加载数据
     */
    private void loadHomeData() {

        //加载广告
        userPresenter.loadAds(new BasePresenter.Callback() {
            // The result is cast to a List whose items BannerImageLoader later casts to
            // CarouselListBean, so the presenter must deliver that element type.
            @Override
            public void getData(Object object) {
                //解析成功
                List carouselListBeans = (List) object;

                //设置轮播是否隐藏
                banner.setVisibility(carouselListBeans.size() == 0 ? View.GONE : View.VISIBLE);
                //设置数据
                banner.setImages(carouselListBeans);
                //指示器样式
                banner.setBannerStyle(0);
                //开始轮播
                banner.start();
            }
        });
        // 获取用户信息
        userPresenter.loadUserInfo(new BasePresenter.Callback() {
            // The raw result is turned into a string and parsed, so the callback accepts a JSON
            // string or any object whose toString() yields JSON.
            @Override
            public void getData(Object object) {
                //解析用户信息
                Constants.getConstants().setmUserDataBean(com.alibaba.fastjson.JSON.parseObject("" + object, new TypeReference<UserDataBean>() {
                }));
                // Every field below is read only when parsing produced a bean; otherwise the views
                // keep what they showed before.
                if (Constants.getConstants().getmUserDataBean() != null) {
                    //头像信息
                    if (Constants.getConstants().getmUserDataBean().getHeadPic() != null && !"".equals(Constants.getConstants().getmUserDataBean().getHeadPic())) {
                        // An empty or null headPic skips loading and leaves the current image. The
                        // order is square crop, then scale to the view, with the default avatar
                        // both while loading and on error.
                        Picasso.with(getContext()).load(Constants.getConstants().getmUserDataBean().getHeadPic()).transform(new SquareCropTransform()).
                                transform(new ScaleToViewTransform(nameImg)).placeholder(R.drawable.home_moren).error(R.drawable.home_moren).
                                into(nameImg);
                    }
                    //昵称
                    if (Constants.getConstants().getmUserDataBean().getNickname() != null && !"".equals(Constants.getConstants().getmUserDataBean().getNickname())) {
                        //显示昵称
                        userName.setText(Constants.getConstants().getmUserDataBean().getNickname());
                    } else {
                        // Fallback title when there is no nickname. For vipType "3" this first
                        // sets "普通用户" (not "1"), and the next check then overwrites it with
                        // "永久会员". Any type other than "1" or "3" stays "普通用户".
                        userName.setText("1".equals((Constants.getConstants().getmUserDataBean().getVipType())) ? "会员用户" : "普通用户");
                        if ("3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {
                            userName.setText("永久会员");
                        }
                    }
                    //ID
                    idText.setText("ID" + Constants.getConstants().getmUserDataBean().getId());
                    //到期时间
                    if ("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) && Constants.getConstants().getmUserDataBean().getVipTime() != null) {
                        // Only type "1" with a non-null vipTime shows a date, so type "3" shows no
                        // expiry.
                        DataText.setText(Constants.getConstants().getmUserDataBean().getVipTime() + "到期");
                    } else {
                        // The text is cleared explicitly because a reload can follow an earlier
                        // one that showed a date.
                        DataText.setText("");
                    }
                    //vip板块
                    vipText.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "续费VIP会员" : "开通VIP会员");

                }

            }
        });
    }

    /**
     * 轮播
     */
    private class BannerImageLoader extends ImageLoader {

        /**
         * Called by the banner for each slide, with path being one element of the list passed to
         * setImages.
         */
        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {

            final CarouselListBean carouselListBean = (CarouselListBean) path;
            // A null or empty image URL falls back to the local banner drawable with the same
            // scaling and 20-pixel rounding, so every slide looks alike.
            if (carouselListBean.getImg() != null && !"".equals(carouselListBean.getImg())) {
                Picasso.with(getContext()).load(carouselListBean.getImg()).placeholder(R.drawable.me_brean)
                        .error(R.drawable.me_brean).transform(new ScaleToViewTransform(imageView))
                        .transform(new RoundedTransform(20)).into(imageView);
            } else {
                Picasso.with(getContext()).load(R.drawable.me_brean).placeholder(R.drawable.me_brean)
                        .error(R.drawable.me_brean).transform(new ScaleToViewTransform(imageView))
                        .transform(new RoundedTransform(20)).into(imageView);
            }
            //点击
            imageView.setOnClickListener(new View.OnClickListener() {
                // Each call sets a new listener on the slide's view, replacing the one from any
                // earlier display.
                @Override
                public void onClick(View view) {
                    // A slide without a URL ignores taps. With one, it opens AgreementActivity on
                    // that URL and reports a statistic through the presenter.
                    if (carouselListBean.getUrl() != null) {
                        AgreementActivity.start(getContext(), "个人中心", carouselListBean.getUrl());
                        userPresenter.reportStatistic("3");
                    }
                }
            });

        }
    }

    /**
     * 常见问题
     */
    @OnClick(R.id.DoubtImg)
    public void DoubtImgClick() {
        CommonProblemActivity.start(getContext());
    }

    /**
     * 购买会员
     */
    @OnClick(R.id.vipView)
    public void vipViewClick() {
        BuyingMembersActivity.start(getContext());
    }


    /**
     * 草稿
     */
    @OnClick(R.id.cgView)
    public void cgViewClick() {
        DraftsActivity.start(getContext());
    }

    /**
     * 消费记录
     */
    @OnClick(R.id.xfView)
    public void xfViewClick() {
        ConsumptionActivity.start(getContext());
    }

    /**
     * 安全管理
     */
    @OnClick(R.id.aqView)
    public void aqViewClick() {
        SecurityManagementActivity.start(getContext());
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.gyView)
    public void gyViewClick() {
        AboutUsActivity.start(getContext());
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.yjView)
    public void yjViewClick() {
        FeedbackActivity.start(getContext());
    }

    /**
     * 我的收藏
     */
    @OnClick(R.id.scView)
    public void scViewClick() {
        MeCollectionActivity.start(getContext());
    }

    /**
     * 检查更新
     */
    @OnClick(R.id.jcView)
    public void jcViewClick() {
        ToUpdateActivity.start(getContext());
    }

    /**
     * 分享
     */
    @OnClick(R.id.fxView)
    public void fxViewClick() {
        // The dialog hands back the chosen platform and a URL. The listener uses the platform but
        // ignores that URL and always shares the fixed app-page address.
        new ShareDialog2(getContext(), new ShareDialog2.ShareListener() {
            @Override
            public void share(com.umeng.socialize.bean.SHARE_MEDIA media, String sphereUrl) {
                shareApp(media, "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.x1texttospeech");

            }
        }).show();
    }

    /**
     * 清理缓存
     */
    @OnClick(R.id.qcView)
    public void qcViewClick() {
        // The cache is cleared synchronously before the message appears, so the dialog is shown
        // only after clearing has returned.
        CacheUtils.clearCache(getContext());
        new MessageDialog(getContext()).setMessage(false, "缓存清理完毕").show();
    }

    /**
     * 分享
     *
     * @param shareMedia
     */
    private void shareApp(com.umeng.socialize.bean.SHARE_MEDIA shareMedia, String url) {
        // Assumes the fragment is attached to an Activity, because the context is cast to one.
        // Title, icon and description are fixed, and only the URL and platform vary.
        ShareContentBuilder builder = new ShareContentBuilder((Activity) getContext());
        builder.setUrl(url);
        builder.setTitle("AI配音软件文字变语音");
        builder.setIcon(R.mipmap.home_logo);
        builder.setDescription("文字转语音，专业配音软件，文字秒变语音");
        builder.share(shareMedia);
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.yhsmView)
    public void yhsmViewClick() {
        // Fetches text type "1" and opens it only once the callback arrives. The result is
        // converted to a string and passed in the same slot the banner fills with a URL.
        agreementPresenter.loadProtocol("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AgreementActivity.start(getContext(), "用户协议", object + "");
            }
        });


    }

    /**
     * 隐私声明
     */
    @OnClick(R.id.yssmView)
    public void yssmViewClick() {
        // Same flow as the user agreement, but with type "2" and the privacy title.
        agreementPresenter.loadProtocol("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AgreementActivity.start(getContext(), "隐私政策", object + "");
            }
        });
    }


    /**
     * 退出登录
     */
    @OnClick(R.id.tcText)
    public void tcTextClick() {
        new ConfirmDialog(getContext(), "是否退出登录", new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                // Logout runs only when the user confirms. Dismissing the dialog does nothing.
                userPresenter.logout();
            }
        }).show();
    }

}
