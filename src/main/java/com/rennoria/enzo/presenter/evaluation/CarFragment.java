/*
 * Shows the car models stored in AppDataHolder.carModelMap under the "year" argument as a vertical
 * list, and hands a tapped model back to the valuation screen. onCreateView reads the argument and
 * the model list and sets up the RecyclerView. Each onResume then rebuilds the adapter's rows from
 * that list, so the view must exist first. The inner adapter wraps every model in a ModelItem
 * tagged with a view type. Each row holder keeps its model so the click listener can save it
 * through CarModelCache and start FastEvaluationAty.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.common.AppDataHolder;
import com.rennoria.enzo.data.entity.BrandCategory;
import com.rennoria.enzo.data.entity.CarModelVO;
import com.rennoria.enzo.util.CarModelCache;
import com.rennoria.enzo.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CarFragment extends Fragment {
    private String pendingTitle;
    private int argIndex;

    private LinearLayoutManager layoutManager;

    private CarModelAdapter adapter;
    private RecyclerView recyclerView;
    private List<BrandCategory> brandCategories;

    /**
     * Replaced in onCreateView by the map entry for the year; this empty list only holds until
     * then.
     */
    private List<CarModelVO> models = new ArrayList<>();

    private String year;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_series, container, false);
       recyclerView = (RecyclerView) view.findViewById(R.id.series_recycler);
        // The fragment must be created with arguments holding "year", since getArguments() is
        // dereferenced directly.
        Bundle bundle = getArguments();
        year = bundle.getString("year");
        models = AppDataHolder.carModelMap.get(year);
        Logger.log("---------------arg-----"+argIndex);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadModels();

    }

    /**
     * Creates the adapter on the first resume and reuses it afterwards. setHasMore(false) empties
     * the rows and addModels refills them from models, so repeated resumes show the list once
     * rather than appending it again. models must be non-null here because addModels reads its
     * size.
     */
    private void loadModels() {
        if (adapter == null) {
            adapter = new CarModelAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setHasMore(false);
        adapter.addModels(models);
        // Attaching here covers the first resume, when onCreateView left the list without an
        // adapter.
        recyclerView.setAdapter(adapter);

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private class CarModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * One list row: its view type picks the holder, and model is null for loading and footer
         * rows.
         */
        public class ModelItem {
            int viewType;
            CarModelVO model;

            public ModelItem(int viewType, CarModelVO model) {
                this.viewType = viewType;
                this.model = model;
            }
        }

        private final int TYPE_EMPTY = 0x1000;
        private final int TYPE_MODEL = 0x2000;
        private final int TYPE_LOADING = 0x3000;
        private final int TYPE_FOOTER = 0x4000;

        /**
         * hasMore decides whether addModels appends a trailing loading row. loadingMore records
         * that such a row is currently last, so the next addModels or addEndFooter removes it
         * first.
         */
        private boolean hasMore = false;
        private boolean loadingMore = false;

        private ArrayList<ModelItem> items = new ArrayList<>();

        public CarModelAdapter() {
        }

        /**
         * Besides setting the flag, this clears every row, so it serves to start a fresh list
         * before addModels.
         */
        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
            loadingMore = false;

            int size = items.size();
            items.clear();
            notifyItemRangeRemoved(0, size);
        }

        /**
         * Appends models after the existing rows, first dropping a trailing loading row. Example:
         * three models plus a loading row give size 4; index 3 is removed, size becomes 3, and two
         * new models are announced as inserted at 3 with count 2. If hasMore is set, a new loading
         * row follows them.
         */
        public void addModels(List<CarModelVO> models) {
            int size = items.size();

            //remove loading
            if (loadingMore) {
                items.remove(size - 1);
                notifyItemRemoved(size - 1);
                --size;
            }

            int addCount = models.size();
            for (int i=0;i<addCount;i++) {
                items.add(new ModelItem(TYPE_MODEL, models.get(i)));
            }
            notifyItemRangeInserted(size, addCount);

            if (hasMore) {
                items.add(new ModelItem(TYPE_LOADING, null));
                notifyItemInserted(items.size() - 1);
                loadingMore = true;
            }
        }

        public void removeLoadingItem() {
            int size = items.size();

            //remove loading
            items.remove(size - 1);
            notifyItemRemoved(size - 1);
        }

        /**
         * Replaces a trailing loading row, if one is present, with an end footer row.
         */
        public void addEndFooter() {
            int size = items.size();

            //remove loading
            if (loadingMore) {
                items.remove(size - 1);
                notifyItemRemoved(size - 1);
                --size;
            }

            items.add(new ModelItem(TYPE_FOOTER, null));
            notifyItemRangeInserted(size, 1);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        /**
         * Only TYPE_MODEL gets a holder, inflated from layout_model_item; loadModels calls
         * setHasMore(false), so this fragment adds only model rows.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_MODEL: {
                    View view = inflater.inflate(R.layout.layout_model_item, parent, false);
                    holder = new CarModelHolder(view);
                    break;
                }
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case TYPE_MODEL: {
                    ((CarModelHolder) holder).bindModel(items.get(position).model);
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class LoadingHolder extends RecyclerView.ViewHolder {
            public LoadingHolder(View itemView) {
                super(itemView);
            }
        }

        private class CarModelHolder extends RecyclerView.ViewHolder {
            private CarModelVO model;

            private TextView nameText;

            public CarModelHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.text_model);



                itemView.setOnClickListener(new ModelClickListener());
            }

            /**
             * Keeps the model so the click listener sends the row's current model after the holder
             * is recycled and rebound.
             */
            public void bindModel(CarModelVO model) {
                this.model = model;
                nameText.setText(model.getModelName());
            }

            private class ModelClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // Records the choice in shared state before the intent is sent: carSelectFlag
                    // becomes 2 and the model goes through CarModelCache. finishChoose=true
                    // travels with the intent, and the exit animation slides this screen out to
                    // the right.
                    Intent intent=new Intent();
                    AppDataHolder.carSelectFlag=2;
                    CarModelCache.save(getActivity(),model);
                    intent.setClass(getContext(), FastEvaluationAty.class);
                    intent.putExtra("finishChoose",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // back to the open valuation screen, closing the choosers above it
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.no_move,R.anim.out_from_right);
                }
            }
        }
    }
}
