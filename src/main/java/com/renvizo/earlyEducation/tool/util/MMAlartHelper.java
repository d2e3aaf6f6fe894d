/*
 * Opens the publish flows for a menu choice: the camera screen, a Matisse picker for JPEG or PNG
 * images, or a Matisse picker for MP4 or MPEG videos limited by VideoSizeFilter. Each flow first
 * asks for runtime permissions through PermissionUtil and launches only in onGranted. It starts an
 * activity for result with the given request code, so the caller's onActivityResult receives the
 * outcome.
 */
package com.renvizo.earlyEducation.tool.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity._other.CameraActivity;
import com.renvizo.earlyEducation.tool.ToolManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Arrays;

public class MMAlartHelper {

    /**
     * 获取发布菜单
     *
     * @param withVideo 包括视频么？
     */
    public static String[] getPublishMenuItems(boolean withVideo) {
        // Option indices in handlePublishMenuClick follow this array's order, so keeping two items
        // removes only index 2, the video entry.
        String[] items = ToolManager.context.getResources().getStringArray(R.array.publish_menu_items);
        if (withVideo) {
            return items;
        }
        return Arrays.copyOf(items, 2);
    }

    /**
     * option is the tapped menu index; request codes 21, 100 and 200 let the caller tell which
     * flow returned.
     */
    public static void handlePublishMenuClick(boolean videoAllowed, int option, FragmentActivity activity, int imageCount) {
        switch (option) {
            case 0: // 拍摄
                // openCamera repeats the same permission request before launching.
                PermissionUtil.requestCameraAudioAndStorage(activity, new RequestPermissionSimple() {
                    @Override
                    public void onGranted() {
                        openCamera(activity, 21, !videoAllowed);
                    }
                });
                break;
            case 1: //从相册选择
                // imageCount becomes the picker's maximum selection.
                openMatisseImage(activity, 100, imageCount);
                break;
            case 2: //从相册选择视频
                if (!videoAllowed) {
                    return;
                }
                openMatisseVideo(activity, 200);
                break;
            default:
                break;
        }
    }

    public static void openCamera(FragmentActivity activity, int code, boolean videoOnly) {
        PermissionUtil.requestCameraAudioAndStorage(activity, new RequestPermissionSimple() {
            @Override
            public void onGranted() {
                // Flag 2 is sent when videoOnly is set and 0 otherwise; the camera activity reads
                // it from EXTRA_FLAG.
                int type = videoOnly ? 2 : 0;
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(CameraActivity.EXTRA_FLAG, type);
                intent.putExtra(CameraActivity.EXTRA_LENGTH_LIMITATION, CameraActivity.LENGTH_EL_PUB);//最大200M、300秒限制
                activity.startActivityForResult(intent, code);
            }
        });

    }
    
    public static void openMatisseImage(FragmentActivity activity, int code, int maxSelect) {
        PermissionUtil.requestStoragePermission(activity, new RequestPermissionSimple() {
            @Override
            public void onGranted() {
                // Countable mode numbers each pick in order, up to maxSelect.
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .theme(R.style.Matisse_hzt)
                        .restrictOrientation(1)
                        .countable(true).maxSelectable(maxSelect)
                        .thumbnailScale(0.85F)
                        .imageEngine(new GlideEngine())
                        .forResult(code);
            }
        });
    }

    public static void openMatisseVideo(FragmentActivity activity, int code) {
        PermissionUtil.requestStoragePermission(activity, new RequestPermissionSimple() {
            @Override
            public void onGranted() {
                // Picks one video; the filter rejects any video over 209715200 bytes (200 MiB) or
                // 300000 ms (five minutes).
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.MP4, MimeType.MPEG))
                        .theme(R.style.Matisse_hzt)
                        .restrictOrientation(1)
                        .countable(true)
                        .maxSelectable(1)//最大选择数量
                        .thumbnailScale(0.85F) //选择器缩放比列
                        .imageEngine(new GlideEngine())
                        .addFilter(new VideoSizeFilter(200 * 1024 * 1024, 5 * 60 * 1000))
                        .forResult(code);
            }
        });
    }

    //=====================VideoSizeFilter（视频限制：大小和时长）===================================//
    static class VideoSizeFilter extends Filter {

        /**
         * Limits are in bytes and milliseconds; 209715200 fits in an int, below Integer.MAX_VALUE.
         */
        int maxSize;
        int maxDuration;

        public VideoSizeFilter(int maxSize, int maxDuration) {
            this.maxSize = maxSize;
            this.maxDuration = maxDuration;
        }

        @Override
        public IncapableCause filter(Context context, Item item) {
            // Returning null lets Matisse accept the item; both limits are inclusive.
            if (item.size <= maxSize && item.duration <= maxDuration) {
                return null;
            }
            // The message names both limits whichever one was exceeded.
            return new IncapableCause(1, "上传的视频大小不能超过"
                    + Formatter.formatShortFileSize(ToolManager.context, maxSize) + ",时长不能超过"
                    + formatDuration());
        }

        private String formatDuration() {
            // Converts milliseconds to whole minutes plus leftover seconds, so 300000 gives 5分钟
            // and 90000 gives 1分钟30秒; sub-second remainders are dropped.
            int s = maxDuration / 1000;
            int mins = s / 60;
            int second = s - (mins * 60);
            return mins + "分钟" + (second == 0 ? "" : second + "秒");
        }
    }
}
