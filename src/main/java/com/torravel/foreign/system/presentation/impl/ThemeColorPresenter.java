/*
 * Supplies a fixed palette of twelve theme colors to its view. init parses each hex string with
 * Color.parseColor into a ThemeColorModel, keeps the string's order, and passes the list to the
 * attached view, which must be set first.
 */
package com.torravel.foreign.system.presentation.impl;

import android.graphics.Color;

import com.torravel.foreign.system.model.ThemeColorModel;

import java.util.ArrayList;
import java.util.List;

import presenter.IAttachView;
import presenter.IPresenter;

/**
 * 主题颜色Presenter
 */
public class ThemeColorPresenter implements IPresenter, IAttachView<velbetec.ThemeColorView> {
    private velbetec.ThemeColorView view;

    @Override
    public void init() {
        String colorStr = "#89ce5c,#0FBFEF,#006BAF,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89";
        // Any malformed entry makes Color.parseColor throw IllegalArgumentException, and then no
        // colors are shown.
        String[] colorArray = colorStr.split(",");
        List<ThemeColorModel> themeColorModelList = new ArrayList<>(colorArray.length);
        for (String color : colorArray) {
            ThemeColorModel colorModel = new ThemeColorModel();
            colorModel.colorId = Color.parseColor(color);
            themeColorModelList.add(colorModel);
        }
        view.showThemeColors(themeColorModelList);
    }

    @Override
    public void attachView(velbetec.ThemeColorView iView) {
        view = iView;
    }
}
