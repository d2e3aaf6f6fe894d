/*
 * Crops to a fixed width and height given at construction, creating a CropTransformation with the
 * attached context on each call.
 */
package kt.api.tools.glide.tf;

import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.CropTransformation;

public class KTCropTransformation extends KTTransformation {
	
	private int width;
	private int height;
	
	public KTCropTransformation(int _width, int _height) {
		width = _width;
		height = _height;
	}	

	@Override
	public Transformation createTransformation() {
		return new CropTransformation(context, width, height);
	}

}
