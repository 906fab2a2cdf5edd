/*
 * Wraps one private SharedPreferences file that holds a last-used path string and a Calibration
 * object stored as Gson JSON. Both setters reuse the editor made in the constructor, and each
 * commits synchronously before returning.
 */
package com.renmebex.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmebex.camera.models.Calibration;

public class SharePreferenceUtil {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public SharePreferenceUtil(Context context, String file)
	{
		sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public void setLastPath(String lastPath) {
		editor.putString("lastPath", lastPath);
		editor.commit();
	}

	public String getLastPath() {
		return  sp.getString("lastPath", "");
	}

	public void setCalibration(Calibration calibration) {
		editor.putString("calibration", new Gson().toJson(calibration));
		editor.commit();
	}

	public Calibration getCalibration() {
		String jsonString = sp.getString("calibration", "");
		// An absent key reads back as the empty default, so a calibration that was never saved
		// yields null.
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}else {
			return new Gson().fromJson(jsonString, Calibration.class);
		}
	}

}
