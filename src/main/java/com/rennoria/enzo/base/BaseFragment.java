/*
 * Base fragment whose subclasses pass a layout id to the constructor. onCreateView inflates that
 * layout, binds ButterKnife fields, makes the window translucent and then calls six empty hooks in
 * a fixed order. Both pager visibility hints and hide/show changes are routed to onFragmentResume
 * and onFragmentPause.
 */
package com.rennoria.enzo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rennoria.enzo.utils.WindowsConroller;

/**
 * 描述：fragment基类
 */
public abstract class BaseFragment extends Fragment {

    private int layoutId;
    protected View view;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * 类似于Activity的OnCreate方法，这里是Fragment生成View视图的地方
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root element are not applied from
        // the container.
        view = View.inflate(getActivity(), layoutId, null);
        // Binding runs before the hooks so that bound fields are usable inside them.
        ButterKnife.bind(this, view);

        //设置透明状态栏和导航栏
        WindowsConroller.setTranslucentWindows(getActivity());

        // Subclasses rely on this order: head, content, logic, data, view, listeners.
        initHead();
        initContent();
        initLogic();
        initData();
        initView();
        initListener();

        return view;
    }

    /**
     * 可见时回调onFragmentResume()，不可见时回调onFragmentPause()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before onCreateView, so overrides of onFragmentResume may run
        // while view is still null.
        if (isVisibleToUser) {
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    /**
     * 在hide和show的时候
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    /**
     * 不可见
     */
    protected void onFragmentPause() {
    }

    /**
     * 可见
     */
    protected void onFragmentResume() {
    }

    /**
     * 调用findViewById
     */
    public <T> T findViewByIds(int viewId) {
        // The cast is unchecked: a wrong T fails only where the caller assigns the result, and
        // view must already be inflated.
        return (T) view.findViewById(viewId);
    }

    /*** 初始化头 */
    protected void initHead() {
    }

    /*** 初始内容布局 */
    protected void initContent() {
    }

    /*** 初始化逻辑代码 */
    protected void initLogic() {
    }

    /*** 初始化数据：读取宿主页面或参数中的数据，在initView之前 */
    protected void initData() {
    }

    /*** 初始化视图，在initListener之前 */
    protected void initView() {
    }

    /*** 初始化监听器，格式统一 */
    protected void initListener() {
    }

}
