/*
 * Sends a new drug record, typed into a dialog's form, to the server when the dialog's positive
 * button is pressed. The constructor keeps the inflated dialog layout, the user name and a
 * context. onClick first reads every field on the calling thread through initView. A background
 * thread then posts the resulting map, and the result is handed back to the main looper to show a
 * centered toast. An empty reply counts as failure and any other reply counts as success.
 */
package com.bellafen.pri.Drug;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.bellafen.util.HttpUtil;
import com.bellafen.wylj.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DrugAddAlertPositive implements DialogInterface.OnClickListener {

    /**
     * The dialog's form view; initView finds every input inside it, so it must be the same layout
     * the dialog shows.
     */
    private View layout;
    private Context con;
    /**
     * Sent with each record as the "username" field; it never comes from the form itself.
     */
    private String username;
    /**
     * This and the following string fields are overwritten by initView on each click; only the
     * returned map is sent.
     */
    private String name;
    private String price;
    private String buydate;
    private String buylocation;
    private String wrranty;
    private String location;
    private String belongto;
    private String effect;
    private String taboo;
    private String type;
    private String comment;
    private String frequency;


    public DrugAddAlertPositive(View layout, String username,Context con) {
        this.layout = layout;
        this.username = username;
        this.con = con;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The views are read here, before the thread starts, so the worker thread only touches the
        // finished map and never the widgets.
        final Map<String,String> map = this.initView();
        new Thread(){
            public void run() {
        URL url = null;
        try {
            url = new URL("http://203.0.113.10:8089/Android/drug/dan.action");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
                final String info = HttpUtil.submitPostData(map, "utf-8", url);
                // Toasts have to be shown on the main thread, so the result is posted to a Handler
                // bound to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable(){
                    public void run() {
        // Only the empty string means failure; any non-empty reply, whatever its content, shows
        // the success toast.
        if(!info.equals("")){
            Toast toast = Toast.makeText(con,"添加成功",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
                        }else{
                            Toast toast = Toast.makeText(con,"添加失败",Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
        }
                    }
                });
            }
        }.start();
    }

    /**
     * Builds a fresh map on every call, with the current text of each field and the spinner's
     * selected item. Keys are written exactly as below, such as "wrranty"; renaming one changes
     * the posted field name.
     */
    public Map<String, String> initView(){
        Map<String,String> map = new HashMap<String, String>();
        name = ((EditText) layout.findViewById(R.id.drugnameaddlookadd)).getText().toString();
        price = ((EditText) layout.findViewById(R.id.drugpriceaddlookadd)).getText().toString();
        buydate = ((EditText) layout.findViewById(R.id.drugbuydateaddlookadd)).getText().toString();
        buylocation = ((EditText) layout.findViewById(R.id.drugbuylocationaddlookadd)).getText().toString();
        wrranty = ((EditText) layout.findViewById(R.id.drugwrrantyaddlookadd)).getText().toString();
        location = ((EditText) layout.findViewById(R.id.druglocationaddlookadd)).getText().toString();
        belongto = ((EditText) layout.findViewById(R.id.drugbelongtoaddlookadd)).getText().toString();
        effect = ((EditText) layout.findViewById(R.id.drugeffectaddlookadd)).getText().toString();
        taboo = ((EditText) layout.findViewById(R.id.drugtabooaddlookadd)).getText().toString();
        // getSelectedItem returns null when nothing is selected, so the spinner needs at least one
        // entry before this toString.
        type = ((Spinner) layout.findViewById(R.id.drugtypeaddlookadd)).getSelectedItem().toString();
        comment = ((EditText) layout.findViewById(R.id.drugcommentaddlookadd)).getText().toString();
        frequency = ((EditText) layout.findViewById(R.id.drugfrequencyddlookadd)).getText().toString();
        map.put("name",name);
        map.put("price",price);
        map.put("buydate",buydate);
        map.put("buylocation",buylocation);
        map.put("wrranty",wrranty);
        map.put("location",location);
        map.put("belongto",belongto);
        map.put("effect",effect);
        map.put("taboo",taboo);
        map.put("type",type);
        map.put("comment",comment);
        map.put("frequency",frequency);
        // Taken from the constructor, not from the layout.
        map.put("username",username);
        return map;
    }
}
