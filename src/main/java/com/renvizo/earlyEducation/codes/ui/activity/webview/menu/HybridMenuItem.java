/*
 * Holds one menu entry (its id, title, picture id and action) and, optionally, its child entries.
 * getPicIds and getTitles both call fillLists first. fillLists copies each child's picture id and
 * title, in order, into two parallel lists. It does this only when there are children and at least
 * one of the two lists is still empty. Once both lists hold items, later calls leave them
 * unchanged.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview.menu;

import java.io.Serializable;
import java.util.ArrayList;

public class HybridMenuItem implements Serializable {

	private int menuId;
	private String title;
	private int picId;
	public ArrayList<HybridMenuItem> subItems;
	private HybridMenuAction action;

	private ArrayList<Integer> picIds;
	private ArrayList<String> titles;

	public void fillLists() {
		if (this.hasSubItems()) {
			if (!(picIds.size() > 0 && titles.size() > 0)) {
				int count = subItems.size();
				for (HybridMenuItem item : subItems) {
					picIds.add(item.getPicId());
					titles.add(item.getTitle());
				}
			}
		}
	}

	public ArrayList<Integer> getPicIds() {
		fillLists();
		return picIds;
	}

	public ArrayList<String> getTitles() {
		fillLists();
		return titles;
	}

	public int getMenuId() {
		return menuId;
	}

	public String getTitle() {
		return title;
	}

	public int getPicId() {
		return picId;
	}

	public HybridMenuAction getAction() {
		return action;
	}

	public ArrayList<HybridMenuItem> getSubItems() {
		return subItems;
	}

	public boolean hasSubItems() {
		return subItems != null && subItems.size() > 0;
	}
}
