/*
 * Drives a growth-archive template page. Image and text slots are registered with their views, and
 * applyMode wires the click handlers, loads the pictures and styles the tag bar. Tapping an image
 * slot opens a menu built from that slot's bit mask; each choice launches a screen with a request
 * code that handleActivityResult matches, filling the slot that was tapped last. upload runs the
 * validators, then uploads newly picked media on the task pool and writes each returned url into
 * its entry, after which buildBean collects the title, texts, files and tag state.
 * currentImageEntry and currentTextEntry hold the slot being edited between launching a screen and
 * receiving its result, and dirty records unsaved edits for exitEditor.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.protocol.FileUploadTask;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.ActGAClassAlbum;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateTagType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateDataValidator;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateFileBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateImageValidator;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateTitleValidator;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.util.MMAlartHelper;
import com.renvizo.earlyEducation.tool.util.VideoUtil;
import com.zhihu.matisse.Matisse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.tools.glide.tf.KTCropCircleTransformation;
import kt.api.tools.glide.tf.KTCropTransformation;
import kt.api.tools.glide.tf.KTRoundCircleTransformation;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.alert.MMAlert;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

public class GATemplateHelper {
	/**
	 * Set by showImageMenu and read by the album action and the media result handlers, which need
	 * it non-null.
	 */
	private GAImageEntry currentImageEntry;
	/**
	 * Set by openTextEditor; applyRemark writes the returned text into it.
	 */
	private GATextEntry currentTextEntry;
	/**
	 * Stored by startUpload so the task callback can call it after the upload task reports
	 * success.
	 */
	private ImageUploadedListener uploadListener;

	public interface ImageUploadedListener {
		void onUploadSucceed();
	}

	private BaseActivity activity;

	// 视图绑定的引用集合
	private Map<ImageView, GAImageEntry> imageEntryByView = new HashMap<>();
	/**
	 * Lookup by view lets the shared click listeners find the entry for the tapped view. These
	 * maps are unordered, while the lists below keep add order for upload and buildBean.
	 */
	private Map<TextView, GATextEntry> textEntryByView = new HashMap<>();

	private List<GAImageEntry> imageEntries = new ArrayList<>();
	private List<GATextEntry> textEntries = new ArrayList<>();

	// TAG标签
	private KtTemplateTagViewBinding tagBinding;
	private boolean tagVisible = false;
	private E_TemplateTagType tagType = E_TemplateTagType.TAG_ZHEN_BANG;

	/**
	 * Rebuilt each time a menu is shown, in the same order as its items, so the selected position
	 * indexes it directly.
	 */
	private List<Runnable> menuActions = new ArrayList<>();
	/**
	 * Maps each menu bit flag to its action; filled by registerMenuActions.
	 */
	private Map<Integer, Runnable> actionById = new HashMap<>();

	private List<GATemplateDataValidator> validators = new ArrayList<>();

	private int templateId;
	private String routeTarget;
	private String routeParam = null;
	private boolean editable;
	private boolean dirty = false;
	private E_TemplateType templateType;
	/**
	 * Cleared by reset and passed by reference as evaFileArr in buildBean.
	 */
	private ArrayList<GATemplateFileBean> fileBeans = new ArrayList<>();
	/**
	 * [外部依赖]
	 */
	private View containerView;
	private float scale = 1;
	private int designWidth = 0;

	public GATemplateHelper(BaseActivity activity) {
		this.activity = activity;
		// Ratio of screen width to a 375dp design width. For example, a 1080px screen at density 3
		// gives 1080 / 1125 = 0.96, and template sizes are multiplied by it.
		scale = ViewUtils.getScreenWidth(activity) * 1.0f / ViewUtils.dipToPx(activity, 375);
	}

	public GATemplateHelper setDesignWidth(int designWidth) {
		this.designWidth = designWidth;
		// Replaces the screen-based scale with one based on the given pixel width; call it before
		// applyMode for it to affect the corner radii drawn there.
		this.scale = designWidth * 1.0f / ViewUtils.dipToPx(activity, 375);
		return this;
	}

	public GATemplateHelper setContainerView(View view) {
		this.containerView = view;
		return this;
	}

	public GATemplateHelper setTemplateType(E_TemplateType type) {
		this.templateType = type;
		return this;
	}

	public GATemplateHelper setTemplateId(int templateId) {
		this.templateId = templateId;
		return this;
	}

	/**
	 * Adds the slot to the ordered list and to the view lookup, keyed by its imageView, which the
	 * click listener searches.
	 */
	public GATemplateHelper addImageEntry(GAImageEntry imageEntry) {
		imageEntries.add(imageEntry);
		imageEntryByView.put(imageEntry.imageView, imageEntry);
		return this;
	}

	public GATemplateHelper addTextEntry(GATextEntry textEntry) {
		textEntries.add(textEntry);
		textEntryByView.put(textEntry.view, textEntry);
		return this;
	}

	/**
	 * With no validators the upload starts at once. Otherwise the validators run in add order on
	 * the text or image entries, and the first false result returns without uploading or calling
	 * the listener.
	 */
	public void upload(ImageUploadedListener listener) {
		if (CheckUtils.isCollectionEmpty(validators)) {
			this.startUpload(listener);
		} else {
			boolean result = false;
			for (GATemplateDataValidator validator : validators) {
				result = false;
				if (validator instanceof GATemplateTitleValidator) {
					GATemplateTitleValidator vd = (GATemplateTitleValidator) validator;
					result = vd.validateTitle(this.textEntries);
				} else if (validator instanceof GATemplateImageValidator) {
					GATemplateImageValidator iv = (GATemplateImageValidator) validator;
					result = iv.validateImages(this.imageEntries);
				}

				if (!result) {
					return;
				}
			}

			this.startUpload(listener);
		}
	}

	public GATemplateHelper addValidator(GATemplateDataValidator validator) {
		this.validators.add(validator);
		return this;
	}

	/**
	 * Skips validation entirely; the listener is kept in a field so the task callback can reach
	 * it.
	 */
	public GATemplateHelper startUpload(ImageUploadedListener listener) {
		this.uploadListener = listener;
		uploadImages();
		return this;
	}

	/**
	 * Call before applyMode so the tag bar gets styled; with a null binding the tag refresh does
	 * nothing.
	 */
	public GATemplateHelper bindTagView(KtTemplateTagViewBinding tagBinding, E_TemplateTagType tagType, boolean visible) {
		this.tagBinding = tagBinding;
		this.tagType = tagType;
		this.tagVisible = visible;
		return this;
	}

	/**
	 * Clears slots, views and tag state so the helper can be reused. Validators, template id,
	 * mode, scale and dirty keep their values.
	 */
	public GATemplateHelper reset() {
		this.imageEntryByView.clear();
		this.textEntryByView.clear();
		this.imageEntries.clear();
		this.textEntries.clear();
		this.fileBeans.clear();

		this.currentImageEntry = null;
		this.currentTextEntry = null;
		this.containerView = null;

		this.tagBinding = null;
		this.tagVisible = false;
		this.tagType = E_TemplateTagType.TAG_ZHEN_BANG;

		return this;
	}

	public GATemplateHelper enableEditMode() {
		return this.applyMode(true);
	}

	public GATemplateHelper enableViewMode() {
		return this.applyMode(false);
	}

	/**
	 * Can run again after entries change. Views already marked as initialised keep their
	 * background and rotation, while images and text are reloaded.
	 */
	private GATemplateHelper applyMode(boolean editable) {
		this.editable = editable;

		this.registerMenuActions();
		// set click listener
		this.refreshImageEntries();
		// set the editText's hint string
		this.refreshTextEntries();

		// set the tag view
		this.refreshTagView();
		return this;
	}

	// 菜单标志位: 1 图片, 2 视频, 4 班级相册
	private void registerMenuActions() {
		this.actionById.put(1, pickImageAction);
		this.actionById.put(2, pickVideoAction);
		this.actionById.put(4, openClassAlbumAction);
	}

	private void refreshImageEntries() {
		for (GAImageEntry entry : imageEntryByView.values()) {
			// The view tag marks a slot as styled, so repeated applyMode calls neither stack
			// backgrounds nor rotate it again.
			if (null == entry.binding.getRoot().getTag(R.id.ga_template_view_inited)) {
				//增加圆角背景
				Drawable drawable = ViewUtils.createRoundDrawable(activity, R.color.c_fff6f6f6, (int)(ViewUtils.dipToPx(activity, entry.uploadProgress) * scale));
				// Corner radius is uploadProgress dp times scale. For example, 8dp at density 3
				// with scale 0.96 gives 23px.
				entry.imageView.setBackgroundDrawable(drawable);

				//增加旋转
				if (entry.sourceId != 0 && null != entry.binding) {
					// sourceId is applied as a rotation in degrees around the slot's centre. The
					// play button gets the opposite angle, for example 10 and -10, so it stays
					// upright.
					int pivotX = entry.binding.getRoot().getMeasuredWidth() / 2;
					int pivotY = entry.binding.getRoot().getMeasuredHeight() / 2;
					entry.binding.getRoot().setPivotX(pivotX);
					entry.binding.getRoot().setPivotY(pivotY);
					entry.binding.getRoot().setRotation(entry.sourceId);
					int btnPivotXY = entry.binding.playButton.getMeasuredWidth() / 2;
					entry.binding.playButton.setPivotX(btnPivotXY);
					entry.binding.playButton.setPivotY(btnPivotXY);
					entry.binding.playButton.setRotation(-entry.sourceId);
				}

				entry.binding.getRoot().setTag(R.id.ga_template_view_inited, true);
			}
			// Deferred to the view's message queue so that loadImage can read measured sizes.
			postLoadImage(entry);

			// Click listeners are attached only in edit mode.
			if (editable) {
				entry.imageView.setOnClickListener(imageClickListener);
			}
		}
	}

	private void refreshTextEntries() {
		for (GATextEntry entry : textEntryByView.values()) {
			// Hints are set only in edit mode and only when non-empty.
			if (!CheckUtils.isEmpty(entry.hint) && editable) {
				entry.view.setHint(entry.hint);
			}

			bindTextEntry(entry);
			if (editable) {
				entry.view.setOnClickListener(textClickListener);
			}
		}
	}

	private void refreshTagView() {
		if (null == tagBinding) {
			return;
		}

		// INVISIBLE keeps the space of the toggle buttons in view mode.
		int visibleStatus = this.editable ? View.VISIBLE : View.INVISIBLE;
		tagBinding.btnToggleVisible.setVisibility(visibleStatus);
		tagBinding.btnToggleType.setVisibility(visibleStatus);

		if (editable) {
			int defaultStroke = ViewUtils.dipToPx(activity, 1);
			Drawable drawable = new ViewUtils.RoundDrawableBuilder()
					.setColor(R.color.transparent)
					.setStroke(defaultStroke, R.color.c_ffffa31b)
					.build(activity);
			tagBinding.tagContent.setBackgroundDrawable(drawable);

			tagBinding.btnToggleVisible.setOnClickListener(toggleVisibleListener);
			tagBinding.btnToggleType.setOnClickListener(toggleTypeListener);
		} else {
			// In view mode a hidden tag removes the whole bar from the layout.
			tagBinding.getRoot().setVisibility(tagVisible ? View.VISIBLE : View.GONE);
		}

		refreshTagState();
	}

	private void refreshTagState() {
		// In edit mode a hidden tag stays on screen, dimmed to 30% opacity.
		tagBinding.tagContent.setAlpha(tagVisible ? 1 : 0.3f);
		tagBinding.btnToggleVisible.setImageResource(tagVisible ? R.drawable.ga_icon_xianshi : R.drawable.ga_icon_yincang);

		// Any type other than HAI_XU_JIA_YOU, ZHEN_BANG included, shows the ZHEN_BANG view.
		boolean isZhenBang = tagType != E_TemplateTagType.TAG_HAI_XU_JIA_YOU;
		tagBinding.tagZhenBang.setVisibility(isZhenBang ? View.VISIBLE : View.GONE);
		tagBinding.tagHaiXuJiaYou.setVisibility(isZhenBang ? View.GONE : View.VISIBLE);
	}

	private View.OnClickListener toggleVisibleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only flips the state shown on screen; buildBean reads the flag later.
			tagVisible = !tagVisible;
			refreshTagState();
		}
	};

	private View.OnClickListener toggleTypeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Swaps between the two known types; any other value is left unchanged.
			if (tagType == E_TemplateTagType.TAG_ZHEN_BANG) {
				tagType = E_TemplateTagType.TAG_HAI_XU_JIA_YOU;
			} else if (tagType == E_TemplateTagType.TAG_HAI_XU_JIA_YOU) {
				tagType = E_TemplateTagType.TAG_ZHEN_BANG;
			}
			refreshTagState();
		}
	};

	private void showImageMenu(GAImageEntry entry) {
		this.currentImageEntry = entry;
		// Cleared first so that buildMenuItems refills it for this entry only.
		this.menuActions.clear();
		MMAlert.show(activity, this.buildMenuItems(entry), this.menuSelectListener);
	}

	/**
	 * index holds the action bit mask. For example, 5 = 1 | 4 gives two items in typeFlags order. Items
	 * and actions are added in the same loop, so item i runs action i. A mask of 0 returns null
	 * and leaves no actions.
	 */
	private String[] buildMenuItems(GAImageEntry entry) {
		if (entry.index == 0) {
			return null;
		}

		Resources res = entry.imageView.getContext().getResources();
		List<String> itemList = new ArrayList<>();
		// typeFlags and iconResIds are read as parallel arrays, so the label at i pairs with flag
		// i.
		for (int i = 0; i < GAImgType.typeFlags.length; i++) {
			int tFlag = GAImgType.typeFlags[i];
			if ((entry.index & tFlag) != 0) {
				itemList.add(res.getString(GAImgType.iconResIds[i]));
				this.menuActions.add(actionById.get(tFlag));
			}
		}

		return itemList.toArray(new String[itemList.size()]);
	}

	private Runnable pickImageAction = new Runnable() {
		@Override
		public void run() {
			// 31 is the request code that handleActivityResult treats as an image pick.
			MMAlartHelper.openMatisseImage(activity, 31, 1);
		}
	};

	private Runnable pickVideoAction = new Runnable() {
		@Override
		public void run() {
			// 20 comes back through handleActivityResult as a video pick, where the format is
			// checked.
			MMAlartHelper.openMatisseVideo(activity, 20);
		}
	};

	private Runnable openClassAlbumAction = new Runnable() {
		@Override
		public void run() {
			// Passes the tapped slot's crop config; the result returns as request code 86.
			KtRouterUtil.createGAClassAlbumHelper()
					.setRouteTarget(routeTarget)
					.setRouteParam(routeParam)
					.setCropConfig(currentImageEntry.createCropConfig())
					.goForResult(activity, 86);
		}
	};

	private void openTextEditor(GATextEntry entry) {
		this.currentTextEntry = entry;
		// Opens the remark editor with the slot's text and length limit; the result returns as
		// request code 87 and goes to applyRemark.
		KtRouterUtil.createGAAddRemarkHelper()
				.setText(currentTextEntry.text)
				.setMaxLength(currentTextEntry.maxLength)
				.setTemplateType(this.templateType)
				.setRequired(false)
				.goForResult(activity, 87);
	}

	private MMAlert.OnAlertSelectId menuSelectListener = new MMAlert.OnAlertSelectId() {
		@Override
		public void onClick(int id) {
			// id is the menu position; positions past the actions built for this menu are ignored.
			if (id >= menuActions.size()) {
				return;
			}

			Runnable r = menuActions.get(id);
			r.run();
		}
	};

	private View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The entry is looked up from the view, so one listener serves every slot.
			if (imageEntryByView.containsKey(v)) {
				showImageMenu(imageEntryByView.get(v));
			}
		}
	};

	private View.OnClickListener textClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (textEntryByView.containsKey(v)) {
				openTextEditor(textEntryByView.get(v));
			}
		}
	};

	private void postLoadImage(final GAImageEntry entry) {
		entry.binding.getRoot().post(new Runnable() {
			@Override
			public void run() {
				loadImage(entry);
			}
		});
	}

	private void loadImage(GAImageEntry entry) {
		// remoteUrl is shown in preference to filePath. With neither set, the add button shows and
		// the play button is hidden.
		String loadSrc = (null != entry.remoteUrl) ? entry.remoteUrl : entry.filePath;
		if (null != entry.binding) {
			if (CheckUtils.isEmpty(loadSrc)) {
				entry.binding.addPicButton.setVisibility(View.VISIBLE);
				entry.binding.playButton.setVisibility(View.INVISIBLE);
			} else {
				entry.binding.addPicButton.setVisibility(View.INVISIBLE);
				// isLocal marks video, so the play button shows only for video content.
				entry.binding.playButton.setVisibility(entry.isLocal ? View.VISIBLE : View.INVISIBLE);
			}
		}

		ImageLoad imageLoad = ImageLoad.into(activity, entry.imageView);
		// 视频封面
		if (entry.isLocal && entry.isSelected) {
			imageLoad.setBitmap(VideoUtil.getVideoThumbnail(entry.remoteUrl, true));
		} else {
			imageLoad.setUrl(loadSrc);
		}

		// 1: 圆形裁剪
		if (entry.cropRatioType == 1) {
			imageLoad.addTransformation(new KTCropCircleTransformation());
		} else if (entry.uploadProgress > 0) {
			// Otherwise, a positive uploadProgress with a known source size crops to the slot size
			// and rounds the corners by uploadProgress dp times scale. Without a source size, no
			// transformation is added.
			int radius = ViewUtils.dipToPx(activity, entry.uploadProgress);
			if (entry.sourceWidth > 0 && entry.sourceHeight > 0) {
				int w = (int) (entry.sourceWidth * scale);
				int h = (int) (entry.sourceHeight * scale);
				//重置尺寸
				int w2 = 0;
				int h2 = 0;
				if (null != entry.binding) {
					w2 = entry.binding.getRoot().getMeasuredWidth();
					h2 = entry.binding.getRoot().getMeasuredHeight();
				}
				// An unmeasured view falls back to values taken from the scaled source size.
				if (w2 == 0 || h2 == 0) {
					w2 = h;
					h2 = w;
				}

				//找到容器
				if (containerView != null) {
					// When a container is set, scale is recomputed from its width, and set back to
					// 1 when that width is zero, for example before layout.
					scale = containerView.getWidth() * 1.0f / ViewUtils.dipToPx(activity, 375);
					if (scale == 0) {
						scale = 1;
					}
				}
				imageLoad.addTransformation(new KTCropTransformation(w2, h2));
				imageLoad.addTransformation(new KTRoundCircleTransformation((int) (radius * scale), 0));
			}
		}

		imageLoad.disableSizeMultiplier();
		imageLoad.setShrink(ImageShrink.THUMBNAIL);
		imageLoad.load();
	}

	private void bindTextEntry(GATextEntry entry) {
		// Zero or negative line counts leave the TextView's own setting in place.
		if (entry.maxLines > 0) {
			entry.view.setMaxLines(entry.maxLines);
		}

		if (entry.minLines > 0) {
			entry.view.setMinLines(entry.minLines);
		}

		String str = entry.text;
		// Only the shown text is cut. For example, a 14-character text with maxLength 10 shows its
		// first 10 characters, while entry.text keeps all 14 for buildBean.
		if (entry.maxLength > 0 && str != null) {
			if (str.length() > entry.maxLength) {
				str = str.substring(0, entry.maxLength);
			}
		}

		entry.view.setText(str);
	}

	private void uploadImages() {
		// Runs ImageUploadTask on the task pool; the listener is called only from onSucceed.
		ImageUploadTask task = new ImageUploadTask();
		TaskPoolManager.execute(task, activity, activity, new SimpleTaskPoolCallback() {

			@Override
			public void onSucceed(Object data) {
				if (uploadListener != null) {
					uploadListener.onUploadSucceed();
				}
			}

		}, true);
	}

	public GATemplateBean buildBean() {
		GATemplateBean bean = new GATemplateBean();
		// The last TITLE entry in add order sets the title. Each TEXT entry adds one item, with
		// null stored as an empty string.
		if (textEntries.size() > 0) {
			for (GATextEntry entry : textEntries) {
				if (entry.type == GATextType.TITLE) {
					bean.title = entry.text;
				} else if (entry.type == GATextType.TEXT) {
					bean.textArr.add(nullToEmpty(entry.text));
				}
			}
		}

		if (imageEntries.size() > 0) {
			GATemplateFileBean bFile = null;
			// Each image slot gives one file item whose url is filePath and whose type is 'v' for
			// video, else 'i'. Slots with nothing picked still add an item with a null url.
			for (GAImageEntry entry : imageEntries) {
				bFile = new GATemplateFileBean();
				bFile.url = entry.filePath;
				bFile.type = entry.isLocal ? 'v' : 'i';
				bean.fileArr.add(bFile);
			}
		}

		bean.tid = this.templateId;
		bean.setShowTag(this.tagVisible);
		bean.setTag(this.tagType);
		// The list itself is handed over, not a copy, so later changes to fileBeans show in the
		// bean.
		bean.evaFileArr = this.fileBeans;
		return bean;
	}

	private String nullToEmpty(String src) {
		return src == null ? "" : src;
	}

	private class ImageUploadTask extends AbstractTask {

		@Override
		public void execute() throws Exception {
			// Only entries with a path in remoteUrl and isSelected set are uploaded, one at a time
			// in add order. Clearing isSelected afterwards stops a later upload from sending them
			// again.
			for (GAImageEntry entry : imageEntries) {
				if (!CheckUtils.isEmpty(entry.remoteUrl) && entry.isSelected) {
					FileUploadTask imageTask;
					// Video and image uploads use different codes and different final arguments.
					int code = entry.isLocal ? 118 : 105;
					imageTask = new FileUploadTask(
							code,
							entry.remoteUrl, -1, -1, null,
							entry.isLocal ? 209715200L : 512000L);
					imageTask.execute();
					JSONObject jsonObject = imageTask.getResponse();
					// A response without a url leaves filePath null.
					entry.filePath = jsonObject.optString("url", null);
					entry.isSelected = false;
				}
			}
		}
	}

	public void exitEditor() {
		// dirty is set by any applied pick, album result or remark. Only the positive button finishes the
		// activity.
		if (dirty) {
			AppDialogHelper.createDialog(activity, R.string.ga_exit_tips, new AppDialog.OnClickListener() {
				@Override
				public void onDialogClick(int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						activity.finish();
					}
				}
			}).show();
		} else {
			activity.finish();
		}
	}

	/**
	 * Returns false only for result code 0, which is cancelled. Any other result returns true,
	 * even for request codes it does not handle.
	 */
	public boolean handleActivityResult(Intent data, int requestCode, int resultCode) {
		if (resultCode == 0) {
			return false;
		}

		if (requestCode == 31) {
			// Only the first picked path is used.
			List<String> mSelected = Matisse.obtainPathResult(data);
			if (!CheckUtils.isCollectionEmpty(mSelected)) {
				String path = mSelected.get(0);

				applyPickedMedia(path, false);
			}
		} else if (requestCode == 86) {
			// An album video is applied with isSelected false, an album image with true.
			applyAlbumResult(data, !data.getBooleanExtra(ActGAClassAlbum.EXTRA_IS_VIDEO, false));
		} else if (requestCode == 87) {
			applyRemark(data.getStringExtra("call_back_remark_data"));
		} else if (requestCode == 20 && null != data) {
			List<String> mSelected = Matisse.obtainPathResult(data);
			if (!CheckUtils.isCollectionEmpty(mSelected)) {
				String videoPath = mSelected.get(0);
				// An unsupported video format shows a toast and leaves the slot unchanged.
				if (VideoUtil.isSupportedVideo(videoPath)) {
					applyPickedMedia(videoPath, true);
				} else {
					KTToast.show(activity, activity.getString(R.string.not_support_mideo));
				}

			}
		}

		return true;
	}

	private void applyAlbumResult(Intent data, boolean isSelected) {
		ArrayList<String> mSelectedJsonList = data.getStringArrayListExtra(BaseActivity.EXTRA_SPLITTABLE_IMAGE_STRING_LIST);
		List<ImageEntry> mLoadedEntries = new ArrayList<>();
		mLoadedEntries.addAll(ImageEntry.fromJsonList(mSelectedJsonList));
		// Only the first album entry is used. A null path shows an error toast and leaves the slot
		// and dirty unchanged.
		String path = mLoadedEntries.get(0).actualPath;
		if (path == null) {
			KTToast.showResource(activity, R.string.invalidate_data);
			return;
		}

		currentImageEntry.isLocal = data.getBooleanExtra(ActGAClassAlbum.EXTRA_IS_VIDEO, false);
		currentImageEntry.isSelected = isSelected;

		// A web url goes straight into filePath, with remoteUrl null for images and the url plus
		// "/i" for video. A local path goes into remoteUrl for the upload task, and filePath stays
		// null until the upload sets it.
		if (path.startsWith("http://") || path.startsWith("https://")) {
			currentImageEntry.remoteUrl = currentImageEntry.isLocal ? path + "/i" : null;
			currentImageEntry.filePath = path;
		} else {
			currentImageEntry.remoteUrl = path;
			currentImageEntry.filePath = null;
		}

		postLoadImage(currentImageEntry);
		dirty = true;
	}

	private void applyPickedMedia(String url, boolean isVideo) {
		// The local path goes into both fields, so buildBean sees a path even before upload; the
		// upload task later replaces filePath with the server url.
		currentImageEntry.isLocal = isVideo;
		currentImageEntry.isSelected = true;
		currentImageEntry.remoteUrl = url;
		currentImageEntry.filePath = currentImageEntry.remoteUrl;
		postLoadImage(currentImageEntry);
		dirty = true;
	}

	private void applyRemark(String text) {
		// The returned text replaces the slot's text and is redrawn with the slot's line and
		// length limits.
		currentTextEntry.text = text;
		bindTextEntry(currentTextEntry);
		dirty = true;
	}
}
