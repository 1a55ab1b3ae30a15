/*
 * Shows the user's drafts in a pull-to-refresh list with keyword search, deletion and renaming of
 * single rows. Every list change goes through loadData, deleteDraft or renameDraft. Each asks
 * WorksPresenter to do the server work and touches drafts and the adapter only inside the
 * presenter callback. A refresh clears drafts and calls the presenter with isRefresh true, while
 * load-more passes false and appends the reply. Before each change, any row that
 * SwipeLayoutManager holds as open is closed and cleared.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.WorksList;
import com.example.administrator.x1texttospeech.Home.Adapter.DraftsListAdapter;
import com.example.administrator.x1texttospeech.Home.presenter.WorksPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.View.SwipeLayout.SwipeLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//草稿箱
public class DraftsActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Same list instance handed to the adapter and never reassigned; it is changed in place, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<WorksList> drafts = new ArrayList<>();
    private DraftsListAdapter adapter;

    private WorksPresenter presenter;

    /**
     * Sent with every load, including load-more; it stays empty until the first search and changes
     * only when the search key is pressed, so typing alone changes nothing.
     */
    private String keyword = "";//关键字

    /**
     * Counts the refreshes, so that a reply to a load sent before the latest refresh is dropped.
     */
    private int refreshes;

    public static void start(Context context){
        context.startActivity(new Intent(context,DraftsActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_drafts;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LButton.setBackgroundResource(R.mipmap.home_backw);
        TitleText.setText("草稿箱");

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        adapter = new DraftsListAdapter(this, drafts);
        listview.setAdapter(adapter);

        // mCompositeSubscriptions comes from BaseActivity, so the presenter's requests join the
        // activity's subscription set.
        presenter = new WorksPresenter(this, mCompositeSubscriptions);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is copied into keyword first, because loadData reads the field
                    // rather than the edit box.
                    keyword = "" + searchEdit.getText();
                    loadData(true);
                    flag = true;
                }
                return flag;
            }
        });

        // The first load runs as a refresh, which also raises refreshes to 1.
        loadData(true);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
        // The loading indicator ends after a fixed 2000 ms delay rather than when the reply
        // arrives, so it can stop before or after the list changes.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
        // Same fixed delay as load-more, independent of the request.
        refreshLayout.finishRefresh(2000);
    }

    private void loadData(boolean isRefresh) {
        // Closes and clears whatever row SwipeLayoutManager holds as open before the rows change
        // under it.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        // A refresh raises the counter and empties the list at once, so old rows vanish before the
        // reply arrives.
        if (isRefresh) {
            refreshes++;
            drafts.clear();
            adapter.notifyDataSetChanged();
        }
        // Token for this request. Example: after two refreshes, refreshes is 2, and a load-more
        // sent now carries 2. If the user refreshes again (3) before that reply returns, the reply
        // is dropped instead of being appended to the new list.
        final int refresh = refreshes;
        presenter.loadWorks(isRefresh, keyword, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                if (refresh != refreshes) {
                    return;
                }
                List<WorksList> mData = (List<WorksList>) data;
                // Replies are appended in arrival order; a refresh reply lands on the list cleared
                // in the same loadData call.
                drafts.addAll(mData);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void deleteDraft(final int position) {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();

        // get throws if position is out of range. The object is captured rather than the index, so
        // removal still finds it if the list shifted meanwhile. If a refresh emptied the list,
        // remove finds no match.
        final WorksList draft = drafts.get(position);
        presenter.deleteWorks(draft.getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                drafts.remove(draft);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void renameDraft(final int position, final String name) {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();

        // The draft object is captured, and its local name changes only inside the saveWorkTemp
        // callback.
        final WorksList draft = drafts.get(position);
        Map<String, String> data = new HashMap<>();
        data.put("id", draft.getId());
        data.put("name", name);

        presenter.saveWorkTemp(data, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                draft.setName(name);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
