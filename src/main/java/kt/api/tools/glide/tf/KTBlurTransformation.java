/*
 * Creates a blur transformation with radius 23 and sampling 4, using the context attached before
 * createTransformation runs.
 */
package kt.api.tools.glide.tf;

import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class KTBlurTransformation extends KTTransformation {
	
	//default 23
	int radius = 23;
	//default 4
	int sampling = 4;

	@Override
	public Transformation createTransformation() {
		return new BlurTransformation(context, radius, sampling);
	}
	
	
}
