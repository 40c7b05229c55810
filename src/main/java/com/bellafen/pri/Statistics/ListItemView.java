/*
 * Holder for one row's image, two text views and a progress bar.
 */
package com.bellafen.pri.Statistics;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ListItemView {
	ImageView iv1;
	TextView name;
	TextView countText;
    ProgressBar pb;
	}
