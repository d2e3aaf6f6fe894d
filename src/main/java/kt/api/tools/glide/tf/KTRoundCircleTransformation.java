/*
 * Rounds the image corners with the given radius and margin, which are passed with the attached
 * context to RoundedCornersTransformation each time createTransformation runs.
 */
package kt.api.tools.glide.tf;

import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KTRoundCircleTransformation extends KTTransformation {
	
	public int radius;
	public int margin;
	
	public KTRoundCircleTransformation(int _radius,  int _margin) {
		radius = _radius;
		margin = _margin;
	}

	@Override
	public Transformation createTransformation() {
		return new RoundedCornersTransformation(context, radius, margin);
	}
	



}
