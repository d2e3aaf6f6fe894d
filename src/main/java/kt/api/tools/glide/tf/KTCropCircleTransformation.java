/*
 * Crops the image to a circle; each createTransformation call builds a new
 * CropCircleTransformation from the attached context.
 */
package kt.api.tools.glide.tf;

import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class KTCropCircleTransformation extends KTTransformation {

	public KTCropCircleTransformation() {
	}
	
	@Override
	public Transformation createTransformation() {
		return new CropCircleTransformation(context);
	}
	
	
}
