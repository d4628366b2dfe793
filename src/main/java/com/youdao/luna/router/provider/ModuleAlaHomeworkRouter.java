package com.youdao.luna.router.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Homework pages for the Ala side. Each Intent method pairs with a page method but takes extra
 * arguments: the list Intent adds source, the video Intent adds cover, and the image Intent adds
 * title. Video preview is keyed by a long task id; image preview is keyed by a String homework id.
 */
public interface ModuleAlaHomeworkRouter extends IProvider {
    /**
     * 打开作业列表Intent，适用于界面切换
     *
     * @param context
     * @param studentId
     */
    Intent openHomeworkListPageIntent(Context context, String studentId, String source);

    /**
     * 打开作业列表
     *
     * @param context
     * @param studentId
     */
    void openHomeworkListPage(Context context, String studentId);

    /**
     * 打开作业视频预览页
     *
     * @param context
     * @param homeworkTaskId
     * @param videoUrl
     * @param title
     */
    void openHomeworkVideoPreviewPage(final Context context, final long homeworkTaskId, final String videoUrl, final String title);

    /**
     * 获取作业视频预览页的Intent
     *
     * @param context
     * @param homeworkTaskId
     * @param videoUrl
     * @param title
     * @param cover
     */
    Intent openHomeworkVideoPreviewPageIntent(final Context context, final long homeworkTaskId, final String videoUrl, final String title, String cover);

    /***
     * 打开作业图片预览页
     *
     * @param context
     * @param homeworkId
     * @param photoUrl
     */
    void openHomeworkImagePreviewPage(Context context, String homeworkId, String photoUrl);

    /***
     * 获取作业图片预览页的Intent
     *
     * @param context
     * @param homeworkId
     * @param photoUrl
     * @param title
     */
    Intent openHomeworkImagePreviewPageIntent(Context context, String homeworkId, String photoUrl, String title);
}
