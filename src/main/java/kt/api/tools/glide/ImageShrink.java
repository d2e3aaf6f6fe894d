/*
 * Size variant for http(s) image URLs; ImageLoad appends /t, /m or nothing.
 */
package kt.api.tools.glide;

public enum ImageShrink {
	
	THUMBNAIL,
	MEDIUM, 
	ORIGINAL;
	
}
