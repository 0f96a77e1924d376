/*
 * Shows a dialog that lets the user assign stored scale readings to users: one list shows the
 * readings with check marks under a select-all header row, and the other lists users. Tapping a
 * user stores every checked reading for that user through StorageUtils and collects the results.
 * It then removes those readings from the list and resets the check marks, and the dialog closes
 * once no reading is left. On dismiss, the collected results go to the OnDispatchListener. The
 * Builder must hand over readings and users before setUpAdapters runs, because both adapters read
 * these lists.
 */
package com.torravel.foreign.measure.widget.dialog;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.adapter.BaseRecyclerAdapter;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.utils.StorageUtils;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.other.widget.dialog.BaseCustomDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import view.OnItemClickListener;
import logging.LogUtils;

public class StorageDataDispatchDialog extends BaseCustomDialog {
    @BindView(R.id.storageDisTv)
    TextView storageDisTv;
    @BindView(R.id.datasLv)
    RecyclerView datasLv;
    @BindView(R.id.usersLv)
    RecyclerView usersLv;

    ScaleDataAdapter adapter;
    ArrayList<ScaleMeasuredBean> scaleDatas;
    List<UserModel> users;
    List<MeasuredDataModel> measuredDataModels;
    OnDispatchListener listener2;

    public StorageDataDispatchDialog(Context context) {
        super(context);
        // The lists must already be bound by the time super returns, since their layout managers
        // are set here.
        datasLv.setLayoutManager(new LinearLayoutManager(getContext()));
        usersLv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    //dismiss后，进行回调
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss and reports all models collected so far, which is an empty list if
        // no user was tapped; it relies on setUpAdapters having created measuredDataModels.
        if (listener2 != null) {
            LogUtils.log("StorageDataDispatchDialog", "measuredDataModels.size:" + measuredDataModels.size());
            listener2.onDispatch(measuredDataModels);
        }
    }

    public void setUpAdapters() {
        // The size is only a capacity; the list starts empty and grows as users are tapped,
        // possibly over several rounds.
        measuredDataModels = new ArrayList<>(scaleDatas.size());
        adapter = new ScaleDataAdapter();
        datasLv.setAdapter(adapter);

        UserListAdapter ua = new UserListAdapter();
        ua.setData(users);
        ua.setOnItemClickListener(new view.OnItemClickListener<UserModel>() {
            @Override
            public void onItemClick(int position, UserModel item) {
                // Without a listener the tap does nothing, so no reading is stored.
                if (listener2 == null) return;
                List<ScaleMeasuredBean> scales = adapter.getSelectedScales();
                if (scales == null || scales.isEmpty()) {
                    ToastMaker.show(getContext(), getContext().getResources().getString(R.string.chooseDatedistribution_selectData));
                    return;
                }
                // Null readings are skipped and a null result from storeMeasurement is not
                // collected, so fewer models can come back than readings were checked.
                for (ScaleMeasuredBean scale : scales) {
                    if (scale == null) continue;
                    MeasuredDataModel md = StorageUtils.INSTANCE.storeMeasurement(scale, item);
                    if (md != null) {
                        measuredDataModels.add(md);
                    }
                }
                // Removing readings shifts the indexes of the rest, so the old check states no
                // longer match and must be reset below; e.g. with readings A, B, C and B assigned,
                // C moves from index 2 to 1.
                scaleDatas.removeAll(scales);
                //如果数据全部都被选中，那么直接dismiss这个dialog
                if (scaleDatas.size() == 0) {
                    dismiss();
                } else {
                    // With one reading left, resetSelection pre-checks it, so the next user tap
                    // assigns it at once.
                    adapter.resetSelection();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        usersLv.setAdapter(ua);
    }

    @Override
    protected void onCreateContent(FrameLayout container) {
        LayoutInflater.from(getContext()).inflate(R.layout.storage_data_distribution_dialog, container, true);
    }

    /**
     * Row 0 is a select-all header and row i (i ≥ 1) shows scaleDatas[i - 1]; checkedStates is
     * keyed by the reading index, not by the row position.
     */
    class ScaleDataAdapter extends RecyclerView.Adapter<ScaleDataAdapter.DataViewHolder>
            implements View.OnClickListener {
        //记录选中的item
        SparseBooleanArray checkedStates = new SparseBooleanArray();
        //是否全选的标识
        boolean selectAll = false;

        ScaleDataAdapter() {
            resetSelection();
        }

        //返回选中的数据
        public List<ScaleMeasuredBean> getSelectedScales() {
            List<ScaleMeasuredBean> ret = new ArrayList<>();
            for (int i = 0; i < scaleDatas.size(); i++) {
                if (checkedStates.get(i)) {
                    ret.add(scaleDatas.get(i));
                }
            }
            return ret;
        }

        //判断是否全选
        public boolean isAllChecked() {
            // Returns true for an empty reading list, since the loop then never runs.
            for (int i = 0; i < scaleDatas.size(); i++) {
                if (!checkedStates.get(i)) {
                    return false;
                }
            }
            return true;
        }

        //初始化是否全选
        public void resetSelection() {
            checkedStates.clear();
            // Pre-checks only when there is exactly one reading: with one reading all states
            // become true, with two or more all become false.
            selectAll = scaleDatas.size() == 1;
            for (int i = 0; i < scaleDatas.size(); i++) {
                checkedStates.put(i, selectAll);
            }
        }


        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
            // The row position is stored as the tag so the shared click handler can tell which row
            // was tapped.
            holder.itemView.setTag(position);
            if (position == 0) {
                holder.checkIv.setImageResource(selectAll ? R.drawable.choose_blue_background : R.drawable.common_icon_checkbox_none);
            } else {
                // Shift by one to skip the header; e.g. row 3 shows the reading at index 2.
                BleScaleData d = scaleDatas.get(position - 1).getData();
                holder.weightTv.setText(MeasureUnitUtils.formatWeight(getContext(), (float) d.getWeight()));
                holder.timeTv.setText(DateUtils.formatWithPattern(d.getMeasureTime(), DateUtils.PATTERN_MDHM));
                holder.checkIv.setImageResource(checkedStates.get(position - 1) ? R.drawable.choose_blue_background : R.drawable.common_icon_checkbox_none);
            }

        }

        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int res = viewType == 0 ? R.layout.storage_data_select_choose_all : R.layout.storage_data_destribution_data_item;
            View v = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
            // Every row uses the adapter itself as its click handler, which reads the tag set in
            // onBindViewHolder.
            v.setOnClickListener(this);
            return new DataViewHolder(v);
        }

        class DataViewHolder extends RecyclerView.ViewHolder {
            ImageView checkIv;

            TextView weightTv, timeTv;

            public DataViewHolder(View itemView) {
                super(itemView);
                checkIv = (ImageView) itemView.findViewById(R.id.chooseDataIv);
                weightTv = (TextView) itemView.findViewById(R.id.dataWeightTv);
                timeTv = (TextView) itemView.findViewById(R.id.dataTimeTv);
            }
        }

        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            if (index == 0) {
                // A header tap flips the select-all flag and copies it to every reading, so it
                // checks all when not all were checked and clears all otherwise.
                selectAll = !selectAll;
                for (int i = 0; i < scaleDatas.size(); i++) {
                    checkedStates.put(i, selectAll);
                }
            } else {
                // A reading tap flips that one state and then recomputes the header state; e.g.
                // with two readings both checked, unchecking one makes selectAll false.
                checkedStates.put(index - 1, !checkedStates.get(index - 1));
                selectAll = isAllChecked();
            }
            // Refreshes all rows because the header icon may change along with the tapped row.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so an empty reading list still shows the header.
            return scaleDatas.size() + 1;
        }
    }

    class UserListAdapter extends BaseRecyclerAdapter<UserModel, UserListAdapter.UserViewHolder> {

        @Override
        protected void bindItem(UserViewHolder holder, UserModel item) {
            item.displayAvatar(holder.userHeadIv);
            holder.userNameTv.setText(item.getDisplayName());
        }

        @Override
        protected int getLayoutId() {
            return R.layout.storage_data_distribution_user_item;
        }

        @Override
        protected UserViewHolder createViewHolder(View itemView) {
            return new UserViewHolder(itemView);
        }

        class UserViewHolder extends BaseViewHolder {
            @BindView(R.id.userHeadIv)
            ImageView userHeadIv;
            @BindView(R.id.userNameTv)
            TextView userNameTv;

            public UserViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public interface OnDispatchListener {
        void onDispatch(List<MeasuredDataModel> measuredData);
    }

    /**
     * Collects readings, users and listener for create; none of the setters checks its value.
     */
    public static class Builder extends BaseDialog.Builder<StorageDataDispatchDialog> {
        ArrayList<ScaleMeasuredBean> scaleDatas;
        List<UserModel> users;
        OnDispatchListener listener;

        public Builder setScaleDatas(ArrayList<ScaleMeasuredBean> scaleDatas) {
            this.scaleDatas = scaleDatas;
            return this;
        }

        public Builder setListener(OnDispatchListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUsers(List<UserModel> users) {
            this.users = users;
            return this;
        }

        @Override
        public StorageDataDispatchDialog create() {
            // The dialog gets a single button, whose text is set before prepare and apply run.
            String str=context.getResources().getString(R.string.delete_data_and_exit);
            buttonTexts = new String[]{str};
            prepare();
            StorageDataDispatchDialog d = new StorageDataDispatchDialog(context);
            apply(d);
            // The dialog keeps the same list object, so readings it removes are also gone from the
            // list the caller passed in.
            d.scaleDatas = scaleDatas;
            d.users = users;

            d.listener2 = listener;
            // Must come last: it reads scaleDatas and users, which are only set just above.
            d.setUpAdapters();

            return d;
        }


    }
}
