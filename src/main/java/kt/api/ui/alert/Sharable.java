/*
 * Serializable grid entry: a drawable resource id and a label, read by GridAdapter.
 */
package kt.api.ui.alert;

import java.io.Serializable;

public class Sharable implements Serializable {
	public int iconRes;
	public String name;
}
