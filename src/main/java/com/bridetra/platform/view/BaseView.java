/*
 * Base class for the SDK screens. The constructor calls setViewType, so viewType is set before any
 * subclass constructor body runs. createView stores the extra and calls inflateView, which must
 * assign rootView before findView, initTitleBar or getStringByName-based setup that reads views is
 * used.
 */
package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.util.ResourceUtil;

/**
 * SDK界面的基类：容器 DKPaycenterActivity 建立界面（createView），显示时调用 onResume，关闭时调用 release，
 * 控制器把界面事件交给当前界面的 onViewEvent
 */
public abstract class BaseView implements View.OnClickListener {

    protected Context context;
    protected ViewGroup rootView;
    protected ViewType viewType;

    // 标题栏，由 initTitleBar 取得
    protected View titleBar;
    protected View titleAction;
    protected TextView titleView;
    protected View closeButton;
    protected View closeContainer;

    private Object viewExtra;

    public BaseView(Context context) {
        this.context = context;
        // Runs during superclass construction, when subclass fields are not yet initialized, so an
        // implementation can only safely assign viewType here.
        setViewType();
    }

    /**
     * 建立界面，extra 为显示时传入的数据
     */
    public View createView(Object extra) {
        // The extra is kept for getViewExtra; the view returned is whatever inflateView left in
        // rootView, or null if it set none.
        viewExtra = extra;
        inflateView(extra);
        return rootView;
    }

    /**
     * 建立 rootView
     */
    public abstract void inflateView(Object extra);

    /**
     * 设置 viewType
     */
    protected abstract void setViewType();

    public abstract void onViewEvent(ViewEvent event, Object data);

    @Override
    public void onClick(View v) {
    }

    protected void bindListeners() {
    }

    public void onResume() {
    }

    public void release() {
    }

    /**
     * Call only after rootView exists; a name that matches no view in the layout leaves its field
     * null.
     */
    protected void initTitleBar() {
        titleBar = findView(ResourceUtil.getId(context, "dk_login_bd_title"));
        titleAction = findView(ResourceUtil.getId(context, "dk_login_common_title"));
        titleView = (TextView) findView(ResourceUtil.getId(context, "dk_titlebar_text"));
        closeButton = findView(ResourceUtil.getId(context, "dk_close"));
        closeContainer = findView(ResourceUtil.getId(context, "dk_close_container"));
    }

    /**
     * Searches only within rootView, so it throws NullPointerException if called before
     * inflateView has set it.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public String getStringByName(String name) {
        return context.getString(ResourceUtil.getStringId(context, name));
    }

    public ViewType getViewType() {
        return viewType;
    }

    public Object getViewExtra() {
        return viewExtra;
    }
}
