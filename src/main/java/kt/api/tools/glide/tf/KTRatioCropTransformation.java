/*
 * Builds a RatioCropTransformation. ratio defaults to 0, which that class treats as 1.
 */
package kt.api.tools.glide.tf;

import com.bumptech.glide.load.Transformation;

public class KTRatioCropTransformation extends KTTransformation {
	
	public float ratio;
	
	@Override
	public Transformation createTransformation() {
		return new RatioCropTransformation(context, ratio);
	}

}
