/*
 * Shows per-category statistics for the signed-in user. Picking a spinner label starts a
 * background load whose request depends on that label, and the fetched StatBean rows come back
 * through a Handler to the list. The loader appends one empty StatBean to every result so the
 * adapter can draw a summary footer in the last row. It also leaves the entry count in countt and
 * the total in sum, which the footer and the row progress bars use. Tapping a non-footer row opens
 * one of two detail screens, chosen by that row's value.
 */
package com.bellafen.wylj;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellafen.pri.Bean.StatBean;
import com.bellafen.pri.Statistics.ExcelCountActivity;
import com.bellafen.pri.Statistics.ObjectStatisticsActivity;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends Activity {
	private Spinner spinner;
	private ListView listView;
	private Handler handler = null;
	/**
	 * Label last chosen in the spinner. The loader reads it to pick the request, the adapter reads
	 * it to pick row icons and the footer text, and item clicks pass it on as the "Group" extra.
	 */
	private String index = "";
	/**
	 * Rows the adapter shows. Only the UI-thread handler changes it, replacing its contents in
	 * place so the adapter keeps the same list object.
	 */
	private List<StatBean> mList = new ArrayList<StatBean>();
	/**
	 * Latest result of the loader, written on the background thread and sent to the handler as
	 * msg.obj.
	 */
	private List<StatBean> list = new ArrayList<StatBean>();
	/**
	 * Number of real rows, i.e. the loaded list size without the footer placeholder; shown in the
	 * footer text.
	 */
	private int countt;
	/**
	 * Total from HttpUtil.sum over the loaded rows, used as the denominator for each row's
	 * progress percentage.
	 */
	private float sum;

	private Resources res = null;
	private int cc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics_array);

		res = getResources();
		spinner = (Spinner) findViewById(R.id.infantfrequencyddLlookadd1212121);

		listView = (ListView) findViewById(R.id.listView1111);
		final MainListViewAdapter adapter = new MainListViewAdapter();
		listView.setAdapter(adapter);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// The item's toString is the label text, which the loader and adapter compare with
				// equals.
				index = parent.getAdapter().getItem(position).toString();

				// A new Handler is made on each selection; since this runs on the UI thread it is
				// bound to the main looper, so the list update below runs where views may be
				// touched.
				handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 当有消息发送出来的时候就执行Handler的这个方法
						if (msg.what == 0) {
							mList.clear();
							mList.addAll(((List<StatBean>) msg.obj));

							// Without this the ListView keeps its old row count and views.
							adapter.notifyDataSetChanged();
						}
					}
				};
				// Each selection starts its own thread running the same Runnable, keeping the
				// HttpUtil network calls off the UI thread.
				new Thread(data).start();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The last row is the footer placeholder, so a tap on it does nothing; e.g. with 4
				// real rows plus the footer, mList.size() is 5 and position 4 is skipped.
				if (position + 1 != mList.size()) {
					String type = mList.get(position).getName();
					float count = mList.get(position).getIndex();
					String name = index;
					Intent intent = new Intent();
					intent.putExtra("Group", name);
					intent.putExtra("Childs", type);
					// The value goes out as text with its fraction dropped, e.g. 7.0 becomes "7".
					intent.putExtra("count", (int) count + "");
					// Rows whose value is below 19 open ObjectStatisticsActivity, others
					// ExcelCountActivity; e.g. a count of 18 takes the first branch and 19 the
					// second.
					if (count < 19) {
						intent.setClass(NewsActivity.this, ObjectStatisticsActivity.class);
						NewsActivity.this.startActivity(intent);
					} else {
						intent.setClass(NewsActivity.this, ExcelCountActivity.class);
						NewsActivity.this.startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * Loader shared by every selection. For a known label it waits 50 ms, fetches ids for
	 * Name.name from the matching endpoint, turns them into StatBean rows, appends the footer
	 * placeholder and sends the list with what 0. A label matching no branch sends nothing, so the
	 * list keeps its previous rows.
	 */
	Runnable data = new Runnable() {
		// one load at a time, each reading the choice when its turn comes: the last answer is for the current choice
		public synchronized void run() {

			if (index.equals("购买地")) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String buylocationUrl = "http://203.0.113.1:8089/Android/"
						+ "app/appgetallbuylocation.action?username=" + Name.name;
				String[] ids = HttpUtil.getDistinctBelongToByUsername(buylocationUrl);
				list = HttpUtil.getStatBeanBy(ids);

				// Empty StatBean reserved for the footer row; the adapter's footer branch never
				// reads its fields.
				list.add(new StatBean());
				// Size minus the placeholder, e.g. 5 rows fetched gives a list size of 6 and
				// countt of 5.
				countt = list.size() - 1;

				sum = HttpUtil.sum(list);

				// obtainMessage(0, list) puts the list in msg.obj, which the handler reads when
				// what is 0.
				handler.sendMessage(handler.obtainMessage(0, list));
			} else if (index.equals("放置地")) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String buylocationUrl = "http://203.0.113.1:8089/Android/" + "app/appgetalllocation.action?username="
						+ Name.name;
				String[] ids = HttpUtil.getDistinctBelongToByUsername(buylocationUrl);
				list = HttpUtil.getStatBeanBy(ids);

				list.add(new StatBean());
				countt = list.size() - 1;

				sum = HttpUtil.sum(list);

				handler.sendMessage(handler.obtainMessage(0, list));
			} else if (index.equals("使用频率")) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String buylocationUrl = "http://203.0.113.1:8089/Android/"
						+ "app/appgetallfrequency.action?username=" + Name.name;
				String[] ids = HttpUtil.getDistinctBelongToByUsername(buylocationUrl);
				list = HttpUtil.getStatBeanBy(ids);
				sum = HttpUtil.sum(list);

				list.add(new StatBean());
				countt = list.size() - 1;

				handler.sendMessage(handler.obtainMessage(0, list));
			} else if (index.equals("状态")) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String buylocationUrl = "http://203.0.113.1:8089/Android/" + "app/appgetallstate.action?username="
						+ Name.name;
				String[] ids = HttpUtil.getDistinctBelongToByUsername(buylocationUrl);
				list = HttpUtil.getStatBeanBy(ids);

				list.add(new StatBean());
				countt = list.size() - 1;

				sum = HttpUtil.sum(list);

				handler.sendMessage(handler.obtainMessage(0, list));
			} else if (index.equals("购买时间")) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String buylocationUrl = "http://203.0.113.1:8089/Android/" + "app/appallbuydate.action?username="
						+ Name.name;
				String[] ids = HttpUtil.getDistinctBelongToByUsername(buylocationUrl);
				list = HttpUtil.getStatBeanBy(ids);
				sum = HttpUtil.sum(list);

				list.add(new StatBean());
				countt = list.size() - 1;

				handler.sendMessage(handler.obtainMessage(0, list));
			} else if (index.equals("品牌")) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String buylocationUrl = "http://203.0.113.1:8089/Android/" + "app/getallbrancount.action?username="
						+ Name.name;
				String[] ids = HttpUtil.getDistinctBelongToByUsername(buylocationUrl);
				list = HttpUtil.getStatBeanBy(ids);

				list.add(new StatBean());
				countt = list.size() - 1;

				sum = HttpUtil.sum(list);

				handler.sendMessage(handler.obtainMessage(0, list));
			} else if (index.equals("已删除")) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String buylocationUrl = "http://203.0.113.1:8089/Android/"
						+ "app/getdeletedatacount.action?username=" + Name.name;
				String[] ids = HttpUtil.getDistinctBelongToByUsername(buylocationUrl);
				list = HttpUtil.getStatBeanBy(ids);

				list.add(new StatBean());
				sum = HttpUtil.sum(list);
				countt = list.size() - 1;

				handler.sendMessage(handler.obtainMessage(0, list));
			} else if (index.equals("所有者")) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String buylocationUrl = "http://203.0.113.1:8089/Android/"
						+ "app/appgetallbelongto.action?username=" + Name.name;
				String[] ids = HttpUtil.getDistinctBelongToByUsername(buylocationUrl);
				list = HttpUtil.getStatBeanBy(ids);
				list.add(new StatBean());
				sum = HttpUtil.sum(list);
				countt = list.size() - 1;

				handler.sendMessage(handler.obtainMessage(0, list));
			}
		}
	};

	class MainListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// flag is fixed at 0, so every data row inflates a fresh view, the getTag branch below
			// is never taken, and convertView is not reused.
			int flag = 0;

			// Every position except the last is a data row; the last is the footer.
			if (position + 1 < getCount()) {
				ListItemView tag = null;
				View vv = convertView;

				if (flag == 0) {
					vv = LayoutInflater.from(NewsActivity.this).inflate(
							R.layout.statistics_array_item, null);
					tag = new ListItemView();

					tag.name = (TextView) vv.findViewById(R.id.statisticstextView1111);
					tag.pb = (ProgressBar) vv.findViewById(R.id.progress_horizontal12312312);
					tag.iv = (TextView) vv.findViewById(R.id.c3323ountNumwqe);
					tag.iv1 = (ImageView) vv.findViewById(R.id.imageeweqwq);

					vv.setTag(tag);
				} else {
					tag = (ListItemView) vv.getTag();
				}

				// The icon follows the current label; a label matching none of these leaves the
				// layout's own image.
				if (index.equals("放置地")) {
					tag.iv1.setImageDrawable(res.getDrawable(R.drawable.location));
				} else if (index.equals("使用频率")) {
					tag.iv1.setImageDrawable(res.getDrawable(R.drawable.frequnecy));
				} else if (index.equals("购买时间")) {
					tag.iv1.setImageDrawable(res.getDrawable(R.drawable.buydate));
				} else if (index.equals("品牌")) {
					tag.iv1.setImageDrawable(res.getDrawable(R.drawable.brand12345));
				} else if (index.equals("已删除")) {
					tag.iv1.setImageDrawable(res.getDrawable(R.drawable.delete111));
				} else if (index.equals("状态")) {
					tag.iv1.setImageDrawable(res.getDrawable(R.drawable.state334wwe));
				} else if (index.equals("购买地")) {
					tag.iv1.setImageDrawable(res.getDrawable(R.drawable.buylocation11rr1));
				} else if (index.equals("所有者")) {
					tag.iv1.setImageDrawable(res.getDrawable(R.drawable.person));
				}
				float count = ((StatBean) getItem(position)).getIndex();
				String name = ((StatBean) getItem(position)).getName();
				String uu = ((StatBean) getItem(position)).getSs() + "";

				tag.name.setText(name);
				tag.iv.setText("" + (int) count);

				tag.pb.setMax(100);
				// Percent of sum plus one, clamped by ProgressBar to its max of 100; e.g. count 3
				// and sum 12 give 3/12*100 = 25, then 26. The division is in float, so a sum of 0
				// does not throw.
				tag.pb.setProgress((int) (count / sum * 100) + 1);

				return vv;
			} else {

				// Footer row: always a newly inflated catcount view, showing countt together with
				// the current label.
				ListItemView tag11 = new ListItemView();
				
				View vv = LayoutInflater.from(NewsActivity.this).inflate(R.layout.catcount, null);
				
				System.out.println("2130903050===position");
				
				tag11.name = (TextView) vv.findViewById(R.id.catcountnum11111111111);
				
				tag11.name.setText("一共有" + countt + "种" + index);
				tag11.name.setTextColor(res.getColor(R.drawable.lightgray));
				
				vv.setTag(tag11);

				return vv;
			}

		}

	}

	/**
	 * Holder for a data row's views; iv is a TextView holding the count and iv1 the category icon.
	 */
	class ListItemView { // 自定义控件集合

		TextView name;
		TextView iv;
		ImageView iv1;
		ProgressBar pb;

	}
}
