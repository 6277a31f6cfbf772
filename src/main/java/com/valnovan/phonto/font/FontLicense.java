/*
 * Maps an integer license code to a display string resource and to the full license text read from
 * a bundled asset. Only FONT_LICENSE_IPA is recognised; any other code gives 0 from getLicenseName
 * and null from getLicenseText, so callers must check both results.
 */
package com.valnovan.phonto.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.valnovan.phonto.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FontLicense implements Cloneable {
	static final int FONT_LICENSE_IPA = 1;

	private int license;

	public FontLicense(int license) {
		this.license = license;
	}

	@Override
	public Object clone() {
		try {
			FontLicense fl = (FontLicense)super.clone();
			fl.license = license;
			return fl;
		} catch (Exception ex) {
			Log.e("FontLicense","FontLicense clone error! "+ex.getMessage());
			return null;
		}
	}

	public int getLicensee() {
		return license;
	}

	/**
	 * Returns a string resource id, or 0 for an unknown code; 0 is never a valid Android resource
	 * id.
	 */
	public int getLicenseName() {
		switch (license) {
			case FONT_LICENSE_IPA:
				return R.string.font_license_ipa;
			default:
				return 0;
		}
	}

	public String getLicenseText(Context context) {
		String licenseAssets = null;
		
		switch (license) {
			case FONT_LICENSE_IPA:
				licenseAssets = "font_licenses/IPA_Font_License_Agreement_v1_0.txt";
				break;
		}

		if (licenseAssets != null) {
			AssetManager am = context.getResources().getAssets();

			InputStream is = null;
			try {
				is = am.open(licenseAssets);
				BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

				StringBuffer sb = new StringBuffer();
				String line;
			    // readLine strips line endings, so each line gets "\n" back and the result ends
			    // with a newline.
			    while ((line = br.readLine()) != null) {
			        sb.append(line).append("\n");
			    }
				return sb.toString();
			} catch (IOException e) {
				e.printStackTrace();
				// A missing asset or a read failure gives null, the same as an unknown code.
				return null;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			return null;
		}
	}

}
