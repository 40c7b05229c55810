/*
 * Form screen for adding a food item. onCreate makes this activity the click listener for the add,
 * clear and exit buttons, and attaches date pickers to the purchase-date and warranty fields. On
 * add, initView copies every field and both spinners into the shared map, and a blank name stops
 * the request. Otherwise a worker thread posts the map; back on the UI thread a non-empty reply
 * sets result code 1 and finishes, which makes FoodActivity reload, while an empty reply only
 * shows a failure toast. Clear empties the text fields but leaves the spinners as they are, and
 * exit finishes without setting a result.
 */
package com.bellafen.pri.Food;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FoodAddActivity extends Activity implements View.OnClickListener {

    private ImageButton add;
    private ImageButton clear;
    private ImageButton exit;
    /**
     * This and the following strings are refreshed by initView on every add click; onClick reads
     * name from here right after.
     */
    private String name;
    private String belongto;
    private String brand;
    private String username;
    private String buydate;
    private String buylocation;
    private String comment;
    private String frequency;
    private String location;
    private String price;
    private String packages;
    private String type;
    private String weight;
    private String wrranty;

    /**
     * Holds the most recent date picker; each time a date field gains focus, a new one replaces
     * it.
     */
    private DatePickerDialog dialog;
    private Calendar calendar;

    /**
     * One map for the activity's whole life; initView overwrites the same fixed set of keys on
     * each call, so values from an earlier attempt never survive.
     */
    private Map<String, String> map = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foodaddalert);
        final Resources res = getResources();
        add = (ImageButton) findViewById(R.id.appliacnewqitemaddok);
        clear = (ImageButton) findViewById(R.id.appliacneewqeiteaddclear);
        exit = (ImageButton) findViewById(R.id.appliacneiteqweqeaddexit);
        add.setOnClickListener(this);
        clear.setOnClickListener(this);
        exit.setOnClickListener(this);

        // Declared final so that the date listener can write the chosen date back into it.
        final EditText buydate = (EditText) findViewById(R.id.foodbuydateaddlookadd);
        buydate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The picker opens only when focus arrives, not when it leaves, and it starts at
                // today's date from a new Calendar.
                if (hasFocus) {
                    calendar = Calendar.getInstance();
                    dialog = new DatePickerDialog(FoodAddActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePicker months count from zero, so one is added. For example,
                            // monthOfYear 2 and dayOfMonth 5 become "03" and "05", and the field
                            // reads year/03/05.
                            String month = (monthOfYear + 1) + "";
                            String day = dayOfMonth + "";
                            if ((monthOfYear + 1) < 10) {
                                month = "0" + (monthOfYear + 1);
                            }
                            if (dayOfMonth < 10) {
                                day = "0" + dayOfMonth;
                            }
                            buydate.setText(year + "/" + month + "/" + day);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    dialog.setIcon(res.getDrawable(R.drawable.meishitechan));
                    dialog.show();
                }
            }
        });
        // Same picker and zero-padded year/month/day text as the purchase date, written into the
        // warranty field.
        final EditText wrranty = (EditText) findViewById(R.id.foodwrrantyaddlookadd);
        wrranty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    calendar = Calendar.getInstance();
                    dialog = new DatePickerDialog(FoodAddActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            String month = (monthOfYear + 1) + "";
                            String day = dayOfMonth + "";
                            if ((monthOfYear + 1) < 10) {
                                month = "0" + (monthOfYear + 1);
                            }
                            if (dayOfMonth < 10) {
                                day = "0" + dayOfMonth;
                            }
                            wrranty.setText(year + "/" + month + "/" + day);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    dialog.setIcon(res.getDrawable(R.drawable.meishitechan));
                    dialog.show();
                }
            }
        });

    }

    /**
     * frequency and type come from spinners as their selected item's text, and username comes from
     * Name.name rather than the form. location is read from foodbuylocationaddlookadd22a, not from
     * the buylocation field.
     */
    public Map<String, String> initView() {
        name = ((EditText) findViewById(R.id.foodnameaddlookadd)).getText().toString();
        belongto = ((EditText) findViewById(R.id.foodbelongtoaddlookadd)).getText().toString();
        brand = ((EditText) findViewById(R.id.foodbrandaddlookadd)).getText().toString();
        buydate = ((EditText) findViewById(R.id.foodbuydateaddlookadd)).getText().toString();
        buylocation = ((EditText) findViewById(R.id.foodbuylocationaddlookadd)).getText().toString();
        comment = ((EditText) findViewById(R.id.foodcommentaddlookadd)).getText().toString();
        frequency = ((Spinner) findViewById(R.id.foodfrequencyddlookadd)).getSelectedItem().toString();
        location = ((EditText) findViewById(R.id.foodbuylocationaddlookadd22a)).getText().toString();
        price = ((EditText) findViewById(R.id.foodpriceaddlookadd)).getText().toString();
        packages = ((EditText) findViewById(R.id.foodpackagelookaddfoodpackagelookadd)).getText().toString();
        type = ((Spinner) findViewById(R.id.foodtypeaddlookadd)).getSelectedItem().toString();
        weight = ((EditText) findViewById(R.id.foodweightlookaddfoodweightlookadd)).getText().toString();
        wrranty = ((EditText) findViewById(R.id.foodwrrantyaddlookadd)).getText().toString();
        map.put("username", Name.name);
        map.put("name", name);
        map.put("belongto", belongto);
        map.put("brand", brand);
        map.put("buydate", buydate);
        map.put("buylocation", buylocation);
        map.put("comment", comment);
        map.put("frequency", frequency);
        map.put("location", location);
        map.put("price", price);
        map.put("packages", packages);
        map.put("weight", weight);
        map.put("wrranty", wrranty);
        map.put("type", type);
        return map;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three buttons share this listener, so they are told apart by comparing view ids.
        if (id == add.getId()) {
            // Has to run before the check below, because it sets name and refills the map that the
            // thread posts.
            this.initView();
            // A name made only of spaces counts as empty: "  " trims to "", the toast is shown,
            // and nothing is sent.
            if (name.trim().equals("") || name == null) {
                Toast t = Toast.makeText(FoodAddActivity.this, "正确填写名称", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            } else {
                // The post runs off the UI thread, and its result comes back through runOnUiThread
                // because the toasts and finish must run there.
                new Thread() {
                    public void run() {
                URL url = null;
                try {
                    url = new URL("http://203.0.113.10:8089/Android/food/ffa.action");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                        final String info = HttpUtil.submitPostData(map, "utf-8", url);
                        runOnUiThread(new Runnable() {
                            public void run() {
                // An empty reply means failure; any non-empty reply is treated as a successful
                // add.
                if (!info.equals("")) {
                    Toast toast = Toast.makeText(FoodAddActivity.this, "添加成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                Intent intent = new Intent();
                // FoodActivity checks for result code 1, together with request code 1, to reload
                // its list.
                setResult(1, intent);
                                    FoodAddActivity.this.finish();
                                } else {
                                    Toast toast = Toast.makeText(FoodAddActivity.this, "添加失败", Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                        });
                    }
                }.start();
            }
        } else if (id == clear.getId()) {
            ((EditText) findViewById(R.id.foodnameaddlookadd)).setText("");
            ((EditText) findViewById(R.id.foodbelongtoaddlookadd)).setText("");
            ((EditText) findViewById(R.id.foodbrandaddlookadd)).setText("");
            ((EditText) findViewById(R.id.foodbuydateaddlookadd)).setText("");
            ((EditText) findViewById(R.id.foodbuylocationaddlookadd)).setText("");
            ((EditText) findViewById(R.id.foodcommentaddlookadd)).setText("");
            ((EditText) findViewById(R.id.foodbuylocationaddlookadd22a)).setText("");
            ((EditText) findViewById(R.id.foodpriceaddlookadd)).setText("");
            ((EditText) findViewById(R.id.foodpackagelookaddfoodpackagelookadd)).setText("");
            ((EditText) findViewById(R.id.foodweightlookaddfoodweightlookadd)).setText("");
            ((EditText) findViewById(R.id.foodwrrantyaddlookadd)).setText("");
        } else if (id == exit.getId()) {
            // Finishes without setting a result, so FoodActivity does not reload.
            this.finish();
        }
    }
}
