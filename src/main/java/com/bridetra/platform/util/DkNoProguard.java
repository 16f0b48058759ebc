package com.bridetra.platform.util;

/**
 * 标记接口：实现它的类（网页调用的 JavaScript 接口）混淆时保留原名
 */
public interface DkNoProguard {
}
