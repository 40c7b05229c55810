/*
 * Serves as the click handler for a dialog button: on click it reads a cloth record from the
 * dialog's view, posts it to the server on a background thread, and shows a success or failure
 * toast on the main thread. initView collects the form into a new map, built fresh for each click,
 * and onClick hands that map to the post. Unlike the activity form, it sets no result and closes
 * nothing itself.
 */
package com.bellafen.pri.Cloth;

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

public class ClothAddAlertPositive implements DialogInterface.OnClickListener{

    /**
     * view is the dialog content that holds the same field IDs as the activity form; con is used
     * only for the toasts.
     */
    private View view;
    private Context con;
    private String username;
    private String name;
    private String price;
    private String buydate;
    private String buylocation;
    private String location;
    private String belongto;
    private String frequency;
    private String type;
    private String brand;
    private String qjfs;
    private String state;
    private String season;
    private String comment;

    /**
     * Leaves view, con and username unset; only the three-argument constructor supplies what
     * onClick and initView read.
     */
    public ClothAddAlertPositive() {
    }

    public ClothAddAlertPositive(View view, Context con, String username) {
        this.view = view;
        this.con = con;
        this.username=username;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fields are read on the calling thread before the worker starts, so the thread only
        // touches the finished map and never the views.
        final Map<String, String> map = initView();
        // The network post runs on its own thread, away from the main thread.
        new Thread(){
            public void run() {
        URL url = null;
        try {
            url = new URL("http://203.0.113.1:8089/Android/cloth/addnewcloth.action");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
                // Blocks this worker until the server replies; the result string is final so the
                // main-thread Runnable can read it.
                final String str = HttpUtil.submitPostData(map, "utf-8", url);
                // Any non-empty reply shows the success toast; an empty reply, a failed post, shows
                // the failure toast. Nothing else happens either way.
                new Handler(Looper.getMainLooper()).post(new Runnable(){
                    public void run() {
        if (!str.equals("")) {
            Toast toast = Toast.makeText(con,
                    "添加成功",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
                        } else {
                            Toast toast = Toast.makeText(con,
                                    "添加失败",
                                    Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
        }
                    }
                });
            }
        }.start();
    }

    public Map<String, String> initView() {
        // A new map per call means two quick clicks post two independent snapshots of the form.
        Map<String, String> map = new HashMap<String, String>();
        name = ((EditText) view.findViewById(R.id.clothnameaddlookadd)).getText().toString();
        price = ((EditText) view.findViewById(R.id.clothpriceaddlookadd)).getText().toString();
        buydate = ((EditText) view.findViewById(R.id.clothbuydateaddlookadd)).getText().toString();
        buylocation = ((EditText) view.findViewById(R.id.clothbuylocationaddlookadd)).getText().toString();
        location = ((EditText) view.findViewById(R.id.clothlocationaddlookadd)).getText().toString();
        belongto = ((EditText) view.findViewById(R.id.clothbelongtoaddlookadd)).getText().toString();
        // toString is called on each spinner's selection, so each spinner needs a selected item.
        type = ((Spinner) view.findViewById(R.id.clothtypeaddlookadd)).getSelectedItem().toString();
        frequency = ((Spinner) view.findViewById(R.id.clothfrequencyddlookadd)).getSelectedItem().toString();
        brand = ((EditText) view.findViewById(R.id.clothbrandaddlookadd)).getText().toString();
        qjfs = ((EditText) view.findViewById(R.id.clothqjfsaddlookadd)).getText().toString();
        season = ((Spinner) view.findViewById(R.id.clothseasonaddlookadd)).getSelectedItem().toString();
        state = ((Spinner) view.findViewById(R.id.clothstateaddlookadd)).getSelectedItem().toString();
        comment = ((EditText) view.findViewById(R.id.clothcommentaddlookadd)).getText().toString();

        map.put("name", name);
        map.put("price", price);
        map.put("buydate", buydate);
        map.put("buylocation", buylocation);
        map.put("location", location);
        map.put("belongto", belongto);
        map.put("type",type);
        map.put("frequency",frequency);
        map.put("brand",brand);
        map.put("qjfs",qjfs);
        map.put("season",season);
        map.put("state",state);
        map.put("comment",comment);
        // The username is the one passed to the constructor, not a form field.
        map.put("username",username);
        return map;
    }

}
