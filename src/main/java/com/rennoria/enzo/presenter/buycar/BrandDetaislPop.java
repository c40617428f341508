/*
 * Builds a popup that lists the child brands of one parent brand and fetches them as soon as it is
 * constructed. The constructor sizes the window from the screen width and sets up a vertical
 * RecyclerView with dividers. It then posts a BRAND_GET_CATEGORIES request with the parent id. The
 * adapter is created and attached only when that request succeeds. A row click sends the child's
 * name and id, plus the parent name given to the constructor, to the one BrandChangedListener.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.bean.BrandCategoryGsonBean;
import com.rennoria.enzo.data.entity.ChildBrandBean;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.utils.DensityUtil;
import com.rennoria.enzo.view.DividerItemDecoration;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandDetaislPop extends PopupWindow {

    private Context context;
    /**
     * Parent brand name from the constructor, passed unchanged as the third argument to the
     * listener.
     */
    private String brandCategoryName;
    private BrandDetailsAdapter adapter;
    /**
     * Set to the response's data on success. The click handler indexes it by adapter position, and
     * the adapter is built from this same list.
     */
    private List<ChildBrandBean> brandCategoryList;
    private BrandChangedListener listener;
    private int itemId;
    private ViewHolder viewHolder;
    private LinearLayoutManager layoutManager;
    private LayoutInflater inflater;
    private View contentView;
    /**
     * Display width in pixels, read once in the constructor.
     */
    protected int screenWidth;


    public void setOnBrandChangedListener(BrandChangedListener listener) {
        this.listener = listener;
    }

    public interface BrandChangedListener {
        void onChanged(String brandName, int brandId, String parentBrandName);
    }

    static class ViewHolder {
        @BindView(R.id.recycler_more_details)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener field is read only when a row is clicked, and rows exist only after a
     * successful response. So the listener can be set after construction, but it must be set
     * before the first click.
     */
    public BrandDetaislPop(final Context context, int itemId, String name) {

        super(context);
        this.context = context;
        brandCategoryName = name;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_buycar_more_details, null);
        viewHolder = new ViewHolder(contentView);
        setFocusable(true);
        setContentView(contentView);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // The width is the screen width minus DensityUtil.dip2px(context, 85), which leaves a
        // strip of that size uncovered beside the popup.
        setWidth(screenWidth - DensityUtil.dip2px(context, 85));
        setAnimationStyle(R.style.PopupWindowAnimHorizontal);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1,
                R.drawable.devide_line_gray, context.getResources().getDimension(R.dimen.eight_dip) * 2));
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, and the request is still sent with whatever the
            // object holds.
            jsonObject.put("parentId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.BRAND_GET_CATEGORIES.getApiName(), "2", HTTP_REQUEST.BRAND_GET_CATEGORIES.getApiMethod(),
                jsonObject, new ModelCallBack<BrandCategoryGsonBean>() {
                    // Errors and failures are ignored: no adapter is attached and no message is
                    // shown, so the list stays blank.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onSuccess(BrandCategoryGsonBean brandCategoryGsonBean) {
                        brandCategoryList = new ArrayList<>();
                        brandCategoryList = brandCategoryGsonBean.data;
                        adapter = new BrandDetailsAdapter(context, brandCategoryList);
                        adapter.setOnItemClickLitener(new BrandDetailsAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Looks up the child's name and id by clicked position and pairs
                                // them with the parent name given to the constructor.
                                listener.onChanged(brandCategoryList.get(position).getBrandCategoryName(),
                                        brandCategoryList.get(position).getBrandCategoryId(), brandCategoryName);
                            }
                        });
                        viewHolder.recyclerView.setAdapter(adapter);

                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }
}
