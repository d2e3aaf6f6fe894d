/*
 * Tints the image with the color given at construction, building a ColorFilterTransformation from
 * the attached context each time one is requested.
 */
package kt.api.tools.glide.tf;

import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class KTColorFilterTransformation extends KTTransformation {

	private int color;
	
	public KTColorFilterTransformation(int _color) {
		color = _color;
	}

	@Override
	public Transformation createTransformation() {
		return new ColorFilterTransformation(context, color);
	}

}
