/*
 * Item with a name, a Drawable icon and a selected flag, and no setters. Both constructors set the
 * description to null, so getItemDescription_meet always returns null.
 */
package com.torlevik.meetingcall.videocall.Model;

import android.graphics.drawable.Drawable;

public class Meet_ItemList {

    private String itemName_meet;
    private Drawable itemIcon_meet;
    private String itemDescription_meet;
    private Boolean selected_meet;

    /**
     * The two-argument form sets selected to false.
     */
    public Meet_ItemList(String name_meet, Drawable meet_icon) {
        this.itemName_meet = name_meet;
        this.itemIcon_meet = meet_icon;
        this.selected_meet = false;
        this.itemDescription_meet = null;
    }
    public Meet_ItemList(String name_meet, Drawable meet_icon, Boolean selected_meet) {
        this.itemName_meet = name_meet;
        this.itemIcon_meet = meet_icon;
        this.selected_meet = selected_meet;
        this.itemDescription_meet= null;
    }
    public String getItemDescription_meet(){
        return itemDescription_meet;
    }
    public Drawable getItemIcon_meet() {
        return itemIcon_meet;
    }
    public String getItemName_meet() {
        return itemName_meet;
    }
    /**
     * Returns a boxed Boolean. The three-argument constructor accepts null, so unboxing this value
     * in a condition can throw.
     */
    public Boolean isSelected() {
        return selected_meet;
    }
}
