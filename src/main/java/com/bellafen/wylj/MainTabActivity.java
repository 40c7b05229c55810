/*
 * Hosts five child activities in a TabHost and drives switching from a RadioGroup: each radio
 * button maps to a tab tag, and checking one shows that tab and resets the top drawable of all
 * five buttons so only the checked one uses its selected icon. onCreate loads the icon drawables,
 * sets the layout, finds the group and buttons, then builds the child intents and only after that
 * the tabs, because each tab spec takes its intent as content. The "name" extra from the launching
 * intent is forwarded to the home, news, info and search intents. A new intent carrying
 * FLAG_ACTIVITY_CLEAR_TOP closes this activity.
 */
package com.bellafen.wylj;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.bellafen.pri.frist.CatActivity;

@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity implements OnCheckedChangeListener {
    /**
     * These tags link each addTab call in setupIntent to the setCurrentTabByTag call in
     * onCheckedChanged, so both must use the same constant.
     */
    private static final String TAB_TAG_HOME = "tab_tag_home";
    private static final String TAB_TAG_NEWS = "tab_tag_news";
    private static final String TAB_TAG_INFO = "tab_tag_info";
    private static final String TAB_TAG_MORE = "tab_tag_more";
    private static final String TAB_TAG_SEARCH = "tab_tag_search";

    private TabHost mTabHost;
    private RadioGroup mainTab;
    private Intent mHomeIntent;
    private Intent mNewsIntent;
    private Intent mInfoIntent;
    private Intent mSearchIntent;
    private Intent mMoreIntent;
    
    /**
     * Selected and normal icon pairs, loaded once in onCreate and reused on every check change.
     */
    private Drawable homeIconSelected;
    private Drawable homeIconNormal;
    private Drawable newsIconSelected;
    private Drawable newsIconNormal;
    private Drawable infoIconSelected;
    private Drawable infoIconNormal;
    private Drawable searchIconSelected;
    private Drawable searchIconNormal;
    private Drawable moreIconSelected;
    private Drawable moreIconNormal;
    private RadioButton homeTab;
    private RadioButton newsTab;
    private RadioButton infoTab;
    private RadioButton searchTab;
    private RadioButton moreTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        homeIconSelected = getResources().getDrawable(R.drawable.icon_1_n1);
        homeIconNormal = getResources().getDrawable(R.drawable.icon_1_n);
        newsIconSelected = getResources().getDrawable(R.drawable.icon_2_1n);
        newsIconNormal = getResources().getDrawable(R.drawable.icon_2_n);
        infoIconSelected = getResources().getDrawable(R.drawable.icon_4_n1);
        infoIconNormal = getResources().getDrawable(R.drawable.icon_4_n);
        searchIconSelected = getResources().getDrawable(R.drawable.fangzhidi1);
        searchIconNormal = getResources().getDrawable(R.drawable.fangzhidi);
        moreIconSelected = getResources().getDrawable(R.drawable.icon_3_1n1);
        moreIconNormal = getResources().getDrawable(R.drawable.icon_3_1n);
        
        setContentView(R.layout.main);
        
        mainTab = (RadioGroup) findViewById(R.id.main_tab);
        mainTab.setOnCheckedChangeListener(this);
        
        // Null when the launcher sent no "name" extra; passed on unchanged either way.
        String name= getIntent().getStringExtra("name");
        homeTab = (RadioButton) findViewById(R.id.radio_button0);
        newsTab = (RadioButton) findViewById(R.id.radio_button1);
        infoTab = (RadioButton) findViewById(R.id.radio_button2);
        searchTab = (RadioButton) findViewById(R.id.radio_button3);
        moreTab = (RadioButton) findViewById(R.id.radio_button4);
        
        // Must run before setupIntent, which reads the intent fields when building the tab specs.
        prepareIntent(name);
        setupIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.drawable.main, menu);
        return true;
    }

    /**
     * Every child intent except mMoreIntent gets the "name" extra.
     */
    private void prepareIntent(String name) {
    	mHomeIntent = new Intent(this, CatActivity.class);
        mHomeIntent.putExtra("name", name);
        mNewsIntent = new Intent(this, NewsActivity.class);
        mNewsIntent.putExtra("name", name);
        mInfoIntent = new Intent(this, MyInfoActivity.class);
        mInfoIntent.putExtra("name", name);
        mMoreIntent = new Intent(this, MoreActivity.class);
        mSearchIntent = new Intent(this, SearchActivity.class);
        mSearchIntent.putExtra("name", name);

    }

    /**
     * Tabs are added as home, news, info, more, search; because switching goes by tag, this order
     * need not match the radio buttons, where button3 is search and button4 is more.
     */
    private void setupIntent() {
        mTabHost = getTabHost();

        mTabHost.addTab(buildTabSpec(TAB_TAG_HOME, R.string.main_home,
                R.drawable.icon_1_n, mHomeIntent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_NEWS, R.string.main_news,
                R.drawable.icon_2_n, mNewsIntent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_INFO, R.string.main_my_info,
                R.drawable.icon_3_1n, mInfoIntent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_MORE, R.string.more,
                R.drawable.icon_5_n, mMoreIntent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_SEARCH, R.string.menu_search,
                R.drawable.icon_4_n, mSearchIntent));
    }

    /**
     * Passing an Intent as content makes the TabHost start that activity inside this one when the
     * tab is first shown.
     */
    private TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
            final Intent content) {
    	return this.mTabHost.newTabSpec(tag).setIndicator(getString(resLabel),
              getResources().getDrawable(resIcon)).setContent(content);
    }

	/**
	 * setCompoundDrawablesRelativeWithIntrinsicBounds first appeared in API level 17, hence the
	 * NewApi suppression.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case sets all five buttons so the previous selection is cleared; e.g. checking
		// radio_button3 shows tab_tag_search and gives only searchTab its selected icon. Unknown
		// ids change nothing.
		switch(checkedId){
		case R.id.radio_button0:
			mTabHost.setCurrentTabByTag(TAB_TAG_HOME);
			homeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, homeIconSelected, null, null);
			newsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, newsIconNormal, null, null);
			infoTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, infoIconNormal, null, null);
			searchTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, searchIconNormal, null, null);
			moreTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, moreIconNormal, null, null);
			break;
		case R.id.radio_button1:
			mTabHost.setCurrentTabByTag(TAB_TAG_NEWS);
			homeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, homeIconNormal, null, null);
			newsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, newsIconSelected, null, null);
			infoTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, infoIconNormal, null, null);
			searchTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, searchIconNormal, null, null);
			moreTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, moreIconNormal, null, null);
			break;
		case R.id.radio_button2:
			mTabHost.setCurrentTabByTag(TAB_TAG_INFO);
			homeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, homeIconNormal, null, null);
			newsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, newsIconNormal, null, null);
			infoTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, infoIconSelected, null, null);
			searchTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, searchIconNormal, null, null);
			moreTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, moreIconNormal, null, null);
			break;
		case R.id.radio_button3:
			mTabHost.setCurrentTabByTag(TAB_TAG_SEARCH);
			homeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, homeIconNormal, null, null);
			newsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, newsIconNormal, null, null);
			infoTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, infoIconNormal, null, null);
			searchTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, searchIconSelected, null, null);
			moreTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, moreIconNormal, null, null);
			break;
		case R.id.radio_button4:
			mTabHost.setCurrentTabByTag(TAB_TAG_MORE);
			homeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, homeIconNormal, null, null);
			newsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, newsIconNormal, null, null);
			infoTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, infoIconNormal, null, null);
			searchTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, searchIconNormal, null, null);
			moreTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, moreIconSelected, null, null);
			break;
		}
	}
	/**
	 * Called when this activity is reused for a new intent; a nonzero result of the bitwise test
	 * means FLAG_ACTIVITY_CLEAR_TOP was set, and the activity finishes.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			finish();
		}
	}
}
