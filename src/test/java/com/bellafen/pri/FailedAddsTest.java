/*
 * Checks that every category's add path reports 添加失败 once the test server has been stopped after
 * sign-in. The first loop builds each add screen, types one name and clicks its add button. It
 * waits for the failure toast and requires the screen to stay open. The second loop inflates each
 * category's dialog layout and calls its positive handler directly, expecting exactly one toast
 * per handler. ShadowToast.reset after every entry keeps each wait and count tied to its own
 * category.
 */
package com.bellafen.pri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.bellafen.AppTest;
import com.bellafen.pri.Appliance.ApplianceAddActivity;
import com.bellafen.pri.Appliance.ApplianceAddAlertPositive;
import com.bellafen.pri.Cloth.ClothAddActivity;
import com.bellafen.pri.Cloth.ClothAddAlertPositive;
import com.bellafen.pri.Commodity.CommodityAddActivity;
import com.bellafen.pri.Commodity.CommodityAddAlertPositive;
import com.bellafen.pri.Cosmetic.CosmeticAddActivity;
import com.bellafen.pri.Cosmetic.CosmeticAddAlertPositive;
import com.bellafen.pri.Digital.DigitalAddActivity;
import com.bellafen.pri.Digital.DigitalAddAlertPositive;
import com.bellafen.pri.Drug.DrugAddActivity;
import com.bellafen.pri.Drug.DrugAddAlertPositive;
import com.bellafen.pri.Food.FoodAddActivity;
import com.bellafen.pri.Food.FoodAddAlertPositive;
import com.bellafen.pri.Infant.InfantAddActivity;
import com.bellafen.pri.Infant.InfantAddAlertPositive;
import com.bellafen.pri.Sport.SportAddActivity;
import com.bellafen.pri.Sport.SportAddAlertActivity;
import com.bellafen.pri.frist.BookAddActivity;
import com.bellafen.pri.frist.BookAddAlertPositive;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** With the server gone every category's add says 添加失败: the add screens stay open, the dialogs say it too. */
public class FailedAddsTest extends AppTest {

	@Test
	public void failedAddsSayIt() {
		signIn("u");
		// Stopped only after signIn, so only the adds below run without the server.
		server.stop();
		// Each row holds the add screen class, its name field id and its add button id. A
		// non-empty name gets past the 正确填写名称 check, so the failure comes from the request.
		Object[][] screens = { { BookAddActivity.class, R.id.booknameadd, R.id.appliacneitemaddok11dasd1 },
				{ DigitalAddActivity.class, R.id.digitalnameadd, R.id.appliac312neitemaddok },
				{ ClothAddActivity.class, R.id.clothnameaddlookadd, R.id.appliacneitemaddok111 },
				{ ApplianceAddActivity.class, R.id.Appliancenameadd, R.id.appliacneitemaddok },
				{ CosmeticAddActivity.class, R.id.cosmeticnameaddlookadd, R.id.appliacneitemaddok11fsfsd1 },
				{ InfantAddActivity.class, R.id.infantnameaddLlookadd, R.id.appleresiacneiewqtemaddok },
				{ FoodAddActivity.class, R.id.foodnameaddlookadd, R.id.appliacnewqitemaddok },
				{ CommodityAddActivity.class, R.id.commoditynameaddlookadd, R.id.appliacneitemaddok31231111 },
				{ SportAddActivity.class, R.id.Sportnameadd, R.id.applia3234cneitemaddok },
				{ DrugAddActivity.class, R.id.drugnameaddlookadd, R.id.appliacneitemaddok31213 } };
		for (Object[] s : screens) {
			// asSubclass turns the Object entry back into an Activity class for buildActivity;
			// setup takes the screen through create, start and resume.
			Activity add = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class)).setup().get();
			((EditText) add.findViewById((Integer) s[1])).setText("x");
			add.findViewById((Integer) s[2]).performClick();
			// Polled rather than asserted at once, because the toast may appear only after queued
			// work runs.
			idleUntil(() -> "添加失败".equals(toast()));
			// The class is the assertion message, so a failure names the category whose screen
			// closed.
			assertFalse(s[0].toString(), add.isFinishing());
			// Without this reset, the next category's wait would already be met by this toast.
			ShadowToast.reset();
		}
		Context c = RuntimeEnvironment.getApplication();
		LayoutInflater inflater = LayoutInflater.from(c);
		// Constructor argument order differs by category; each handler gets its own freshly
		// inflated, empty layout and user u.
		DialogInterface.OnClickListener[] dialogs = {
				new BookAddAlertPositive(inflater.inflate(R.layout.bookaddalert, null), c, "u"),
				new DigitalAddAlertPositive(inflater.inflate(R.layout.digtialaddalert, null), "u", c),
				new ClothAddAlertPositive(inflater.inflate(R.layout.clothaddalert, null), c, "u"),
				new ApplianceAddAlertPositive(inflater.inflate(R.layout.applianceaddalert, null), c, "u"),
				new CosmeticAddAlertPositive(inflater.inflate(R.layout.cosmeticaddalert, null), "u", c),
				new InfantAddAlertPositive("u", c, inflater.inflate(R.layout.infantaddalert, null)),
				new FoodAddAlertPositive("u", inflater.inflate(R.layout.foodaddalert, null), c),
				new CommodityAddAlertPositive("u", c, inflater.inflate(R.layout.commodityaddalert, null)),
				new SportAddAlertActivity(inflater.inflate(R.layout.sportaddalert, null), c, "u"),
				new DrugAddAlertPositive(inflater.inflate(R.layout.drugaddalert, null), "u", c) };
		for (DialogInterface.OnClickListener d : dialogs) {
			// Passing null for the dialog means the handlers are exercised without any dialog
			// being shown.
			d.onClick(null, DialogInterface.BUTTON_POSITIVE);
			idleUntil(() -> "添加失败".equals(toast()));
			// Exactly one toast, so a handler may not also show a success or a second message.
			assertEquals(1, ShadowToast.shownToastCount());
			ShadowToast.reset();
		}
	}
}
