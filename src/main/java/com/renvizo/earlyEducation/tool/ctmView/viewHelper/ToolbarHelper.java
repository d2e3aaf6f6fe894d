/*
 * Wraps an already inflated toolbar layout. It looks up regions, text buttons and image buttons by
 * id, colors the status bar when the context is an Activity, and offers chained setters for title,
 * text buttons, image buttons, theme and a custom center view. Text buttons are indexed 0 for the
 * center title and 1 to 5 for the left and right buttons. Image buttons are indexed 0 to 5, with 4
 * and 5 on the left side. The back setters put a click handler on image slot 4 or text slot 1 that
 * finishes the activity or calls onBackPressed when the context is an Activity.
 */
package com.renvizo.earlyEducation.tool.ctmView.viewHelper;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.jaeger.library.StatusBarUtil;

import kt.api.tools.utils.UiUtils;
import kt.api.ui.Logger.ktlog;

public class ToolbarHelper {
	private static final String TAG = ToolbarHelper.class.getSimpleName();

	Context context;
	View rootView;
	View leftCustomView;
	View centerCustomView;
	View rightCustomView;

	View toolbarLayout;
	LinearLayout leftRegion;
	LinearLayout centerRegion;
	RelativeLayout centerCustomRegion;
	RelativeLayout expandedCenterCustomRegion;
	LinearLayout rightRegion;

	TextView leftBtn;
	TextView leftBtn2;
	TextView centerText;
	TextView rightBtn1;
	TextView rightBtn2;
	TextView rightBtn3;

	ImageView arrowDownIcon;
	ImageView headerBgIcon;

	/**
	 * Index 0 is the center title, 1 and 2 are the left text buttons, and 3 to 5 are the right
	 * ones; setTheme and the text setters rely on this order.
	 */
	TextView[] textButtons = new TextView[6];
	/**
	 * Indices 0 to 3 hold iv_btn_1 to iv_btn_4, and 4 and 5 hold the two left image buttons that
	 * the back setters use.
	 */
	ImageView[] imageButtons = new ImageView[6];

	/**
	 * Starts at 1, so calling setTheme(1) on a new helper changes nothing and the layout's own
	 * colors remain.
	 */
	int currentTheme = 1;

	public ToolbarHelper(Context context, View rootView, int statusColor) {
		this.context = context;
		this.rootView = rootView;

		toolbarLayout = rootView.findViewById(R.id.tool_bar_rl);
		leftRegion = rootView.findViewById(R.id.left_region);
		centerRegion = rootView.findViewById(R.id.center_region);
		centerCustomRegion = rootView.findViewById(R.id.center_custom_region);
		expandedCenterCustomRegion = rootView.findViewById(R.id.expended_center_custom_region);
		rightRegion = rootView.findViewById(R.id.right_region);

		leftBtn =  rootView.findViewById(R.id.left_btn);
		leftBtn2 = rootView.findViewById(R.id.left_btn_2);
		centerText =  rootView.findViewById(R.id.center_text);
		rightBtn1 =  rootView.findViewById(R.id.right_btn_1);
		rightBtn2 =  rootView.findViewById(R.id.right_btn_2);
		rightBtn3 =  rootView.findViewById(R.id.right_btn_3);

		arrowDownIcon = rootView.findViewById(R.id.iv_arrow_down);
		headerBgIcon = rootView.findViewById(R.id.iv_header_bg);
		textButtons[0] = centerText;
		textButtons[1] = leftBtn;
		textButtons[2] = leftBtn2;
		textButtons[3] = rightBtn1;
		textButtons[4] = rightBtn2;
		textButtons[5] = rightBtn3;
		build();

		imageButtons[0] = rootView.findViewById(R.id.iv_btn_1);
		imageButtons[1] = rootView.findViewById(R.id.iv_btn_2);
		imageButtons[2] = rootView.findViewById(R.id.iv_btn_3);
		imageButtons[3] = rootView.findViewById(R.id.iv_btn_4);
		imageButtons[4] = rootView.findViewById(R.id.iv_left_btn_1);
		imageButtons[5] = rootView.findViewById(R.id.iv_left_btn_2);

		if (context instanceof Activity) {
			// statusColor is a color resource id, resolved here and applied with alpha 0; other
			// contexts leave the status bar unchanged.
			StatusBarUtil.setColor((Activity) context, context.getResources().getColor(statusColor), 0);
		}
	}

	public static ToolbarHelper create(Context context, View rootView) {
		// Uses the primary color for the status bar.
		return createWithColor(context, rootView, R.color.primary);
	}

	public static ToolbarHelper createWithColor(Context context, View rootView, int statusColor) {
		return new ToolbarHelper(context, rootView, statusColor);
	}

	public ToolbarHelper clearHeaderBackground() {
		headerBgIcon.setImageDrawable(null);
		return this;
	}

	/*
	 * Theme defines
	 */
	public static final ThemeInfo[] THEMES = {
			new ThemeInfo(R.color.c_gb_base_black_6, R.color.c_gb_base_black_3, R.color.white),
			new ThemeInfo(R.color.toolbar_btn_color_selector, R.color.white, R.color.primary),
			new ThemeInfo(R.color.toolbar_btn_color_selector, R.color.white, R.color.c_ff1e78dc)
	};

	public ToolbarHelper setTheme(int theme) {
		// Themes that are out of range or already current are ignored; THEMES entries hold color
		// resource ids, not colors.
		if (currentTheme != theme && theme >= 0 && theme < THEMES.length) {
			currentTheme = theme;
			toolbarLayout.setBackgroundColor(context.getResources().getColor(THEMES[theme].backgroundColor));
			// The title uses the theme's active color; the other five buttons get a two-state list
			// below.
			textButtons[0].setTextColor(context.getResources().getColor(THEMES[theme].activeTextColor));
			for (int i = 1; i < textButtons.length; ++i) {
				// The first matching state set wins: the disabled set shows c_ffcccccc, and the
				// empty set matches every other state and shows the theme's inactive color.
				textButtons[i].setTextColor(new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_enabled},
								new int[]{}
						},
						new int[]{
								context.getResources().getColor(R.color.c_ffcccccc),
								context.getResources().getColor(THEMES[theme].inactiveTextColor)
						}
				));
			}
		}
		return this;
	}

	public void setTitle(String title) {
		textButtons[0].setText(title);
	}

	public ToolbarHelper setTextButton(int btnType, int textRes, View.OnClickListener listener) {
		// Slot 0, the title, is excluded, so valid slots are 1 to 5. This setter alone tags the
		// button with its slot, which the click wrapper reads to hide the keyboard for slot 1.
		if (btnType > 0 && btnType < textButtons.length) {
			textButtons[btnType].setTag(R.id.toolbar_button_id, btnType);
			setTextRes(textButtons[btnType], textRes, listener);
		}
		return this;
	}

	public ToolbarHelper setTextButtonText(int btnType, String text, View.OnClickListener listener) {
		if (btnType > 0 && btnType < textButtons.length) {
			setTextWithClick(textButtons[btnType], text, listener);
		}
		return this;
	}

	public ToolbarHelper setImageButton(int btnType, int resourceId, View.OnClickListener listener) {
		return setImageButtonWithTint(btnType, resourceId, true, listener);
	}

	public ToolbarHelper setImageButtonWithTint(int btnType,
												int resourceId,
												boolean tintEnabled,
												View.OnClickListener listener) {
		// Slots 6 and above are logged and ignored.
		if (btnType >= imageButtons.length) {
			ktlog.error(TAG, "set imagebutton type error!!!");
			return this;
		}
		imageButtons[btnType].setVisibility(View.VISIBLE);
		imageButtons[btnType].setOnClickListener(listener);
		if (tintEnabled) {
			// mutate keeps the tint from spreading to other users of the same drawable resource,
			// and the selector tints the icon by state.
			Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(resourceId).mutate());
			DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(context, R.color.toolbar_btn_color_selector));
			imageButtons[btnType].setImageDrawable(drawable);
		} else {
			imageButtons[btnType].setImageDrawable(context.getResources().getDrawable(resourceId));
		}
		// The bg_toolbar_btn background is set only on buttons that have a listener.
		if (listener != null) {
			imageButtons[btnType].setBackgroundDrawable(imageButtons[btnType].getResources().getDrawable(R.drawable.bg_toolbar_btn));
		}

		return this;
	}

	public ImageView getImageButton(int btnType) {
		// Returns null for slots outside 0 to 5.
		if (!isValidButtonType(btnType)) {
			ktlog.error(TAG, "get imagebutton type error!!!: btnType=" + btnType);
			return null;
		}
		return imageButtons[btnType];
	}

	public ToolbarHelper setCenterTextRes(int textRes) {
		setTextRes(centerText, textRes, null);
		return this;
	}

	public ToolbarHelper setCenterText(String text) {
		setTextWithClick(centerText, text, null);
		return this;
	}

	/**
	 * Slot 4 is the first left image button; this variant finishes the activity rather than
	 * calling onBackPressed.
	 */
	public ToolbarHelper setBackButton() {
		setImageButton(4, R.drawable.kt_icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (context instanceof Activity) {
					((Activity)context).finish();
				}
			}
		});
		return this;
	}

	public ToolbarHelper setBackPressButton() {
		setImageButton(4, R.drawable.kt_icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (context instanceof Activity) {
					((Activity)context).onBackPressed();
				}
			}
		});
		return this;
	}

	public ToolbarHelper setTitleRes(int titleId) {
		// Puts the text on left text button 1, not on the center title, with a click that calls
		// onBackPressed.
		setLeftButtonText(context.getResources().getString(titleId));
		return this;
	}

	public ToolbarHelper setLeftButtonText(String text) {
		setTextButtonText(1, text, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (context instanceof Activity) {
					((Activity)context).onBackPressed();
				}
			}
		});
		return this;
	}

	public ToolbarHelper setBackButtonIcon(int backIconId) {
		setImageButton(4, backIconId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (context instanceof Activity) {
					((Activity)context).onBackPressed();
				}
			}
		});
		return this;
	}

	public ToolbarHelper setCenterCustomView(Object customView) {
		// Type 2 hides the standard center region and shows centerCustomRegion in its place.
		addCustomView(2, centerCustomRegion, customView);
		return this;
	}

	/*
	 * Private functions
	 */
	private boolean isValidButtonType(int type) {
		return (type >= 0 && type < imageButtons.length);
	}

	private void setTextRes(TextView button, int textRes, View.OnClickListener listener) {
		setTextWithClick(button, button.getResources().getString(textRes), listener);
	}

	private void setTextWithClick(TextView button, String text, final View.OnClickListener listener) {
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		if (listener != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The keyboard is hidden before the listener runs only on a button tagged 1,
					// meaning text slot 1 after setTextButton.
					if (v.getTag(R.id.toolbar_button_id) instanceof Integer && 1 == (int) v.getTag(R.id.toolbar_button_id))
						UiUtils.hideSoftInput(v.getContext(), v);
					if (null != listener) {
						listener.onClick(v);
					}
				}
			});
		}
	}

	private void addCustomView(int type, ViewGroup region, Object customView) {
		// Any value that is not a View is read as a layout resource id from its string form, so a
		// non-numeric string throws NumberFormatException.
		if (customView instanceof View) {
			region.addView((View)customView);
		} else {
			// leftRegion is passed only as the parent for the layout params; the third argument
			// false keeps the inflated view unattached until region.addView.
			region.addView(LayoutInflater.from(context).inflate(Integer.parseInt(customView.toString()), leftRegion, false));
		}
		// The last child is the view just added.
		View addedCustomView = region.getChildAt(region.getChildCount() - 1);
		// Type 1 is left and 4 is right, and both only record the view. Types 2 and 3 replace the
		// center, with 3 using the expanded region.
		if (type == 1) {
			leftCustomView = addedCustomView;
		} else if (type == 2) {
			centerRegion.setVisibility(View.GONE);
			centerCustomRegion.setVisibility(View.VISIBLE);
			centerCustomView = addedCustomView;
		} else if (type == 3) {
			centerRegion.setVisibility(View.GONE);
			expandedCenterCustomRegion.setVisibility(View.VISIBLE);
			centerCustomView = addedCustomView;
		} else if (type == 4) {
			rightCustomView = addedCustomView;
		}
	}

	public ToolbarHelper build() {
		return this;
	}

	/*
	 * Theme
	 */
	private static class ThemeInfo {
		int inactiveTextColor;
		int activeTextColor;
		int backgroundColor;

		/**
		 * The parameter order is inactive, active, background, which is the column order of the
		 * THEMES rows.
		 */
		public ThemeInfo(int inactiveTextColor, int activeTextColor, int backgroundColor) {
			this.inactiveTextColor = inactiveTextColor;
			this.activeTextColor = activeTextColor;
			this.backgroundColor = backgroundColor;
		}
	}
}
