/*
 * Lists per-category item counts for the current user, each with an icon, a rank number and a bar
 * showing its share of all items. onCreate wires the back button, then starts a worker thread that
 * fetches a Count through HttpUtil, turns it into a CountStat list and computes the grand total.
 * The result is posted to a Handler that runs on the main thread, which stores the list and
 * attaches a new MainListViewAdapter. That adapter reads countStats and all, so both are set
 * before it is attached.
 */
package com.bellafen.pri.Statistics;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellafen.pri.Bean.Count;
import com.bellafen.pri.Bean.CountStat;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class CatCountActivity extends Activity{

	private ImageButton backButton;
	private ListView listView;
	private Resources res;

	/**
	 * Initialised empty and replaced by the worker thread's list once the handler receives it.
	 */
	private List<CountStat> countStats=new ArrayList<CountStat>();
	private Handler handler=null;
	/**
	 * Total item count across categories; it is the denominator for every row's progress bar, and
	 * zero skips the division.
	 */
	private int all;
	final String counturl="http://203.0.113.10:8089/Android/ap/ap.action?username="+Name.name;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.catsumprice);

        res=getResources();
        listView=(ListView)findViewById(R.id.listView1111423);
        backButton=(ImageButton)findViewById(R.id.booka3232dd1111);
        backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();

			}
		});
        setTitle("分类条数汇总");

        // Network access runs here, off the main thread; views are touched only through the
        // handler.
        Runnable data=new Runnable(){
    		public void run(){

    			Count c=HttpUtil.getCountByName(counturl);
    			countStats=HttpUtil.getCountList(c);

    			// The total is Name.count plus the fetched owcount. It is assigned before the
    			// message is posted, so getView reads the final value.
    			all=Name.count+c.getOwcount();
    			handler.sendMessage(handler.obtainMessage(0,countStats));
    		}
    	};
    	//消息处理器
    	handler=new Handler(){
    		@Override
    		public void handleMessage(Message msg) {
    			if(msg.what==0){
    				countStats=(List<CountStat>) msg.obj;
    				MainListViewAdapter adapter=new MainListViewAdapter();
    				listView.setAdapter(adapter);
    				}
    		}
    	};
    	new Thread(data).start();

}
	class MainListViewAdapter extends BaseAdapter{
	 @Override
	public int getCount() {
		return countStats.size();
	}
	@Override
	public Object getItem(int position) {
		return countStats.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String index=countStats.get(position).getName();

		LayoutInflater inflater=LayoutInflater.from(CatCountActivity.this);
		convertView=inflater.inflate(R.layout.statistics_array_item, null);
		ListItemView listItemView=new ListItemView();
		listItemView.name=((TextView)convertView.findViewById(R.id.statisticstextView1111));
		listItemView.progressBar=(ProgressBar)convertView.findViewById(R.id.progress_horizontal12312312);
		listItemView.countText=((TextView)convertView.findViewById(R.id.c3323ountNumwqe));
		listItemView.icon=(ImageView)convertView.findViewById(R.id.imageeweqwq);
		convertView.setTag(listItemView);



		// The category key picks the label, with the count in blue, and the icon. A key matching
		// none of these leaves the layout's default text and image.
		if(index.equals("book")){
			listItemView.name.setText(Html.fromHtml("书籍类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.wenhuayule));
		}
		else if (index.equals("appliance"))
		{
			listItemView.name.setText(Html.fromHtml("家电类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.jiadianbangong));
		}
		else if (index.equals("cloth"))
		{
			listItemView.name.setText(Html.fromHtml("服饰类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.cloth_cat));
		}
		else if (index.equals("digital"))
		{
			listItemView.name.setText(Html.fromHtml("数码类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.shuma));
		}
		else if (index.equals("cosmetic"))
		{
			listItemView.name.setText(Html.fromHtml("护肤类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.hufucaizhuang));
		}
		else if (index.equals("food"))
		{
			listItemView.name.setText(Html.fromHtml("美食类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.meishitechan));
		}
		else if (index.equals("infant"))
		{
			listItemView.name.setText(Html.fromHtml("母婴类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.muyingyongpin));
		}
		else if (index.equals("commodity"))
		{
			listItemView.name.setText(Html.fromHtml("日用类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.riyongbaihuo));
		}
		else if (index.equals("sport"))
		{
			listItemView.name.setText(Html.fromHtml("运动类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.sporthuwai));
		}
		else if (index.equals("drug"))
		{
			listItemView.name.setText(Html.fromHtml("药品类[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.dragyaopin));
		}
		else if (index.equals("oneword"))
		{
			listItemView.name.setText(Html.fromHtml("记事本[ <font color='BLUE'>"+countStats.get(position).getCount()+"</font> ]"));
			listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.oneword));
		}





		// Progress is the integer percentage plus one. With a count of 3 out of 12, 3*100/12 = 25,
		// so the bar shows 26, and an empty category still shows 1. When the total is zero the
		// division is skipped and every bar shows 1.
		if(all!=0){
			listItemView.countText.setText(""+(position+1));
			listItemView.progressBar.setMax(100);
			listItemView.progressBar.setProgress(countStats.get(position).getCount()*100/all+1);
			}
		else{
			listItemView.countText.setText(""+(position+1));
			listItemView.progressBar.setMax(100);
			listItemView.progressBar.setProgress(1);
		}




		return convertView;
	}
}
	/**
	 * Holds the four views of one list row.
	 */
	class ListItemView{

		TextView name;
		TextView countText;
		ImageView icon;
		ProgressBar progressBar;
	}

}
