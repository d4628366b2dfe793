package com.youdao.luna.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the wrong-answer notebook; childName and schoolName go along with the student id.
 */
public interface ModuleAlaNotebookRouter extends IProvider {
    /**
     * 打开错题本
     * @param studentId 学生id
     * @param childName 学生姓名
     * @param schoolName 学校名称
     */
     void openNotebookListPage(Context context,String studentId,String childName,String schoolName);
}
