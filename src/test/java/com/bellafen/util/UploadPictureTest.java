/*
 * Drives UploadPictureActivity under Robolectric through its photo flow. Tapping an image slot
 * opens a popup, and its take-photo button starts a camera intent with an output file. A
 * successful camera result is followed by a crop intent, and the crop's result fills only the
 * tapped slot. The second test checks that the popup's cancel button and a cancelled camera result
 * start nothing further and leave the slot's drawable as it was. Each test sets the field a before
 * tap reads it.
 */
package com.bellafen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bellafen.AppTest;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

public class UploadPictureTest extends AppTest {

	private UploadPictureActivity a;

	/**
	 * Clicks the view with the given id and returns the newest popup the application has shown,
	 * after asserting it is visible; a must already hold a built activity.
	 */
	private PopupWindow tap(int slot) {
		a.findViewById(slot).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	@Test
	public void photoTakenAndCroppedShowsInTheTappedSlot() throws Exception {
		a = Robolectric.buildActivity(UploadPictureActivity.class).setup().get();
		ImageView one = (ImageView) a.findViewById(R.id.picImgone);
		ImageView two = (ImageView) a.findViewById(R.id.picImgtwo);
		Drawable oneBefore = one.getDrawable();
		PopupWindow popup = tap(R.id.picImgtwo);
		popup.getContentView().findViewById(R.id.takePhotoBtn).performClick();
		assertFalse(popup.isShowing());
		Intent camera = shadowOf(a).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output file has to exist when the camera intent is started, because the test writes
		// the picture to that path next.
		assertTrue(new java.io.File(photo.getPath()).exists());
		// the camera writes its picture into the output file
		try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
			// A 7 by 5 picture lets the width check below tell the new bitmap apart from whatever
			// the slot showed before.
			Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The result carries an empty data intent: the picture reaches the activity only through
		// the output file written above.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop request must read from and write back to the same file the camera wrote.
		assertEquals(photo, crop.getData());
		assertEquals("image/*", crop.getType());
		assertEquals(photo, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertEquals(7, ((BitmapDrawable) two.getDrawable()).getBitmap().getWidth());
		// assertSame proves the untapped slot kept the very same drawable object, not merely an
		// equal one.
		assertSame(oneBefore, one.getDrawable());
	}

	@Test
	public void cancellingLeavesTheSlot() {
		a = Robolectric.buildActivity(UploadPictureActivity.class).setup().get();
		ImageView three = (ImageView) a.findViewById(R.id.picImgthree);
		Drawable before = three.getDrawable();
		PopupWindow popup = tap(R.id.picImgthree);
		popup.getContentView().findViewById(R.id.cancelBtn).performClick();
		assertFalse(popup.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
		tap(R.id.picImgthree).getContentView().findViewById(R.id.takePhotoBtn).performClick();
		Intent camera = shadowOf(a).getNextStartedActivity();
		// A cancelled result with null data must be accepted and must not lead to a crop request.
		shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertSame(before, three.getDrawable());
	}
}
