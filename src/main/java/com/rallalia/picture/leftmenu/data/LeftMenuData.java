/*
 * Holds one left-menu entry: an id, an icon resource and a title, all fixed at construction. It
 * also has a checked flag, which starts false and which the adapter reads to highlight the row.
 */
package com.rallalia.picture.leftmenu.data;

public final class LeftMenuData {
    private int iconRes;
    private String titleStr;
    private int id;
    private boolean checked;

    public LeftMenuData(int id, int iconRes, String titleStr) {
        this.iconRes = iconRes;
        this.titleStr = titleStr;
        this.id = id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
