package com.elvavel.ntzf.ui;

/**
 * 带标题栏的界面基类：标题栏访问方法在 BaseActivity，请求、loading、对话框在 BaseRequestActivity
 */
public class BaseTitleActivity extends BaseRequestActivity {
}
