/*
 * Wraps Glide's CenterCrop, built with the context that ImageLoad attaches before it calls
 * createTransformation.
 */
package kt.api.tools.glide.tf;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class KTCenterCrop extends KTTransformation {

	@Override
	public Transformation createTransformation() {
		return new CenterCrop(context);
	}
	
	
}
