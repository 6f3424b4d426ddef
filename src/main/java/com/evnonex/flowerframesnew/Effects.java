/*
 * Makes filtered copies of a bitmap. pixels copies the source into an int array, each runs a Rule
 * over every pixel's R, G and B and puts the source alpha back, and bitmap writes the array into a
 * fresh bitmap. Blur works on the array itself, averaging a square window around each pixel. The
 * constants fix each filter's strength, so most filters take only the source, while tint, blur and
 * colour depth take one parameter.
 */
package com.evnonex.flowerframesnew;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The photo filters of the effects strip. Each returns a new ARGB_8888 bitmap of the source's
 * size and alpha and leaves the source untouched.
 */
public class Effects {
	/**
	 * Degrees added to the hue; % 360 wraps the sum, so 300 becomes 30.
	 */
	private static final float HUE_TURN = 90;
	private static final int BRIGHTNESS = 60;
	/**
	 * The distance from mid-grey 128 is multiplied by this, and the result is clamped to 0..255.
	 */
	private static final double CONTRAST = 1.5;
	private static final float TINT_SATURATION = 0.5f;
	/**
	 * Saturation is multiplied by this and capped at 1.
	 */
	private static final float SATURATION = 2;

	private interface Rule {
		/**
		 * Returns a packed colour, of which only the low 24 bits are kept.
		 */
		int apply(int r, int g, int b);
	}

	private static int[] pixels(Bitmap src) {
		int[] p = new int[src.getWidth() * src.getHeight()];
		src.getPixels(p, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return p;
	}

	private static Bitmap bitmap(Bitmap src, int[] p) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		out.setPixels(p, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return out;
	}

	// applies the rule to each pixel's R, G and B; the rule's alpha is replaced by the pixel's
	private static Bitmap each(Bitmap src, Rule rule) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++)
			p[i] = (p[i] & 0xff000000) | (rule.apply(Color.red(p[i]), Color.green(p[i]), Color.blue(p[i])) & 0xffffff);
		return bitmap(src, p);
	}

	/**
	 * Bounds first, then truncates toward zero, so 260 gives 255 and -5 gives 0.
	 */
	private static int clamp(double v) {
		return (int) Math.max(0, Math.min(255, v));
	}

	private static float[] hsv(int r, int g, int b) {
		float[] hsv = new float[3];
		Color.RGBToHSV(r, g, b, hsv);
		return hsv;
	}

	public static Bitmap doGreyscale(Bitmap src) {
		return each(src, (r, g, b) -> {
			int l = (int) (0.299 * r + 0.587 * g + 0.114 * b);
			return Color.rgb(l, l, l);
		});
	}

	public static Bitmap doInvert(Bitmap src) {
		return each(src, (r, g, b) -> Color.rgb(255 - r, 255 - g, 255 - b));
	}

	public static Bitmap dohuefilter(Bitmap src) {
		return each(src, (r, g, b) -> {
			float[] hsv = hsv(r, g, b);
			hsv[0] = (hsv[0] + HUE_TURN) % 360;
			return Color.HSVToColor(hsv);
		});
	}

	public static Bitmap dobrightness(Bitmap src) {
		return each(src, (r, g, b) -> Color.rgb(clamp(r + BRIGHTNESS), clamp(g + BRIGHTNESS), clamp(b + BRIGHTNESS)));
	}

	public static Bitmap docontrast(Bitmap src) {
		return each(src, (r, g, b) -> Color.rgb(clamp(128 + (r - 128) * CONTRAST),
				clamp(128 + (g - 128) * CONTRAST), clamp(128 + (b - 128) * CONTRAST)));
	}

	public static Bitmap dotint(Bitmap src, int degree) {
		return each(src, (r, g, b) -> Color.HSVToColor(new float[] { degree, TINT_SATURATION, hsv(r, g, b)[2] }));
	}

	/**
	 * Box blur: each output pixel is the integer mean of the (2·radius+1)² window around it, cut
	 * at the edges so fewer pixels count. In a one-row image with radius 1, x=0 averages only x=0
	 * and x=1. Cost grows with the square of the radius.
	 */
	public static Bitmap doblurimage(Bitmap src, int radius) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = pixels(src), out = new int[p.length];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0, n = 0;
				for (int j = Math.max(0, y - radius); j <= Math.min(h - 1, y + radius); j++)
					for (int i = Math.max(0, x - radius); i <= Math.min(w - 1, x + radius); i++) {
						int c = p[j * w + i];
						r += Color.red(c);
						g += Color.green(c);
						b += Color.blue(c);
						n++;
					}
				// Division binds before the shift, so each mean lands in its own byte; alpha comes
				// from the centre pixel.
				out[y * w + x] = (p[y * w + x] & 0xff000000) | (r / n << 16) | (g / n << 8) | b / n;
			}
		return bitmap(src, out);
	}

	public static Bitmap dosaturation(Bitmap src) {
		return each(src, (r, g, b) -> {
			float[] hsv = hsv(r, g, b);
			hsv[1] = Math.min(1, hsv[1] * SATURATION);
			return Color.HSVToColor(hsv);
		});
	}

	public static Bitmap docolordepth(Bitmap src, int step) {
		// Rounds each channel down to a multiple of step, so with 60, 200 becomes 180 and 50
		// becomes 0. A step of 0 throws ArithmeticException.
		return each(src, (r, g, b) -> Color.rgb(r / step * step, g / step * step, b / step * step));
	}
}
