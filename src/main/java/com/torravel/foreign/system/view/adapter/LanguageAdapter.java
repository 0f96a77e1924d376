/*
 * Builds a list of language names and tracks the single row marked as chosen. The constructor
 * picks a code list and turns each code into its display name. It then marks the row that matches
 * the saved language code and hands the rows to the base adapter. setSelectedPosition moves the
 * mark later, and bindItem shows a recolored check image only on the marked row.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.adapter.BaseRecyclerAdapter;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.LanguageUtils.LanguageType;
import com.torravel.foreign.other.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言设置适配器
 */

public class LanguageAdapter extends BaseRecyclerAdapter<LanguageAdapter.LanguageItem, LanguageAdapter.LanguageUtilsHolder> {
    Context context;
    private List<LanguageItem> items2;
    int themeColor;
    /**
     * Index of the marked row in items2, or -1 when no row is marked.
     */
    private int selectedPosition = -1;
    /** The first-run list (true) follows Languages.LanguageType; the settings list has all 19. */
    private final boolean firstRunList;
    /**
     * needBgUnrecycle chooses which of the two code lists is used; themeColor is the color later
     * painted into the check image.
     */
    public LanguageAdapter(Context context, boolean needBgUnrecycle, int themeColor){
        this.context = context;
        this.themeColor = themeColor;
        this.firstRunList = needBgUnrecycle;

        String[] strings = getLanguageNames();
        items2 = new ArrayList<>(strings.length);

        String language = ConfigStore.INSTANCE.getString("sp_key_language", "",0L);
        for(int i = 0 ;i<strings.length;i++){
            LanguageItem model = new LanguageItem();
            model.name = strings[i];
            model.selected = false;
            // The saved code is turned into its display name and compared with each entry. If
            // nothing matches, no row is marked and selectedPosition keeps its default of -1.
            if(!language.isEmpty() && model.name.equals(LanguageType.fromCode(language).displayName)) {
                model.selected = true;
                selectedPosition = i;
            }
            else if(language.isEmpty() && i==1) {
                model.selected = true;
                selectedPosition = i;
            }
            items2.add(model);
        }

        // items2 stays in a field so setSelectedPosition can rewrite the selected flags later.
        setData(items2);
    }
    /**
     * 所有可选语言的显示名称
     * @return
     */
    public String[] getLanguageNames(){
        // The order of these codes fixes each row's position. The first-run list is that of
        // Languages.LanguageType, which FirstLanguageChooseActivity indexes by row; the settings list
        // is the one LanguageChooseActivity indexes. The default at index 1 and selectedPosition
        // depend on it.
        String languages = firstRunList ? "en_US,zh_CN,zh_TW,ko,jp,de,fa,rus,es,pt,ar,csy,it,tr,hu,pl,ro"
                : "en_US,en_GB,zh_CN,zh_TW,ko,jp,de,fa,rus,es,pt,ar,csy,it,tr,hu,pl,ro,he";
        // Splitting on commas gives 17 codes for the first-run list; names keeps the same order
        // and length as the codes.
        String[] strings = languages.split(",");
        String[] names = new String[strings.length];
        for(int i = 0;i<strings.length;i++){
            names[i] = LanguageType.fromCode(strings[i]).displayName;
        }
        return names;
    }
    @Override
    protected void bindItem(LanguageUtilsHolder holder, LanguageItem model) {
        holder.nameTv.setText(model.name);
            // Marked rows get the image redrawn from the drawable in themeColor on each bind.
            // Unmarked rows use GONE, so the image takes no space.
            if(model.selected){
                holder.chooseIv.setVisibility(View.VISIBLE);
                Bitmap bitmap;
                bitmap = ImageUtils.replaceColorPix(context,R.drawable.system_persinalize_themecolor_cricle_red,themeColor);
                holder.chooseIv.setImageBitmap(bitmap);
            }else{
                holder.chooseIv.setVisibility(View.GONE);
            }
    }

    /**
     * Calling with the current position does nothing. Otherwise every flag is rewritten so only
     * the given index is marked: moving from 2 to 5 unmarks row 2 and marks row 5, and an index
     * outside the list leaves no row marked. The whole list is then redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        if(selectedPosition!=this.selectedPosition) {
            for (int i = 0; i < items2.size(); i++) {
                items2.get(i).selected = i == selectedPosition;
            }
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.language_item;
    }

    @Override
    protected LanguageUtilsHolder createViewHolder(View convertView) {
        return new LanguageUtilsHolder(convertView);
    }

    public class LanguageUtilsHolder extends BaseRecyclerAdapter.BaseViewHolder{
        @BindView(R.id.nameTv)
          TextView nameTv;
        @BindView(R.id.chooseIv)
          ImageView chooseIv;
        @BindView(R.id.rightImage)
        ImageView rightImage;
        public LanguageUtilsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Row model holding the display name and whether the row carries the check mark.
     */
    public class LanguageItem{
        String name;
        boolean selected;
    }
}
