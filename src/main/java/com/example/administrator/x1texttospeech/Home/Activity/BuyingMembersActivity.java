/*
 * Shows the membership purchase screen. Users whose vipType is "3" see only a badge; everyone else
 * sees price plans loaded by MemberPresenter. Picking a plan opens a payment dialog, then addOrder
 * creates an order whose result goes to Alipay as an order string or to WeChat Pay as a parameter
 * map. The Alipay result comes back through a Handler, which shows the memo, opens
 * WXPayEntryActivity and closes this screen.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.BuyingMembersBean;
import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.Home.Adapter.BuyingMembersAdapter;
import com.example.administrator.x1texttospeech.Home.dialog.PaymentDialog;
import com.example.administrator.x1texttospeech.Home.presenter.MemberPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.pay.AlipayHelper;
import com.example.administrator.x1texttospeech.utils.pay.WechatPayHelper;
import com.example.administrator.x1texttospeech.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyingMembersActivity extends BaseActivity {


    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.YjiuVipImg)
    ImageView YjiuVipImg;
    @BindView(R.id.listview)
    ListView listview;

    private MemberPresenter presenter;
    /**
     * Created only when the user's vipType is not "3"; otherwise the list and adapter stay null.
     */
    private List<BuyingMembersBean> membersList;
    private BuyingMembersAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BuyingMembersActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_buying_members;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("");
        LButton.setImageResource(R.mipmap.home_backw);
        presenter = new MemberPresenter(this, mCompositeSubscriptions);
        //判断会员类型
        if ("3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {
            YjiuVipImg.setVisibility(View.VISIBLE);
            YjiuVipImg.setImageResource(R.drawable.img_yjvip);
        } else {
            membersList = new ArrayList<>();
            adapter = new BuyingMembersAdapter(this, membersList, new BuyingMembersAdapter.OnBuyingSelectListener() {
                @Override
                public void onSelect(final String type) {
                    new PaymentDialog(BuyingMembersActivity.this, new PaymentDialog.Callback() {
                        @Override
                        public void onPaymentSelected(final boolean isAlipay) {
                            // type is the plan chosen in the list; payType is "2" for Alipay and
                            // "1" for WeChat.
                            Map<String, String> params = new HashMap<>();
                            params.put("type", type);
                            params.put("payType", isAlipay ? "2" : "1");//1=wx, 2=ali
                            presenter.addOrder(params, new BasePresenter.Callback() {
                                @Override
                                public void getData(Object bean) {
                                    // addOrder returns a different shape per channel: a string for
                                    // Alipay and a key/value map for WeChat.
                                    if (isAlipay) {
                                        payWithAlipay(bean + "");
                                    } else {
                                        payWithWechat((Map<String, String>) bean);
                                    }
                                }
                            });
                        }
                    }).show();
                }
            });
            listview.setAdapter(adapter);
            //加载会员选择数据
            presenter.loadVipPrices(new BasePresenter.Callback() {
                @Override
                public void getData(Object bean) {
                    membersList.addAll((List<BuyingMembersBean>) bean);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    //返回
    @OnClick(R.id.left_button)
    public void htImgClick() {
        finish();
    }

    //协议
    @OnClick(R.id.yszcView)
    public void yszcViewClick() {
        // The protocol text is fetched first, then passed to AgreementActivity with the privacy
        // policy title.
        presenter.loadProtocol(new BasePresenter.Callback() {
            @Override
            public void getData(Object bean) {
                AgreementActivity.start(BuyingMembersActivity.this, "隐私政策", bean + "");
            }
        });

    }

    //支付宝支付
    private void payWithAlipay(String info) {
        // The Handler is created on the main thread, so the result handling can show dialogs and
        // start activities.
        new AlipayHelper(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 2000 is the code passed to startPay below; other messages are only logged.
                if (msg.what == 2000) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    new MessageDialog(BuyingMembersActivity.this).setMessage(false, result.get("memo")).show();
                    // RESULT_OK is set for every finished Alipay attempt, whatever its status.
                    setResult(RESULT_OK);
                    // Status 9000 opens the result screen with no extra, and any other status adds
                    // the "no" extra. In both cases this screen finishes.
                    if (Integer.parseInt(result.get("resultStatus") + "") == 9000) {
                        startActivity(new Intent(BuyingMembersActivity.this, WXPayEntryActivity.class));
                        finish();
                    } else {
                        Intent intent = new Intent(BuyingMembersActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("no", "no");
                        startActivity(intent);
                        finish();

                    }
                }
                System.out.println("支付宝:" + msg.toString());
            }
        }).startPay(info, 2000);
    }

    //微信支付
    private void payWithWechat(Map<String, String> params) {
        // The WeChat parameters from addOrder go straight to the helper; no result is handled on
        // this screen.
        new WechatPayHelper(this).startWeChatPay(params);
    }
}
