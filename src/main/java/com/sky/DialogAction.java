package com.sky;

/**
 * 确认对话框的动作回调入口
 */
public interface DialogAction {
    void invoke();
}
