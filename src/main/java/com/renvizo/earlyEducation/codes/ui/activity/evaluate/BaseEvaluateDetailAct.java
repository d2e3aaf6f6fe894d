/*
 * Base screen for evaluation details that sets up a toolbar and a single RecyclerView from the
 * act_evaluate_detail layout. onCreate runs initView, which titles the toolbar from
 * getToolbarTitle and adds a back button, and then initRecyclerView, which builds a
 * SimpleRecyclerViewAdapter around the holder factory that a subclass must supply. Subclasses can
 * swap the layout manager or add a decoration or click listener through the create hooks, and they
 * feed rows through the shared items list.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActEvaluateDetailBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEvaluateDetailAct<T> extends BaseDataBindingActivity<ActEvaluateDetailBinding> {

    @RouterField(value = "title")
    public String title;

    @RouterField(value = "id")
    public String id;

    /**
     * Returns the routed title by default; override it to show other toolbar text.
     */
    protected String getToolbarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setCenterText(getToolbarTitle())
                .setBackButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_evaluate_detail;
    }

    /**
     * initView and initRecyclerView both use binding, so they run only after super.onCreate, with
     * the toolbar set up before the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRecyclerView();
    }


    List<T> items = new ArrayList<>();
    SimpleRecyclerViewAdapter adapter;

    /**
     * Hooks that return null are skipped, so a subclass that overrides neither gets no decoration
     * and no item click handling.
     */
    protected void initRecyclerView() {
        adapter = new SimpleRecyclerViewAdapter();
        adapter.setHolderFactory(createItemFactory());
        OnRecyclerViewItemClickListener listener = createItemClickListener();
        if (null != listener) adapter.setOnItemClickListener(listener);
        binding.recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (null != decoration) binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(items);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract RecyclerViewHolderFactory createItemFactory();

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected OnRecyclerViewItemClickListener createItemClickListener() {
        return null;
    }
}
