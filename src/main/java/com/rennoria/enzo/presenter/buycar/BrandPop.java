/*
 * Shows a full-width popup that lists car brands grouped under letter subheaders; it is as tall as
 * the screen minus topHeight. setContent requests brands only while brandCategoryList is empty. On
 * success it sorts the response's letter keys, flattens their brand lists in that order and hands
 * them to a new MyRecyclerAdapter, which adds a subheader row whenever the initial changes and
 * records where each subheader sits. Touching a letter in the AssortView scrolls to that subheader
 * and passes an AssortPop to the AssortShowListener, and lifting the finger dismisses it. Tapping
 * a brand reports its id and name to the BrandPopItemClickListener and shows containerLayout,
 * which setGone hides again.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.bean.BrandItemGsonBean;
import com.rennoria.enzo.data.entity.BrandCategory;
import com.rennoria.enzo.data.entity.BrandItemInfo;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.utils.PinyinUtil;
import com.rennoria.enzo.view.AssortView;
import com.rennoria.enzo.view.DividerItemDecoration;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BrandPop extends PopupWindow {

    private Context context;

    /**
     * Brands in sorted letter order. setContent checks whether this list is empty to decide
     * whether to send the request, so once it holds data no further request is made.
     */
    private ArrayList<BrandCategory> brandCategoryList = null;

    /**
     * Chinese-aware string comparator, used by SchoolInfoComparator to compare brand names.
     */
    private PinyinUtil.LanguageComparator_CN cnSort = null;

    protected int screenHeight;

    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    private MyRecyclerAdapter recyclerAdapter;

    public BrandPopItemClickListener listener;

    private View contentView;
    private BrandItemInfo brandItemInfo;
    /**
     * Height of the area above the popup; the constructor subtracts it from the display height so
     * the window fills the space below.
     */
    private int topHeight;
    /**
     * Kept as a field because the letter-index listener scrolls through it with
     * scrollToPositionWithOffset.
     */
    private LinearLayoutManager layoutManager;
    private AssortShowListener showListener;
    public AllBrandClickListener allBrandClickListener;

    public BrandPop(Context context, int topHeight) {
        super(context);
        this.context = context;
        this.topHeight=topHeight;
        cnSort = new PinyinUtil.LanguageComparator_CN();
        brandCategoryList = new ArrayList<BrandCategory>();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Example: a 1920 px display with topHeight 200 gives a window height of 1720 px.
        screenHeight = wm.getDefaultDisplay().getHeight();

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because a PopupWindow's content view has no parent layout to
        // attach to.
        contentView = inflater.inflate(R.layout.layout_buycar_brand, null);

        viewHolder=new ViewHolder(contentView);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的高
        this.setHeight(screenHeight-topHeight);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupWindowAnim);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);

        // Divider drawn between rows; the last argument is twice the eight_dip dimension.
        viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, R.drawable.devide_line_gray,
                2 * context.getResources().getDimension(R.dimen.eight_dip)));


        // A tap on receiveLayout closes the whole popup.
        viewHolder.receiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewHolder.assortView.setOnTouchAssortListener(new MyOnTouchAssortListener());
        // The "all brands" row only forwards the tap, and only if a listener has been set.
        viewHolder.brandAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != allBrandClickListener) {
                    allBrandClickListener.onItemClick();
                }
            }
        });

    }

    HashMap<String, List<BrandCategory>> map;

    public void setOnBrandPopItemClickListener(BrandPopItemClickListener brandPopItemClickListener) {
        this.listener = brandPopItemClickListener;
    }

    public void setOnAllBrandClickListener(AllBrandClickListener allBrandClickListener) {
        this.allBrandClickListener = allBrandClickListener;
    }

    /**
     * Sends the brand request asynchronously with an empty JSON body. It does nothing while
     * brandCategoryList already holds brands, so calling it again does not build the list twice.
     * An empty response leaves the list empty, and the next call retries.
     */
    public void setContent() {
        if (brandCategoryList.size() == 0) {//避免生成多个复制的集合
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.BRAND_FIRST_LETTER.getApiName(), "2",
                    HTTP_REQUEST.BRAND_FIRST_LETTER.getApiMethod(), jsonObject, new ModelCallBack<BrandItemGsonBean>() {
                        @Override
                        public void onSuccess(BrandItemGsonBean brandItemGsonBean) {
                            Map<String, List<BrandCategory>> map = new HashMap<>();
                            map = brandItemGsonBean.data;
                            // 按首字母排序
                            List<String> list = new ArrayList<>(map.keySet());
                            Object[] arr = list.toArray();
                            Arrays.sort(arr);
                            List<String> letters = toList(arr);

                            LogUtil.d("-------车品牌-----" + letters);
                            // Cleared first so that a second successful response replaces the
                            // brands instead of appending to them.
                            brandCategoryList.clear();
                            for (int i = 0; i < letters.size(); i++) {
                                // Each letter comes from the response's own key set, so map.get
                                // returns that letter's brand list.
                                brandCategoryList.addAll(map.get(letters.get(i)));
                            }
                            // A new adapter is attached on each success. initData(false) means no
                            // footer row follows the brands.
                            recyclerAdapter = new MyRecyclerAdapter();
                            viewHolder.recyclerView.setAdapter(recyclerAdapter);
                            recyclerAdapter.initData(false);
                            recyclerAdapter.appendData(brandCategoryList);


                        }

                        @Override
                        public void onFailure() {
                            // A failure only shows a toast; brandCategoryList stays empty, so
                            // setContent can be called again.
                            Toast.makeText(context, "failure", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.d("-------车品牌-----" + e);
                            Toast.makeText(context, "failure", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    /**
     * Hides containerLayout, which a brand tap makes visible.
     */
    public void setGone() {
        viewHolder.containerLayout.setVisibility(View.GONE);
    }

    /**
     * Converts the sorted key array back to a list of strings by casting each element, so every
     * element must be a String. A null array gives an empty list.
     */
    public static List<String> toList(Object[] arr) {
        List<String> list = new ArrayList<String>(); // 空的ArrayList。
        if (arr != null) { // 当数组参数arr为null时，list为一个空的ArrayList。
            for (int i = 0; i < arr.length; i++)
                list.add((String) arr[i]); // ArrayList的add()方法：实现向ArrayList中添加数据功能。
        }
        return list;
    }


    /**
     * ButterKnife binds these views from the inflated popup layout when the holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.recycler_buycar_brand)
        RecyclerView recyclerView;
        @BindView(R.id.layout_buycar_brand_receive)
        RelativeLayout receiveLayout;
        @BindView(R.id.layout_buycar_brand_container)
        RelativeLayout containerLayout;
        @BindView(R.id.layout_buycar_brand_all)
        RelativeLayout brandAll;
        @BindView(R.id.ast_brand)
        AssortView assortView;
        @BindView(R.id.layout_buycar_brand_vessel)
        FrameLayout vesselLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public void setAssortShowListener(AssortShowListener assortShowListener) {
        this.showListener = assortShowListener;
    }

    /**
     * Implemented by the host, which shows the AssortPop that is passed in; the text is already
     * set by then.
     */
    public interface AssortShowListener{
        void onShow(AssortPop assortPopwin);
    }

    private class MyOnTouchAssortListener implements AssortView.OnTouchAssortListener {
        /**
         * One AssortPop per listener, reused for every touch; only its text changes.
         */
        private AssortPop assortPopwin=new AssortPop(context);
        @Override
        public void onTouchAssortListener(String str) {

            if (null != recyclerAdapter) {
                // indexOfKey returns -1 for a letter that has no brands. The list then does not
                // scroll, but the popup still shows the letter.
                int pos = recyclerAdapter.indexOfKey(str);
                if (pos != -1) {
                    // An offset of 0 puts the letter's subheader at the very top of the list.
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                }
                if(null!=assortPopwin){
                    assortPopwin.setText(str);
                    // Called without a null check, so setAssortShowListener must be called before
                    // the index can be touched.
                    showListener.onShow(assortPopwin);
                }

            }
        }

        @Override
        public void onTouchAssortUP() {
            if(null!=assortPopwin){
                // Lifting the finger from the index hides the letter popup.
                assortPopwin.dismiss();

            }
        }
    }

    public interface BrandPopItemClickListener {
        void onItemClick(int id,String brand);
    }

    public interface AllBrandClickListener{
        void onItemClick();
    }


    /**
     * Orders brands by name using the Chinese-aware cnSort comparator.
     */
    private class SchoolInfoComparator implements Comparator<BrandCategory> {

        @Override
        public int compare(BrandCategory lhs, BrandCategory rhs) {
            String s1 = lhs.getBrandCategoryName();
            String s2 = rhs.getBrandCategoryName();
            return cnSort.compare(s1, s2);
        }

    }

    /**
     * Turns the flat brand list into typed rows (subheader, brand, and optionally header, footer
     * or empty) and keeps a letter-to-position index for jumping to a letter.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_SUBHEAD = 0x2001;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;//当获取的数据大小为0时显示
        private boolean needFooter = false;
        private boolean hasFooter = false;
        /**
         * Added to every stored subheader position in indexOfKey. appendData resets it to 0 and
         * removeHeader lowers it by one.
         */
        private int offset = 0;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();
        /**
         * Maps each letter tag to the row position of its subheader.
         */
        private HashMap<String, Integer> hashMap = new HashMap<>();

        /**
         * 清空之前数据，为添加新数据做准备
         *
         * @param needFooter 是否需要尾布局
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            // The size is taken before clear() so that the removal notice covers every old row.
            int size = itemInfos.size();
            itemInfos.clear();
            hashMap.clear();
            notifyItemRangeRemoved(0, size);
        }

        /**
         * 添加品牌列表数据，自动去除尾布局
         *
         * @param list 品牌列表数据
         */
        public void appendData(ArrayList<BrandCategory> list) {
            // Example: three brands whose tags come out as A, B, B give rows SUBHEAD A (0), brand
            // (1), SUBHEAD B (2), brand (3), brand (4), and hashMap {A=0, B=2}.
            int oldCount = itemInfos.size();
            if (hasFooter) {//去除之前的尾布局
                // Removes the old footer first so the new brands follow the last brand row
                // directly.
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            offset = 0;
            int size = list.size();
            String preTag = null;

            for (int i = 0; i < size; i++) {
                BrandCategory buyCarInfo = list.get(i);

                String tag = PinyinUtil.getInitial(buyCarInfo.getBrandCategoryName());
                // Names starting with 长 are placed under C whatever getInitial returns for them.
                if (buyCarInfo.getBrandCategoryName().startsWith("长")) {
                    tag = "C";
                }

                // A subheader is added only when the tag differs from the previous brand's tag, so
                // the list must already be grouped by letter. If a letter appears again later, the
                // new subheader's position overwrites the earlier one in hashMap.
                if (preTag == null || !preTag.equals(tag)) {
                    itemInfos.add(new MyItemInfo(TYPE_SUBHEAD, null, tag));
                    hashMap.put(tag, itemInfos.size() - 1);
                }

                itemInfos.add(new MyItemInfo(TYPE_NORMAL, buyCarInfo, tag));
                preTag = tag;

            }
            // Notifies only the rows added in this call, from oldCount up to the new end.
            notifyItemRangeInserted(oldCount, itemInfos.size() - oldCount);

            if (needFooter) {//添加尾部
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * 获取首字母列在RecyclerView的位置
         *
         * @param tag 首字母
         * @return -1为没找到
         */
        public int indexOfKey(String tag) {
            // Example: with B stored at 2 and offset 0 this returns 2, and a letter that is not
            // stored returns -1.
            return hashMap.get(tag) == null ? -1 : hashMap.get(tag) + offset;
        }

        /**
         * 删除尾布局
         */
        public void removeFooter() {
            // Removes the last row, whatever its type.
            int pos = itemInfos.size() - 1;
            itemInfos.remove(pos);
            notifyItemRemoved(pos);
        }

        /**
         * 删除头布局
         */
        public void removeHeader() {
            // Acts only when the first row is a header. Decrementing offset keeps indexOfKey in
            // step with the rows shifting up by one.
            if (itemInfos.size() > 0 && itemInfos.get(0).type == TYPE_HEADER) {
                itemInfos.remove(0);
                notifyItemRemoved(0);
                offset--;
            }
        }

        /**
         * Replaces any footer with a single empty-state row placed after the existing rows.
         */
        public void appendEmptyView() {
            int size = itemInfos.size();
            if (hasFooter) {//去除之前的尾布局
                itemInfos.remove(size - 1);
                notifyItemRemoved(size - 1);
                size--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null, null));
            notifyItemRangeInserted(size, 1);
        }

        /**
         * One row of the list. brandCategory is null for every row type except brand rows, and tag
         * is null for footer and empty rows.
         */
        public class MyItemInfo {
            int type;
            BrandCategory brandCategory;
            String tag;

            public MyItemInfo(int type, BrandCategory brandCategory, String tag) {
                this.type = type;
                this.brandCategory = brandCategory;
                this.tag = tag;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The stored row type doubles as the RecyclerView view type.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            switch (viewType) {
                // Header rows share the brand item layout and holder.
                case TYPE_HEADER:
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_item_brand, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                case TYPE_SUBHEAD:
                    view = inflater.inflate(R.layout.item_pinned_head, parent, false);
                    holder = new MySubHeadHoder(view);
                    break;
                default:
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Brand rows get their BrandCategory and subheaders get their letter; the other types
            // bind nothing.
            switch (holder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                    normalViewHolder.setContent(itemInfos.get(position).brandCategory);
                    break;
                case TYPE_SUBHEAD:
                    MySubHeadHoder subHeadHoder = (MySubHeadHoder) holder;
                    subHeadHoder.setContent(itemInfos.get(position).tag);
                    break;
                default:
                    break;
            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            public TextView name = null;
            public ImageView cover = null;
            public RelativeLayout container = null;
            /**
             * The brand last bound to this holder. Holders are recycled, so the click handler
             * reads this field at click time rather than capturing a brand.
             */
            private BrandCategory brandCategory;

            public NormalViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.text_item_brand_title);
                container = (RelativeLayout) itemView.findViewById(R.id.layout_brand_container);
                container.setOnClickListener(new OnItemClickListener());
            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so setOnBrandPopItemClickListener must be
                    // called before a brand is tapped. The tap also makes containerLayout visible.
                    listener.onItemClick(brandCategory.getBrandCategoryId(),brandCategory.getBrandCategoryName());
                    viewHolder.containerLayout.setVisibility(View.VISIBLE);
                }
            }

            public void setContent(BrandCategory brandCategory) {
                this.brandCategory = brandCategory;
                name.setText(brandCategory.getBrandCategoryName());

            }
        }

        /**
         * Holder for a letter subheader row; setContent writes the tag into pinnealphaText.
         */
        private class MySubHeadHoder extends RecyclerView.ViewHolder {
            public TextView title;

            public MySubHeadHoder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.pinnealphaText);
            }


            public void setContent(String str) {
                title.setText(str);
            }
        }
    }

}
