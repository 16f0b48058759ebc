/*
 * A named group of KeyValuePair entries; the list is held by reference, so changes made through
 * the list that getItems returns show up in the group.
 */
package com.bridetra.platform.ui.model;

import java.util.ArrayList;

public class CategoryGroup {

    private String name;
    private ArrayList<KeyValuePair> items;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ArrayList<KeyValuePair> getItems() { return items; }
    public void setItems(ArrayList<KeyValuePair> items) { this.items = items; }
}
