/*
 * Lists the total price per category for the current user, each row with an icon, a rank number
 * and a bar. onCreate wires the back button, then a worker thread fetches a list of
 * CatSumPriceSummary through HttpUtil. It posts that list to a Handler on the main thread. The
 * handler stores it in priceSummaries and attaches a new MainListViewAdapter, which builds each
 * row from that list.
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

import com.bellafen.pri.Bean.CatSumPriceSummary;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class CatSumPirceActivity extends Activity{
	
	private ImageButton backButton;
	private ListView listView;
	private Resources res;

	/**
	 * Initialised empty and replaced by the fetched list when the handler receives it.
	 */
	private List<CatSumPriceSummary> priceSummaries=new ArrayList<CatSumPriceSummary>();  
	private Handler handler=null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		setContentView(R.layout.catsumprice);

        res=getResources();
        listView=(ListView)findViewById(R.id.listView1111423);
        setTitle("分类价格汇总");
        backButton=(ImageButton)findViewById(R.id.booka3232dd1111);
        backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();

			}
		});
        
        // Network access stays on this worker thread; the URL is built at run time from the
        // current Name.name.
        Runnable data=new Runnable(){
    		public void run(){
    			String url="http://203.0.113.10:8089/Android/sum/gcp.action?username="+Name.name;
    			List<CatSumPriceSummary> list=HttpUtil.getCatSumPriceSummary(url);        			
    			handler.sendMessage(handler.obtainMessage(0,list));
    		}
    	};
    	//消息处理器
    	handler=new Handler(){
    		@Override
    		public void handleMessage(Message msg) {
    			if(msg.what==0){
    				priceSummaries=(List<CatSumPriceSummary>) msg.obj;
    				MainListViewAdapter adapter=new MainListViewAdapter();
    				listView.setAdapter(adapter);    				
    				}
    		}
    	};
    	new Thread(data).start();
	}
	/**
	 * Holds the four views of one list row.
	 */
	class ListItemView{
			
			TextView name;
			TextView countText;
			ImageView iv1;
			ProgressBar pb;
		}
	class MainListViewAdapter extends BaseAdapter{
	@Override
	public int getCount() {
		return priceSummaries.size();
	}
	@Override
	public Object getItem(int position) {
		return priceSummaries.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String index=priceSummaries.get(position).getName();
		
		LayoutInflater inflater=LayoutInflater.from(CatSumPirceActivity.this);
		convertView=inflater.inflate(R.layout.statistics_array_item, null);
		ListItemView listItemView=new ListItemView();
		listItemView.name=((TextView)convertView.findViewById(R.id.statisticstextView1111));
		listItemView.pb=(ProgressBar)convertView.findViewById(R.id.progress_horizontal12312312);
		listItemView.countText=(TextView)convertView.findViewById(R.id.c3323ountNumwqe);
		listItemView.iv1=(ImageView)convertView.findViewById(R.id.imageeweqwq);
		convertView.setTag(listItemView);
			
			
			// The category key picks the label, with the sum in red, and the icon. Keys that match
			// none leave the layout's defaults. These keys differ from the ones the count screen
			// matches.
			if(index.equals("boop")){
				listItemView.name.setText(Html.fromHtml("书籍类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.wenhuayule));
			}
			else if (index.equals("appp"))
			{
				listItemView.name.setText(Html.fromHtml("家电类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.jiadianbangong));
			}
			else if (index.equals("clop"))
			{
				listItemView.name.setText(Html.fromHtml("服饰类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.cloth_cat));
			}
			else if (index.equals("digp"))
			{
				listItemView.name.setText(Html.fromHtml("数码类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.shuma));
			}
			else if (index.equals("cosp"))
			{
				listItemView.name.setText(Html.fromHtml("护肤类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.hufucaizhuang));
			}
			else if (index.equals("foop"))
			{
				listItemView.name.setText(Html.fromHtml("美食类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.meishitechan));
			}
			else if (index.equals("infp"))
			{
				listItemView.name.setText(Html.fromHtml("母婴类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.muyingyongpin));
			}
			else if (index.equals("comp"))
			{
				listItemView.name.setText(Html.fromHtml("日用类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.riyongbaihuo));
			}
			else if (index.equals("sport"))
			{
				listItemView.name.setText(Html.fromHtml("运动类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.sporthuwai));
			}
			else if (index.equals("drug"))
			{
				listItemView.name.setText(Html.fromHtml("药品类[ <font color='red'>"+priceSummaries.get(position).getSum()+"</font> ]"));
				listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.dragyaopin));
			}				
			
			
			// Rows are numbered from 1 in list order.
			listItemView.countText.setText((position+1)+"");
			listItemView.pb.setMax(100);
			// The bar's maximum is 100 and its progress is getBili plus one, cast to int. A bili
			// of 24.6, for example, becomes 25.6 and is cut to 25.
			listItemView.pb.setProgress((int)(priceSummaries.get(position).getBili()+1));
			return convertView;
	}
}

}
