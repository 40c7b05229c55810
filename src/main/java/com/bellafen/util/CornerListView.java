/*
 * A plain ListView subclass that only forwards the three standard view constructors, so it can be
 * inflated from XML or built in code.
 */
package com.bellafen.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 物品标签页所用的列表。
 */
public class CornerListView extends ListView {

	public CornerListView(Context context) {
		super(context);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
