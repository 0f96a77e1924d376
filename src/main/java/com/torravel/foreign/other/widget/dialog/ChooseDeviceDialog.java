/*
 * Shows a bottom sheet grid of devices plus one extra add-device tile, and reports which tile was
 * tapped. The Builder copies the selected device, highlight color and listener into the dialog,
 * then calls setDevices, which attaches the adapter. The adapter colors the tile whose mac matches
 * the selected device and grays the others. Each row root carries its position as a tag, which the
 * shared click handler reads to call onAddClick or onItemClick before dismissing.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.other.widget.recycleview.divider.SpaceDecoration;
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendGridLayoutManager;

import java.util.List;

import view.OnItemClickListener;
import display.DisplayUtils;

public class ChooseDeviceDialog extends BottomDialog{

    /**
     * Set by the Builder; the adapter's click handler calls it for every tap on either tile kind.
     */
    DeviceListener listener4;

    /**
     * Matched by mac rather than by reference, so a different model object with the same mac is
     * still highlighted.
     */
    TorraVelDeviceModel selectedDevice;

    /**
     * Applied to both the name text and the icon background of the selected tile.
     */
    int selectedColor;
    /**
     * 对话框需要显示的设备，最后一项为添加一个设备
     */
    List<TorraVelDeviceModel> devices;

    /**
     * Created with the dialog but attached to the list only in setDevices.
     */
    DeviceAdapter adapter = new DeviceAdapter();

    RecyclerView recyclerView;

    public ChooseDeviceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContent(FrameLayout container) {
       View root = LayoutInflater.from(getContext()).inflate(R.layout.measure_choose_device,container,true);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new ExtendGridLayoutManager(getContext(),4));
        recyclerView.addItemDecoration(new SpaceDecoration(DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(3)));
    }

    /**
     * Uses recyclerView, which onCreateContent assigns, so it must run after the content is built.
     * A null list is accepted and yields only the add tile.
     */
    public void setDevices(List<TorraVelDeviceModel> devices) {
        this.devices = devices;
        recyclerView.setAdapter(adapter);
    }

    class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> implements View.OnClickListener{
        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout itemRootView = new LinearLayout(parent.getContext());
            itemRootView.setGravity(Gravity.CENTER);
            itemRootView.setOrientation(LinearLayout.VERTICAL);
            RecyclerView.LayoutParams itemRootLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(80));
            itemRootView.setLayoutParams(itemRootLayoutParams);

            ImageView iconView = new ImageView(parent.getContext());
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(50), DisplayUtils.dpToPx(50));
            iconParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(3));
            itemRootView.addView(iconView, iconParams);

            TextView nameView = new TextView(parent.getContext());
            nameView.setGravity(Gravity.CENTER);
            itemRootView.addView(nameView);

            itemRootView.setOnClickListener(this);

            return new DeviceViewHolder(itemRootView);
        }

        @Override
        public void onBindViewHolder(DeviceViewHolder holder, int position) {
            // The position is stored on the root view so onClick can tell which tile was tapped
            // without looking up the holder.
            holder.itemView.setTag(position);

            // The index equal to devices.size() is the slot just past the last device. For
            // example, with 3 devices, positions 0–2 are devices and position 3 is the add tile.
            if (devices == null || position == devices.size()) {
                //添加设备
                holder.iconView.setImageResource(R.drawable.air_health_expert_add);
                holder.nameView.setText(getContext().getResources().getString(R.string.MyDeviceViewController_chooseDevice));
                // Clearing the background removes a color left on a recycled holder that last
                // showed a device.
                holder.iconView.setBackground(null);
            } else {
                TorraVelDeviceModel deviceModel = devices.get(position);

                int color;
                // selectedDevice must be set, because its mac is read for every device row.
                if(deviceModel.mac.equals(selectedDevice.mac)) {
                    color = selectedColor;
                }else {
                    color = Color.GRAY;
                }

                holder.nameView.setText(deviceModel.getDisplayName());
                holder.nameView.setTextColor(color);
                holder.iconView.setImageResource(R.drawable.device);
                holder.iconView.setBackgroundColor(color);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the list size to make room for the add tile; a null list still shows
            // that single tile.
            return devices == null ? 1 : 1 + devices.size();
        }

        class DeviceViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView nameView;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                // The cast and child indexes rely on onCreateViewHolder building a LinearLayout
                // with the icon added first and the name second.
                LinearLayout root = (LinearLayout) itemView;
                iconView = (ImageView) root.getChildAt(0);
                nameView = (TextView) root.getChildAt(1);
            }
        }

        @Override
        public void onClick(View v) {
            // Reads back the tag set in onBindViewHolder and applies the same devices.size() test,
            // so the add tile and the device tiles are told apart here exactly as when they were
            // bound.
            int pos = (int) v.getTag();
            if (devices == null || pos == devices.size()) {
                //点击了添加
                listener4.onAddClick();
            } else {
                TorraVelDeviceModel device = devices.get(pos);
                listener4.onItemClick(pos, device);
            }
            // The dialog closes after either kind of tap.
            ChooseDeviceDialog.this.dismiss();
        }
    }

    public static class Builder extends BaseDialog.Builder<ChooseDeviceDialog> {
        DeviceListener listener;
        TorraVelDeviceModel selectedDevice;
        int selectedColor;

        List<TorraVelDeviceModel> devices;

        @Override
        public ChooseDeviceDialog create() {
            // Selection, color and listener are assigned before setDevices attaches the adapter,
            // so rows are bound only once those values are in place.
            prepare();
            ChooseDeviceDialog dialog = new ChooseDeviceDialog(context);
            apply(dialog);
            dialog.selectedColor = selectedColor;
            dialog.selectedDevice = selectedDevice;
            dialog.listener4 = listener;
            dialog.setDevices(devices);
            return dialog;
        }

        public Builder setDevices(List<TorraVelDeviceModel> devices) {
            this.devices = devices;
            return this;
        }

        public Builder setSelectedDevice(TorraVelDeviceModel selectedDevice) {
            this.selectedDevice = selectedDevice;
            return this;
        }

        public Builder setListener(DeviceListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }
    }

    /**
     * Adds onAddClick to the item-click contract, so a single listener handles both tile kinds.
     */
    public interface DeviceListener extends view.OnItemClickListener<TorraVelDeviceModel> {
        void onAddClick();
    }
}
