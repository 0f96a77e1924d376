package com.torravel.foreign.h5.view.activity;

import android.content.Context;
import android.view.View;
import android.webkit.SslErrorHandler;

import com.dravanex.jsbridge.model.MenuBean;
import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.yolanda.health.qnbaselibrary.popwindow.CommonPopup;

import menu.SelectMenuAdapter;

/**
 * The baby pages' H5 screen: the H5 page screen with the bridge modules, whose menu and
 * untrusted-certificate prompt go through the baby page's own handlers.
 */
public class BabyHtml5Activity extends Html5Activity {

    /** Shows a menu entry's submenus in a drop-down under the tapped view; picking one runs it. */
    public static void showMenu(BabyHtml5Activity activity, Context context, MenuBean bean, View anchor) {
        SelectMenuAdapter adapter = new SelectMenuAdapter(bean.menus);
        CommonPopup popup = new CommonPopup(context, R.layout.h5_popup_menu, new PopupAdapterBinder(context, adapter));
        adapter.setOnItemClickListener(new MenuItemPick(bean, popup));
        popup.showAsDropDown(anchor);
    }

    @Override
    public void setMenu(MenuBean bean) {
        if (getTitleBar() == null) return;
        getTitleBar().getRightTv().setText(bean.title);
        getTitleBar().getRightTv().setTextColor(getThemeColor());
        getTitleBar().getRightTv().setOnClickListener(v -> new MenuButtonClick(bean, this).invoke(v));
    }

    @Override
    protected BaseDialog.OnDialogClickListener sslErrorListener(SslErrorHandler handler) {
        return new DialogClickListener(handler, this);
    }
}
