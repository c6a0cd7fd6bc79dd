/*
 * Converts between Base64 text and bytes through the Base64 stream API. One method decodes a
 * string to raw bytes. The other two write a "data:image/png;base64," header and then append the
 * Base64 of either a file's bytes or a view's raw pixel buffer.
 */
package com.galvinia.mobile.entity.test;

import android.graphics.Bitmap;
import android.view.View;

import com.dalvoro.base64.Base64;
import com.dalvoro.common.Mylog;
import com.dalvoro.util.UtilBitmap;
import com.dalvoro.util.UtilNotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Helpers that pass bytes through Base64.decode or Base64.encode. Each method returns null instead of throwing on
 * failure.
 */
public class UtilBase64 {
	/**
	 * 传入base64字符串，转化成个bytes数组，然后用BitmapFactory.decodeByteArray(data, 0,
	 * data.length)生成bitmap
	 */
	public byte[] imageDataFromBase64(String base64) {
		if (!UtilNotNull.check(base64))
			return null;
		try {
			// getBytes() uses the platform default charset, which is enough for the ASCII alphabet
			// of Base64.
			ByteArrayInputStream in = new ByteArrayInputStream(base64.getBytes());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Base64.decode(in, out);
			// The input stream is fully consumed into the output buffer before the decoded bytes
			// are returned.
			return out.toByteArray();
		} catch (Exception e) {
			Mylog.printStackTrace(e);
		}
		return null;
	}

	public String imageFileToBase64(String path) {
		if (path == null)
			return null;
		File file = new File(path);
		if (!file.exists())
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The header is written to the same buffer before encoding, so the returned string starts
		// with it and the encoded file bytes follow directly.
		String title = "data:image/" + "png;base64,";
		try {
			out.write(title.getBytes());
			FileInputStream in = new FileInputStream(file);
			try {
				Base64.encode(in, out);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Mylog.printStackTrace(e);
			return null;
		}
		return out.toString();
	}

	public String viewToBase64(View view, int maxWidth, int maxHeight) {
		if (view == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String title = "data:image/" + "png;base64,";
		try {
			out.write(title.getBytes());
			int w = view.getMeasuredWidth();
			int h = view.getMeasuredHeight();
			// 最小边
			int m = Math.min(w, h);
			int n = 1;
			if (m == w) {
				while (m / 2 > maxWidth) {
					m /= 2;
					w /= 2;
					h /= 2;
					n *= 2;
				}
			} else {
				while (m / 2 > maxHeight) {
					m /= 2;
					w /= 2;
					h /= 2;
					n *= 2;
				}
			}

			Bitmap bitmap = UtilBitmap.drawViewToBitmap(view, w, h, 1.0f, 1.0f, n);
			// The buffer is sized to the bitmap's full byte count, so copyPixelsToBuffer fills its
			// whole backing array with uncompressed pixels. Those raw pixels, not PNG-compressed
			// data, are what gets encoded after the header.
			ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
			bitmap.copyPixelsToBuffer(buffer);
			ByteArrayInputStream in = new ByteArrayInputStream(buffer.array());
			Base64.encode(in, out);
		} catch (IOException e) {
			Mylog.printStackTrace(e);
			return null;
		}
		return out.toString();
	}

}
