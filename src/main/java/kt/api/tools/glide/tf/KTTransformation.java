/*
 * Factory for Glide transformations; attachContext must run before createTransformation, because
 * subclasses build from context.
 */
package kt.api.tools.glide.tf;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

public abstract class KTTransformation {

	protected Context context;
	
	public void attachContext(Context _context) {
		context = _context;
	}
	
	public abstract Transformation createTransformation();
}
