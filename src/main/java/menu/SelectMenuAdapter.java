/*
 * Creates every row in code as a bare TextView and binds it to the title of the MenuBean at its
 * position in the list passed to the constructor. A tap forwards the holder's position to the
 * listener set last, and until one is set, taps do nothing.
 */
package menu;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.jsbridge.model.MenuBean;

import java.util.List;

/**
 * The rows of an H5 page's drop-down menu: one title per submenu; a tap reports the row's position.
 */
public class SelectMenuAdapter extends RecyclerView.Adapter<SelectMenuAdapter.Holder> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private final List<MenuBean> menus;
    private OnItemClickListener listener;

    public SelectMenuAdapter(List<MenuBean> menus) {
        this.menus = menus;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 12 dp in pixels: at density 2.0 this gives 24 px top and bottom and 48 px at the sides.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setTextSize(15f);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(menus.get(position).title);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it matches the row's current place after items
            // move.
            if (listener != null) listener.onClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
