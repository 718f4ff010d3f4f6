/*
 * Supplies rows for a left-hand menu list, one per LeftMenuData, inflating row_leftmenu_item only
 * when no recycled row is offered. Row 0 is styled as a header with 18sp text, a visible icon and
 * the theme's font_light colour. Later rows use 12sp text and a hidden icon, coloured
 * left_menu_color when checked and font_light otherwise. The constructor keeps the caller's list
 * itself, so setChecked changes show after the list is redrawn.
 */
package com.rallalia.picture.leftmenu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.picture.leftmenu.data.LeftMenuData;
import com.bigpicture.yoga.R;

import java.util.ArrayList;

import org.videolan.vlc.VLCApplication;

public final class LeftListViewAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor, so it is only a placeholder.
     */
    private ArrayList<LeftMenuData> listViewItemList = new ArrayList<LeftMenuData>();

    public LeftListViewAdapter(ArrayList<LeftMenuData> list) {
        listViewItemList = list;
    }


    @Override
    public int getCount() {
        return listViewItemList.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();

        // attachToRoot is false because the list view attaches the returned row itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_leftmenu_item, parent, false);
        }

        ImageView iv_img = convertView.findViewById(R.id.iv_img);
        TextView tv_text = convertView.findViewById(R.id.tv_text);

        LeftMenuData listViewItem = listViewItemList.get(position);
        iv_img.setImageResource(listViewItem.getIconRes());
        tv_text.setText(listViewItem.getTitleStr());

        // Every branch below sets colour, size and icon visibility, so a recycled row never keeps
        // styling from its previous position.
        int color = 0;
        if (position == 0) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            // With resolveRefs true, typedValue.data holds the resolved colour value of the
            // attribute.
            theme.resolveAttribute(R.attr.font_light, typedValue, true);
            color = typedValue.data;
            tv_text.setTextColor(color);
            // setTextSize without a unit uses sp.
            tv_text.setTextSize(18);

            iv_img.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            iv_img.setVisibility(View.VISIBLE);
        } else {
            // The checked flag is consulted only for rows after the first, so row 0 looks the same
            // whether or not it is checked.
            if (listViewItem.isChecked()) {
                color = VLCApplication.getAppContext().getResources().getColor(R.color.left_menu_color);

                tv_text.setTextColor(color);
                tv_text.setTextSize(12);

                iv_img.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // INVISIBLE rather than GONE keeps the icon's space, so these rows' text stays
                // aligned with the header's text.
                iv_img.setVisibility(View.INVISIBLE);
            } else {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = context.getTheme();
                theme.resolveAttribute(R.attr.font_light, typedValue, true);
                color = typedValue.data;

                tv_text.setTextColor(color);
                tv_text.setTextSize(12);

                iv_img.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                iv_img.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return listViewItemList.get(position);
    }
}
