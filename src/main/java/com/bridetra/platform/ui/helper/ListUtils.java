/*
 * Helpers reached through a lazy singleton that search, edit and order lists in place.
 * findClosestIndex works on numeric strings, and the other methods work on DrawConfig entries
 * matched by name, type, seq or last-used flag.
 */
package com.bridetra.platform.ui.helper;

import java.util.List;

import com.bridetra.platform.ui.model.DrawConfig;

public class ListUtils {

	private ListUtils() {
	};

	private static volatile ListUtils instance = null;

	public static ListUtils getInstance() {
		if (instance == null) {
			synchronized (ListUtils.class) {
				if (instance == null) {
					instance = new ListUtils();
				}
			}
		}
		return instance;
	}

	// 根据价格从一组中找到最接近的价格的下标
	public int findClosestIndex(List<String> list, int standard) {
		// Ties keep the earlier index, and a null or empty list also returns 0. Example:
		// ["6","30","68"] with standard 50 gives diffs of 44, 20 and 18, so the result is index 2.
		// Every entry must parse as an int.
		if (list == null || list.size() == 0) {
			return 0;
		}
		// 初始化第一个值
		int index = 0;
		int value = Integer.valueOf(list.get(0));
		int diff = Math.abs(standard - value);
		for (int i = 1; i < list.size(); i++) {
			int cvalue = Integer.valueOf(list.get(i));
			int cdiff = Math.abs(standard - cvalue);
			if (cdiff < diff) {
				diff = cdiff;
				index = i;
			}
		}
		return index;
	}

	public boolean hasKey(String key, List<DrawConfig> list) {
		if (list == null || list.size() == 0) {
			return false;
		}
		int i = 0;
		for (i = 0; i < list.size(); i++) {
			DrawConfig dc = list.get(i);
			String name = dc.getName();
			if (name.equals(key)) {
				break;
			}
		}
		// i reaches size only when the loop never broke, meaning no entry's name equals key.
		return i != list.size();
	}

	// 通过类型移除一项
	public DrawConfig removeItemById(List<DrawConfig> list, int id) {
		if (list == null) {
			return null;
		}
		if (list.size() == 0) {
			return null;
		}
		// Only the first entry whose type equals the decimal string of id is removed and returned.
		String type = String.valueOf(id);

		for (int i = 0; i < list.size(); i++) {
			DrawConfig temp = list.get(i);
			if (type.equals(temp.getType())) {
				return list.remove(i);
			}
		}

		return null;
	}

	/**
	 * Appends item only when no entry shares its type, so the first item of each type is the one
	 * kept.
	 */
	public void addIfAbsent(List<DrawConfig> list, DrawConfig item) {
		if (item == null 
				|| list == null) {
			return;
		}
		String id = String.valueOf(item.getType());
		int i = 0;
		for (i = 0; i < list.size(); i++) {
			DrawConfig temp = list.get(i);

			if (id.equals(temp.getType())) {
				break;
			}
		}
		if (i == list.size()) {
			list.add(item);
		}
	}

	public void sortByPriority(List<DrawConfig> list) {
		// 排序
		if (list == null || list.size() == 0) {
			return;
		}
		// Insertion sort, ascending by seq parsed as int. It swaps only on a strictly smaller seq,
		// so equal seqs keep their order: seqs 3,1,2 become 1,3,2 and then 1,2,3.
		for (int i = 1; i < list.size(); i++) {
			for (int j = i; j > 0; j--) {
				DrawConfig dc1 = list.get(j);
				DrawConfig dc2 = list.get(j - 1);
				int d1 = Integer.valueOf(dc1.getSeq());
				int d2 = Integer.valueOf(dc2.getSeq());
				if (d1 < d2) {
					DrawConfig temp = list.get(j - 1);
					list.set(j - 1, list.get(j));
					list.set(j, temp);
				} else {
					break;
				}
			}
		}
	}

	public DrawConfig removeLastUsed(List<DrawConfig> list) {
		if (list == null) {
			return null;
		}
		if (list.size() == 0) {
			return null;
		}

		// Removes only the first flagged entry; any later flagged ones remain.
		for (int i = 0; i < list.size(); i++) {
			DrawConfig temp = list.get(i);
			if (temp.isLastUsed()) {
				return list.remove(i);
			}
		}

		return null;
	}
}
