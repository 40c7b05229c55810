/*
 * Lists the user's food items fetched from the server and lets the user open, delete or add one.
 * onCreate starts a worker thread that downloads the list into mList, gives each entry the same
 * drawable, stores the size in count and sends message 2. The handler then sets the title and
 * attaches the adapter on the UI thread. Tapping a row fetches the full Food and opens
 * FoodItemActivity, and a confirmed long press deletes the item and rebuilds the screen by calling
 * onCreate again. The add button opens FoodAddActivity, and a result code of 1 from it also
 * re-runs onCreate. The adapter reads mList directly, so the list only redraws when message 2 sets
 * the adapter again.
 */
package com.bellafen.pri.Food;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.DataJson;
import com.bellafen.pri.Bean.Food;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class FoodActivity extends Activity {

    private ListView foodListView;
    private ImageButton DigitalAdd;
    /**
     * Replaced as a whole by the loader thread rather than edited in place; the adapter and the
     * listeners always read whichever list is current.
     */
    private List<DataJson> mList = new ArrayList<DataJson>() ;
    /**
     * Item count kept as text for the title; the loader sets it before sending message 2.
     */
    private String count = "0";
    /**
     * A single adapter instance; setting it again on each message 2 makes the list view re-read
     * mList.
     */
    private MainListViewAdapter adapter = new MainListViewAdapter();


    // what: 1 = deleted, 0 = delete failed, 2 = list loaded
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            // Codes 1 and 0 both show msg.obj as a centered toast; the delete thread supplies the
            // text. Because this Handler was created on the UI thread, worker threads can safely
            // report through it.
            if(msg.what==1){
                Toast toast = Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else if(msg.what ==0){
                Toast toast = Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else if(msg.what==2){
                // For example, a list of three items gives count "3", which is shown after the
                // title prefix.
                setTitle("美食类:"+count+"件");
                foodListView.setAdapter(adapter);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        final Resources res = getResources();
        super.onCreate(savedInstanceState);
        // Read later by the loader thread, which gives this one Drawable object to every row.
        Drawable img = res.getDrawable(R.drawable.meishitechan);
        setContentView(R.layout.book);
        // Sent as the username parameter of the list and delete requests; the row-tap and add
        // paths use Name.name instead.
        final String name = getIntent().getStringExtra("name");
        foodListView = (ListView)findViewById(R.id.allBookListView);

        setTitle("美食特产");
        Runnable data = new Runnable() {
            @Override
            public void run() {
                try {
                    // Only delays the request by 100 ms; if the sleep is interrupted, the trace is
                    // printed and loading continues.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mList = HttpUtil.getDataJson("http://203.0.113.10:8089/Android/food/fal.action?username="+name);
                for(DataJson d:mList){
                    d.setImg(img);
                }
                // Stored as a string, for example 5 items give "5".
                count = mList.size()+"";
                // Sent only after mList and count are set, so the handler always sees the finished
                // list.
                handler.sendMessage(handler.obtainMessage(2));
            }
        };
        new Thread(data).start();

        foodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly; this works because getItem and getView map each
                // position straight to mList.
                final String url = "http://203.0.113.10:8089/Android/app/onefood.action?username="+Name.name+"&id="+mList.get(position).getId();
                new Thread(){
                    public void run() {
                List<Food> list = HttpUtil.getAllFoodByUsername(url);
                // An empty reply opens nothing; otherwise only the first Food is passed on, under
                // the key "FOOD".
                if(list.isEmpty()) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable("FOOD",list.get(0));
                Intent intent = new Intent(FoodActivity.this,FoodItemActivity.class);
                intent.putExtra("index","1");
                intent.putExtras(bundle);
                startActivity(intent);
                    }
                }.start();
            }
        });

        foodListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Captured when the long press happens, so the dialog deletes this entry even if
                // mList is reloaded while the dialog is open.
                final DataJson food = mList.get(position);
                new AlertDialog.Builder(FoodActivity.this)
                        .setTitle("删除美食特产")
                        .setMessage("确认删除"+food.getName()+"吗？")
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int id = food.getId();
                                final String url = "http://203.0.113.10:8089/Android/food/ffd.action?username="+name+"&id="+id;
                                new Thread(){
                                    public void run() {
                                String msg = HttpUtil.get(url);
                                Message mg = new Message();
                                // Only "ok" or "fail", in any letter case, produce a message; any
                                // other reply changes nothing and shows no toast.
                                if(msg.equalsIgnoreCase("ok")){
                                    mg.what=1;
                                    mg.obj="成功删除";
                                            runOnUiThread(new Runnable(){
                                                public void run() {
                                    // onCreate sets the content view and starts a fresh load, so
                                    // it has to run on the UI thread; the success toast is queued
                                    // right after.
                                    onCreate(null);
                                                }
                                            });
                                    handler.sendMessage(mg);
                                }else if(msg.equalsIgnoreCase("fail")){
                                    mg.what=0;
                                    mg.obj="网络错误删除失败";
                                    handler.sendMessage(mg);
                                }
                                    }
                                }.start();
                            }
                        }).setNegativeButton("取消", null).show();
                // Returning true consumes the long press, so the normal item click does not fire
                // as well.
                return true;
            }
        });

        DigitalAdd = (ImageButton)findViewById(R.id.bookadd);
        DigitalAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply of HttpUtil.testURL is compared with "excel". On a match the limit
                // toast appears and the add icon changes, and the add screen is not opened.
                if(HttpUtil.testURL("http://203.0.113.10:8089/Android/v/v.action?username="+Name.name).equals("excel")){
                    Toast toast = toast = Toast.makeText(getApplicationContext(),"您的免费使用量已用完，请购买",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    DigitalAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));
                } else{
                    Intent i = new Intent(FoodActivity.this,FoodAddActivity.class);
                    // Request code 1 pairs with the check in onActivityResult.
                    startActivityForResult(i,1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FoodAddActivity sets result 1 only after a non-empty reply to its post, so only a
        // completed add reloads the list.
        if (requestCode == 1 && resultCode == 1) {
            onCreate(null);
        }
    }

    /**
     * Holds a row's child views so that a recycled row skips the findViewById lookups.
     */
    class ListItemView{
        ImageView imageView;
        TextView textView;
        TextView introduce;
        TextView location;
        ImageView picView;
        TextView tag;
    }

    class MainListViewAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return FoodActivity.this.mList.size();
        }

        @Override
        public Object getItem(int position) {
            return FoodActivity.this.mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when there is no view to recycle, and its holder is kept in
            // the row's tag. Recycled rows get their holder back from the tag. Every shown field
            // is then rewritten from mList at this position, so no text from the row's previous
            // use remains.
            ListItemView listItemView = null;
            if(convertView==null){
                convertView = LayoutInflater.from(FoodActivity.this).inflate(R.layout.bookitem, null);
                listItemView = new ListItemView();
                listItemView.imageView = (ImageView)convertView.findViewById(R.id.bookimage);
                listItemView.textView = (TextView)convertView.findViewById(R.id.bookname);
                listItemView.introduce = (TextView)convertView.findViewById(R.id.bookintroduce);
                listItemView.location = (TextView)convertView.findViewById(R.id.booklocation);
                listItemView.picView = (ImageView)convertView.findViewById(R.id.picimage);
                listItemView.tag = (TextView)convertView.findViewById(R.id.booktag111);
                convertView.setTag(listItemView);
            }else {
                listItemView = (ListItemView)convertView.getTag();
            }
            Drawable img = FoodActivity.this.mList.get(position).getImg();
            String name = FoodActivity.this.mList.get(position).getName();
            String price = FoodActivity.this.mList.get(position).getPrice();
            String location = FoodActivity.this.mList.get(position).getLocation();
            listItemView.imageView.setImageDrawable(img);
            listItemView.textView.setText(name);
            listItemView.location.setText(location);
            // The introduce view shows the price.
            listItemView.introduce.setText(price);
            // The tag text comes from getAllContent of the same entry.
            listItemView.tag.setText(FoodActivity.this.mList.get(position).getAllContent());
            return convertView;
        }
    }
}
