/*
 * Shows one drug record as a set of read-only text fields. onCreate reads a Parcelable Drug under
 * "DRUG" and a string "index" from the launching intent's extras. It hides the edit button when
 * index is "0", titles the screen with the drug's name, wires the back button to finish and wires
 * the tag button to open ObjectTagActivity for this drug. initView then fills each field from the
 * Drug's getters and locks it through setReadOnly.
 */
package com.bellafen.pri.Drug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Drug;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class DrugItemActivity extends Activity {

    private ImageButton backButton;
    private ImageButton editButton;
    private EditText name;
    private EditText price;
    private EditText buydate;
    private EditText buylocation;
    private EditText wrranty;
    private EditText location;
    private EditText belongto;
    private EditText effect;
    private EditText taboo;
    private EditText type;
    private EditText comment;
    private EditText frequency;
    private ImageButton tagButton;
    /**
     * Launch flag passed as a string: "0" hides the edit button, and any other value leaves it
     * visible.
     */
    private String index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drugitemlook);
        Intent i = this.getIntent();
        // Callers must supply both extras; index is compared with equals below, so it may not be
        // null.
        final Drug d = i.getExtras().getParcelable("DRUG");
        index = i.getExtras().getString("index");
        backButton = (ImageButton)findViewById(R.id.drugitemgoback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editButton = (ImageButton)findViewById(R.id.drugitemedit);
        // The button is only shown or hidden here; this class sets no click listener on it.
        if(index.equals("0")){
            editButton.setVisibility(View.GONE);
        }
        // The name is used both as the screen title and, further down, as the first field's text.
        setTitle(d.getName());
        tagButton = (ImageButton)findViewById(R.id.drugitemmore);
        tagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag screen receives the drug's id and name plus the fixed type "drug"; d is
                // final so this listener can capture it.
                Intent i =new Intent(DrugItemActivity.this,ObjectTagActivity.class);
                i.putExtra("id",d.getId());
                i.putExtra("type","drug");
                i.putExtra("name",d.getName());
                startActivity(i);
            }
        });
        this.initView(d);
    }

    /**
     * For each field, looks up the view in the drugitemlook layout, copies the matching getter's
     * value into it and makes it read-only. Some fields are locked before their text is set and
     * some after; the order is harmless because setReadOnly only changes focus and cursor, never
     * the text.
     */
    public void initView(Drug drug) {
        name = (EditText) findViewById(R.id.drug1nameaddlookadd);
        setReadOnly(name);
        name.setText(drug.getName());
        price = (EditText) findViewById(R.id.drug1priceaddlookadd);
        setReadOnly(price);
        price.setText(drug.getPrice());
        buydate = (EditText) findViewById(R.id.drug1buydateaddlookadd);
        setReadOnly(buydate);
        buydate.setText(drug.getBuydate());
        buylocation = (EditText) findViewById(R.id.drug1buylocationaddlookadd);
        buylocation.setText(drug.getBuylocation());
        setReadOnly(buylocation);
        wrranty = (EditText) findViewById(R.id.drug1wrrantyaddlookadd);
        wrranty.setText(drug.getWrranty());
        setReadOnly(wrranty);
        location = (EditText) findViewById(R.id.drug1locationaddlookadd);
        location.setText(drug.getLocation());
        setReadOnly(location);
        belongto = (EditText) findViewById(R.id.drug1belongtoaddlookadd);
        belongto.setText(drug.getBelongto());
        setReadOnly(belongto);
        effect = (EditText) findViewById(R.id.drug1effectaddlookadd);
        effect.setText(drug.getEffect());
        setReadOnly(effect);
        taboo = (EditText) findViewById(R.id.drug1tabooaddlookadd);
        taboo.setText(drug.getTaboo());
        setReadOnly(taboo);
        type = (EditText) findViewById(R.id.drug1typeaddlookadd);
        type.setText(drug.getType());
        setReadOnly(type);
        comment = (EditText) findViewById(R.id.drug1commentaddlookadd);
        comment.setText(drug.getComment());
        setReadOnly(comment);
        frequency = (EditText) findViewById(R.id.drug1frequencyddlookadd);
        frequency.setText(drug.getFrequency());
        setReadOnly(frequency);
    }

    /**
     * Turns off the cursor and both kinds of focus, so the user cannot type into the field while
     * its text stays visible and code can still change it.
     */
    public void setReadOnly(EditText view) {
        view.setCursorVisible(false);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }
}
