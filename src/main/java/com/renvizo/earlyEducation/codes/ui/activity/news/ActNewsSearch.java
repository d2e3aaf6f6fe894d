/*
 * Screen that searches news and notices by keyword and keeps a per-user search history, trimmed to
 * ten entries whenever a new keyword is added. A single RecyclerView switches between two
 * adapters: history entries while the user types, and results after a submit. updateEmptyView
 * shows the empty layer for whichever adapter is current. Submitting a query, or tapping a history
 * entry, moves the keyword to the front of the history, saves the history as JSON under the
 * account's userId, and runs the search request. onCreate must load the account before anything
 * else, because the stored history is keyed by it.
 */
package com.renvizo.earlyEducation.codes.ui.activity.news;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder.NoticeItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.NoticeItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.news.protocol.NewsProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.databinding.ActSearchBinding;
import com.renvizo.earlyEducation.databinding.KtSearchHistoryItemBinding;
import com.renvizo.earlyEducation.databinding.KtSearchViewBinding;
import com.renvizo.earlyEducation.databinding.MainListCellItemBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.SearchViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActNewsSearch extends BaseDataBindingActivity<ActSearchBinding> {

    private Account account;//当前登录用户,Activity生命周期内唯一
    /**
     * loadSearchHistory clears this list and fills it from storage when stored JSON for the
     * account exists and parses, so a value placed here by the router is kept only when nothing is
     * stored.
     */
    @RouterField("history")
    private ArrayList<String> searchHistory = new ArrayList();//搜索历史
    /**
     * Filled in place by updateResults and read by position in the result click listener, so a
     * click position indexes this list.
     */
    private List<NoticeItemBean> noticeItems = new ArrayList();//搜索到的消息
    private RecyclerView recyclerView;
    /**
     * Bound to searchHistory itself, so every change to that list must be followed by a notify
     * call on this adapter.
     */
    private SimpleRecyclerViewAdapter<List<String>, String> historyAdapter;//搜索历史的适配器
    private SimpleRecyclerViewAdapter<List<NoticeItemBean>, NoticeItemBean> noticeAdapter;//搜索到的新闻，公告，消息的适配器
    private KtSearchViewBinding searchBinding;
    private SearchViewHelper searchViewHelper;//搜索控件的帮助类

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    protected void initView() {
        // This must run before setCenterCustomView, because setupSearchView creates searchBinding.
        setupSearchView();
        //初始化toolbar
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar);
        toolbarHelper.setCenterCustomView(searchBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account is required before initRecyclerView, because loadSearchHistory and every
        // save use account.userId as the storage key; with no account the screen closes before
        // either init runs.
        account = AccountDao.getCurrentAccount();
        if (account == null) {
            KTToast.showResource(this, R.string.invalidate_data);
            finish();
            return;
        }
        initView();
        // recyclerView is assigned only here, so the query listener and updateEmptyView depend on
        // this having run.
        initRecyclerView();
    }

    //初始化搜索控件并绑定到Toolbar上
    private void setupSearchView() {
        //初始化搜索控件布局
        searchBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.kt_search_view, binding.recyclerViewAndEmpty.emptyLayer, false);
        // The listener is attached during initView but reads recyclerView and the adapters, which
        // exist only after initRecyclerView.
        searchViewHelper = new SearchViewHelper(this, searchBinding).setQueryTextListener(new SearchView.OnQueryTextListener() {
            //输入内容变化时切回搜索历史界面
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing while results are shown switches back to history; returning false leaves
                // SearchView's default handling in place.
                if (recyclerView.getAdapter() == noticeAdapter) {
                    recyclerView.setAdapter(historyAdapter);
                    updateEmptyView();
                }
                return false;
            }

            //查询后
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query only shows a tip; the history and the result list stay unchanged.
                if (CheckUtils.isEmpty(query)) {
                    KTToast.showResource(ActNewsSearch.this, R.string.search_empty_tips);
                    return false;
                }
                search(query);
                return false;
            }
        });
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        //初始化搜索历史数据
        loadSearchHistory();
        //初始化适配器
        historyAdapter = new SimpleRecyclerViewAdapter<>();
        historyAdapter.setHolderFactory(new HistoryItemFactory());
        historyAdapter.setData(searchHistory);

        noticeAdapter = new SimpleRecyclerViewAdapter<>();
        noticeAdapter.setHolderFactory(new NoticeItemFactory());
        noticeAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Opens the tapped result's link in the hybrid web page, using a fixed detail
                // title string rather than the item's own title.
                KtRouterUtil.createHybridWebActivityHelper().setUrl(noticeItems.get(position).link).setTitle(v.getContext().getResources().getString(R.string.new_detail_title)).go(v.getContext());
            }
        });
        noticeAdapter.setData(noticeItems);

        recyclerView = binding.recyclerViewAndEmpty.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The screen starts in history mode.
        recyclerView.setAdapter(historyAdapter);

        // The same empty tip is used for an empty history and for a search with no results.
        binding.recyclerViewAndEmpty.emptyTips.setText(R.string.common_no_thing);
        updateEmptyView();
    }

    //刷新空View和RecyclerView的可视化
    private void updateEmptyView() {
        // Checks the adapter currently attached: with no saved history the empty layer shows at
        // start, and a search returning nothing shows it in result mode. INVISIBLE keeps each
        // view's layout space, unlike GONE.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            binding.recyclerViewAndEmpty.emptyLayer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            binding.recyclerViewAndEmpty.emptyLayer.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    //从SharedPreferences中读取到内存，若有保存的记录，初始化数据,从SharedPreferences里获取到转化成Json数据
    //若是首次搜索的话，获取到的Json数据为空
    private void loadSearchHistory() {
        // History is stored as a JSON string array in the "spf_table_notice_search_history" table
        // under the user's id; the default "" means nothing is stored yet, and parsing is skipped.
        String searchJson = SpfUtil.getObject(this, "spf_table_notice_search_history", account.userId, "");
        if (!CheckUtils.isEmpty(searchJson)) {
            try {
                // A parse failure is logged and searchHistory keeps its previous contents; a null
                // result also leaves it untouched.
                List<String> history = JSON.parseArray(searchJson, String.class);
                if (history != null) {
                    searchHistory.clear();
                    searchHistory.addAll(history);
                }
            } catch (Exception e) {
                ktlog.logException(e);
            }
        }
    }

    //将搜索记录添加至SharedPreferences中
    //1.如果搜索的关键字不在搜索历史中，则放入队列头，已满10条时除去队列尾
    //2.如果已有搜索关键字位于某条搜索历史中，则放入队列头
    //3.历史记录值按照时间顺序排序
    private void addSearchHistory(String keyword) {
        if (CheckUtils.isEmpty(keyword)) {
            return;
        }
        // Matching is exact and case-sensitive via equals, so "News" and "news" are separate
        // entries.
        int res = -1;
        for (int index = 0; index < searchHistory.size(); index++) {
            if (keyword.equals(searchHistory.get(index))) {
                res = index;
                break;
            }
        }
        // Example: history [a, b, c] with keyword b removes index 1 and inserts at the front,
        // giving [b, a, c] at the same size.
        if (res != -1) {
            searchHistory.remove(res);
            searchHistory.add(0, keyword);
        } else {
            // At ten entries, the oldest (last) is dropped before the new keyword goes first, so
            // the size stays ten; only one entry is dropped per call.
            if (searchHistory.size() >= 10) {
                searchHistory.remove(searchHistory.size() - 1);
            }
            searchHistory.add(0, keyword);
        }
        // The whole list is saved after every change, then the history adapter is notified even
        // while results are showing, since it will be reattached on the next keystroke.
        SpfUtil.putObject(this, "spf_table_notice_search_history", account.userId, JSON.toJSONString(searchHistory));
        historyAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    //根据关键字进行搜索，并将搜索结果加入列表中
    //最终隐藏SearchView的键盘事件
    private void search(final String query) {
        //将查询记录加入历史记录当中
        addSearchHistory(query);
        //根据查询关键字进行搜索
        TaskPoolManager.execute(NewsProtocol.newSearchProtocol(query), this, this, new SimpleTaskPoolCallback<List<NoticeItemBean>>() {
            @Override
            public void onSucceed(List<NoticeItemBean> data) {
                updateResults(data);
            }

            //获取到Json之后的处理
            public void updateResults(List<NoticeItemBean> results) {
                // Clearing first means an empty or null result shows the empty layer instead of
                // stale results from the previous search.
                noticeItems.clear();
                if (!CheckUtils.isCollectionEmpty(results)) {
                    // Highlighting rewrites the title and summary of the returned beans before
                    // they reach the adapter.
                    highlightKeyword(results, query);
                    noticeItems.addAll(results);
                }
                // Switching only when needed avoids resetting an adapter that is already attached.
                if (recyclerView.getAdapter() != noticeAdapter) {
                    recyclerView.setAdapter(noticeAdapter);
                }
                noticeAdapter.notifyDataSetChanged();
                updateEmptyView();
                //关闭键盘事件
                searchViewHelper.searchView.post(new Runnable() {
                    @Override
                    public void run() {
                        SystemUtil.toggleSoftInputDelayed(ActNewsSearch.this);
                    }
                });
            }
        }, true);
    }

    //搜索内容高亮显示
    private void highlightKeyword(List<NoticeItemBean> list, String query) {
        // Example: with query "news", title "school news day" becomes "school <font
        // color=\"#ff3c28\">news</font> day". The query text goes into the tag unescaped.
        String fontRed = "<font color=\"#ff3c28\">" + query + "</font>";
        for (NoticeItemBean bean : list) {
            // The check is case-sensitive, and replaceFirst marks only the first occurrence.
            // Pattern.quote makes regex characters in the query match literally, and
            // quoteReplacement stops $ or \ in it from being read as group references.
            if (!CheckUtils.isEmpty(bean.title) && bean.title.contains(query)) {
                bean.title = bean.title.replaceFirst(Pattern.quote(query), Matcher.quoteReplacement(fontRed));
            }
            if (!CheckUtils.isEmpty(bean.summary) && bean.summary.contains(query)) {
                bean.summary = bean.summary.replaceFirst(Pattern.quote(query), Matcher.quoteReplacement(fontRed));
            }
        }
    }

    //删除一条搜索历史
    private void removeHistoryEntry(int position) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a holder that is no longer
        // bound, so the guard ignores such clicks.
        if (position < 0 || position >= searchHistory.size()) return;
        searchHistory.remove(position);
        SpfUtil.putObject(this, "spf_table_notice_search_history", account.userId, JSON.toJSONString(searchHistory));
        // Only the removed row is notified, so the remaining rows keep their holders.
        historyAdapter.notifyItemRemoved(position);
        updateEmptyView();
    }

    /**
     * The view type argument is ignored; every history row uses the same layout and holder.
     */
    private class HistoryItemFactory extends SimpleRecyclerViewFactory<String> {

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup viewGroup, int i) {
            KtSearchHistoryItemBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.kt_search_history_item, viewGroup, false);
            return new HistoryItemHolder(binding);
        }
    }

    //历史信息的View
    private class HistoryItemHolder extends SimpleRecyclerViewHolder<KtSearchHistoryItemBinding, String> {

        //删除历史记录
        private View.OnClickListener removeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it stays correct
                // after earlier rows are removed.
                removeHistoryEntry(getAdapterPosition());
            }
        };

        //搜索
        private View.OnClickListener searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a history text runs the full search path, which also moves that keyword
                // to the front of the history.
                search(searchHistory.get(getAdapterPosition()));
            }
        };

        /**
         * Both listeners are attached once per holder and resolve their position when clicked, so
         * the holder can be reused for other rows.
         */
        public HistoryItemHolder(KtSearchHistoryItemBinding binding) {
            super(binding);
            binding.deleteButton.setOnClickListener(removeClickListener);
            binding.historyText.setOnClickListener(searchClickListener);
        }

        @Override
        public void bindData(Context ctx) {
            // mItemData is the history keyword bound to this row.
            mItemBinding.historyText.setText(mItemData);
        }
    }

    private class NoticeItemFactory extends SimpleRecyclerViewFactory<NoticeItemBean> {
        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
            MainListCellItemBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_list_cell_item, viewGroup, false);
            // Result rows reuse the main list's cell layout and NoticeItemHolder.
            return new NoticeItemHolder(binding, false);
        }
    }
}
